package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

/**
 * The exit sheet's cancel button: closes the sheet and keeps the app open.
 */
class p(private val fragment: NewHomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.exitDialog?.dismiss()
    }
}
