package app.home.callbacks

import android.app.Activity
import android.util.Log
import app.extensions.UiActionHandler
import app.extensions.boolCallbackH
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment

// mode 0 starts observing the view model for the given activity, any other mode refreshes the slider
class HomeViewObserver(val fragment:HomeFragment,val mode:Int):(Any?) -> Any  {
    override fun invoke(p1: Any?):Any{
        when(mode){
            0->{
                // In mode 0, p1 must be an Activity, or the cast throws ClassCastException.
                val activity=p1 as Activity
                // Both observers are bound to the view lifecycle, so they are removed when the
                // view is destroyed. If homeNativeAd is null, no ad observer is registered;
                // homeNativeLoading turns true when the home ad fails, which hides the ad views.
                fragment.analyticsViewModel.adViewModel.homeNativeAd?.observe(
                    fragment.viewLifecycleOwner) { HomeAdCallback(0, fragment, activity)(it) }
                fragment.analyticsViewModel.adViewModel.homeNativeLoading.observe(
                    fragment.viewLifecycleOwner, UiActionHandler(fragment, 1))}
            else->{
                val exitApp=p1 as Boolean
                Log.e(fragment.logTag, "onViewCreated: 343433 55 444  " )
                // A false value only logs, and leaves the slider and boolCallback untouched.
                if (exitApp){
                    Log.e(fragment.logTag, "onViewCreated: 343433 55" )
                    fragment.templateAdapter.notifyDataSetChanged()
                    boolCallbackH?.invoke(false)

                }}}
        return Unit}}
