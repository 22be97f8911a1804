package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.view.View
import base.FragmentDismissListener

/** Click on a policy link: kind 2 opens the privacy policy, any other kind the terms. */
class q_2(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentDismissListener.openUrl(
            activity,
            if (kind == 2) FragmentDismissListener.PRIVACY_URL else FragmentDismissListener.TERMS_URL
        )
    }
}
