package app.home.callbacks

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alarm.data.AddressInfoRepo
import app.alarm.data.AlarmRepository
import app.alarm.data.WeatherRepos
import app.di.BaseViewModel
import app.di.BindingActivity
import app.extensions.getWifiIpAddress
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel  constructor(
    val alarmRepository: AlarmRepository,
    val weatherRepos: WeatherRepos,
    val getAddressRepo: AddressInfoRepo) : BaseViewModel(){
    val weatherLiveData = MutableLiveData<WeatherResponse>()

    private val logTag = "TAG"

    /**
     * Looks up the address for the device's IP address and loads the weather for its city
     * (or a default city when none is found). The API is only called when the saved data is
     * older than 24 hours; otherwise the saved data is parsed. The result goes to [weatherLiveData].
     */
    fun getWeather(cxt: BindingActivity<*>) {
        // Runs on the IO dispatcher because the IP lookup, the address fetch and the saved-value
        // reads block. weatherLiveData is only written from child launches on the Main dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 1. Get user's IP address and location
                val ip = cxt.getWifiIpAddress()
                val address = getAddressRepo.getAddressInfo(ip)
                Log.e(logTag, "getWeather: 54654545  ${address?.city}")
                // 2. Check if valid address is found
                if (address?.city?.isNotEmpty() == true) {
                    Log.e(logTag, "getWeather: 544554  homeviewmodel")
                    // "24weather" is compared with the current epoch millis as the last save time.
                    // If it was saved at 1,000 and now is 86,401,001, the difference is
                    // 86,400,001, which is over 86,400,000 (24 h), so the API is called.
                    val lastSaved = SharedHelper.getLong(cxt, "24weather")
                    val savedDataString = SharedHelper.getString(cxt, "weatherdata")
                    val currentTime = System.currentTimeMillis()

                    // 3. Fetch new data if the cache is older than 24 hours
                    if ((currentTime - lastSaved!!) > 86_400_000) { // 24 hours in milliseconds

                        // 4. Fetch weather from the API
                        val response = weatherRepos.getWeather(cxt,address.city)
                        // A null API response posts nothing, so observers keep their previous
                        // value.
                        if (response != null) {

                            // 6. Update weather LiveData on the main thread
                          launch(Dispatchers.Main) {
                              // LiveData.value may only be set on the main thread, hence the Main
                              // launch.
                              weatherLiveData.value = response
                            }
                        }
                    } else {
                        // 7. Use cached data from SharedHelper if it's within the cache duration

                        val cachedResponse = weatherRepos.parseWeather(savedDataString!!)

                        launch(Dispatchers.Main) {
                        weatherLiveData.value = cachedResponse
                        }

                    }
                } else {
                    Log.e(logTag, "getWeather: 544554  homeviewmodel 5")
                    // This uses the same 24-hour rule as the city branch. Only the city sent to
                    // the API differs: a fixed default.
                    val lastSaved = SharedHelper.getLong(cxt, "24weather")
                    val savedDataString = SharedHelper.getString(cxt, "weatherdata")
                    val currentTime = System.currentTimeMillis()

                    // 3. Fetch new data if the cache is older than 24 hours
                    if ((currentTime - lastSaved!!) > 86_400_000) { // 24 hours in milliseconds

                        // 4. Fetch weather from the API
                        val response = weatherRepos.getWeather(cxt,"Islamabad")
                        if (response != null) {

                            // 6. Update weather LiveData on the main thread
                            launch(Dispatchers.Main) {
                                weatherLiveData.value = response
                            }
                        }
                    } else {
                        // 7. Use cached data from SharedHelper if it's within the cache duration

                        val cachedResponse = weatherRepos.parseWeather(savedDataString!!)
                        launch(Dispatchers.Main) {

                            // Here a null parse result is not posted, so the previous value stays.
                            if (cachedResponse != null) {
                                weatherLiveData.value = cachedResponse
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                // Every failure ends here and is only logged, including the NullPointerException
                // from the !! reads when no time or data is saved. weatherLiveData is then left
                // unchanged.
                Log.e(logTag, "getWeather: 544554  homeviewmodel catch ${e.cause} ${e.message}")
            }
        }
    }

    fun hideLoader(){
        alarmRepository.loader.value = false
    }
    fun setAlarmEnabled(isOn:Boolean){
    alarmRepository.alarmLoader.value = isOn
    }
    fun setVibrationEnabled(isOn:Boolean){
        alarmRepository.vibrationLoader.value = isOn
    }
    fun setSoundEnabled(isOn:Boolean){
        alarmRepository.soundLoader.value = isOn
    }
}
