package ui.timerpicker

import androidx.recyclerview.widget.RecyclerView

/**
 * Brings a picker column back to its first value, scrolling to it.
 */
class ScrollToSelectedRunnable(
    val isHoursList: Boolean,
    val recyclerView: RecyclerView,
    val isSecondsList: Boolean,
) : Runnable {
    override fun run() {
        recyclerView.smoothScrollToPosition(0)
    }
}
