package app.flags

/**
 * Process-wide "yes"/"no" flags: themeChangedFlag is set when the user switches the theme, so the
 * next splash recolours the saved clocks; cydaVioFlag marks the night clock as opened;
 * recreatePending is cleared when the home screen applies a theme itself.
 */
object AppFlags {
    var themeChangedFlag = "no"
    var cydaVioFlag = "no"
    var recreatePending = "no"
}
