/*
 * Mutable record of a serial number plus diff and total strings, and its two-argument constructor
 * sets serialNumber to 0.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data

import androidx.annotation.Keep

@Keep
data class LapHelper(
    var serialNumber: Int = 0,
    var diff: String = "",
    var total: String = ""
) {
    constructor(diff: String, total: String) : this(
        0,
        diff,
        total
    )
}
