/*
 * Records that rating is done by storing "true" under the key "ratingdone", then returns that key.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

fun NewHomeFragment.SaveRatingDoneState(): String {

    SharedHelper.putString(requireContext(),"ratingdone", "true")

     return "ratingdone"
 }
