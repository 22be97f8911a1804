/*
 * On the first layout pass, pads the hours, minutes and seconds lists top and bottom by half the
 * picker's height minus 20, then unregisters itself.
 */
package ui.timerpicker

import android.util.Log
import android.view.ViewTreeObserver
import com.example.ticker.core.ui.TimerPicker

class TimerPickerLayoutListener(val picker: TimerPicker) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val totalHeight = picker.binding.root.height
        val scrollerHeight = totalHeight / 2

        // Example: a 300 px root gives 150 - 20 = 130 px; a root shorter than 40 px gives negative
        // padding.
        val padding = scrollerHeight - 20

        Log.i("TAG", "onGlobalLayout: 33232  $totalHeight $scrollerHeight $padding")

        picker.binding.rvHours.setPadding(0, padding, 0, padding)
        picker.binding.rvMinutes.setPadding(0, padding, 0, padding)
        picker.binding.rvSeconds.setPadding(0, padding, 0, padding)

        // Only needed for the first layout pass
        picker.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
