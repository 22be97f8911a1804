package app.model

/**
 * One snooze choice of the alarm editor: its label and whether it is the chosen one.
 */
data class SnoozeOption(
    var label: String = "",
    var isSelected: Boolean = false
)
