package ui.timerpicker

import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a picker column back on its first value at once.
 */
class ScrollToSelectedImmediateRunnable(
    val isHoursList: Boolean,
    val recyclerView: RecyclerView,
    val isSecondsList: Boolean,
) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(0)
    }
}
