/*
 * Sets the host window's brightness override from a saved value or from the system setting, and
 * ignores its argument. Mode 1 prefers the value saved under "brightness" through SharedHelper and
 * falls back to the system value. Every other mode always uses the system value. An exception
 * while reading or applying the value leaves the window's brightness unchanged.
 */
package app.newhome.callbacks

import android.content.ContentResolver
import android.provider.Settings
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

class BrightnessRestorer(
    private val mode: Int,
    private val fragment: NewHomeFragment
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        NewHomeFragment.DEFAULT_STATE
        when (mode) {
            1 -> {
                // This stays -1 when the system setting cannot be read. Multiplied by the scale
                // factor it gives a negative value, which Android window attributes treat as no
                // override, so the system's preferred brightness applies.
                var currentBrightness = -1
                val savedBrightness = SharedHelper.getString(fragment.requireContext(), "brightness")
                val hasSavedBrightness = (savedBrightness?.isNotEmpty())!!
                try {
                    if (hasSavedBrightness) {
                        // Saved brightness uses a 0..30 scale
                        val params = fragment.requireActivity().window.attributes
                        // Example: a saved "15" gives 15 × 0.0333 ≈ 0.5, which is half brightness,
                        // and a saved "30" gives about 1.0. A non-numeric string makes toInt
                        // throw, and the outer catch swallows it.
                        params.screenBrightness = savedBrightness!!.toInt() * 0.033333335f
                        fragment.requireActivity().window.attributes = params
                    } else {
                        fragment.activity?.window?.attributes
                        val resolver: ContentResolver = fragment.activity?.contentResolver!!
                        try {
                            // Settings.System.getInt without a default throws
                            // SettingNotFoundException when the key is absent, which leaves
                            // currentBrightness at -1.
                            currentBrightness = Settings.System.getInt(resolver, "screen_brightness")
                        } catch (e: Settings.SettingNotFoundException) {
                        }
                        // System brightness uses a 0..255 scale
                        val params = fragment.requireActivity().window.attributes
                        // Example: a system value of 128 gives 128 × 0.00392 ≈ 0.5, and 255 gives
                        // 1.0.
                        params.screenBrightness = currentBrightness * 0.003921569f
                        fragment.requireActivity().window.attributes = params
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // This is the same system-brightness path as the fallback above, used
                // unconditionally for every mode other than 1.
                try {
                    var currentBrightness = -1
                    val resolver: ContentResolver = fragment.activity?.contentResolver!!
                    try {
                        currentBrightness = Settings.System.getInt(resolver, "screen_brightness")
                    } catch (e: Settings.SettingNotFoundException) {
                    }
                    val params = fragment.requireActivity().window.attributes
                    params.screenBrightness = currentBrightness * 0.003921569f
                    fragment.requireActivity().window.attributes = params
                } catch (e: Exception) {
                }
            }
        }
    }
}
