package clock

import androidx.lifecycle.ViewModel

/**
 * Holds the background position last picked on the settings screen.
 */
class ClockViewModel : ViewModel() {
    var position = 0
}
