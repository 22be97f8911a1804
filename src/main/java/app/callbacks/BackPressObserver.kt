package app.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment

/**
 * Observer of the settings repository's backpresslivedata (UiActionHandler kind 3). Kind 1, on
 * AppSettingFragment: true presses back on its activity, as the back key does; false or null does
 * nothing.
 */
class BackPressObserver(private val fragment: AppSettingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind == 1 && p1 == true) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
