/*
 * Loads weather for the device's current place and publishes it through weatherData for the screen
 * to observe. getWeather gets a location from LocationHelper, turns it into an address, then asks
 * the weather repository for that address's city. It uses a fixed city when no city is resolved or
 * any step throws.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.Weather
import repository.AlarmRepository
import repository.GetAddressRepository
import repository.WeatherRepository
import util.LocationHelper

class HomeViewModel(
    private val alarmRepository: AlarmRepository,
    private val weatherRepos: WeatherRepository,
    private val getAddressRepo: GetAddressRepository
) : ViewModel() {

    /**
     * Holds the latest result and stays null until the first fetch completes.
     */
    var weatherData = MutableLiveData<Weather?>()

    fun getWeather(cxt: Context) {

        viewModelScope.launch {
            try {
                val location = LocationHelper.getCity(cxt)
                val address = getAddressRepo.getAddress(location)

                // Fall back to a default city when no address could be resolved
                val data = if(address?.city != null) {
                    weatherRepos.getWeather(address.city)
                } else {
                    weatherRepos.getWeather("Islamabad")
                }

                // viewModelScope runs on the main dispatcher, so value can be set directly instead
                // of postValue.
                weatherData.value = data

            } catch (e: Exception) {
                weatherData.value = weatherRepos.getWeather("Islamabad")
            }
        }
    }


}
