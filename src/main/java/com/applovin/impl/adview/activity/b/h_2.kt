package com.applovin.impl.adview.activity.b

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.ExitFinishCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import kotlinx.coroutines.launch

/**
 * The exit sheet's exit button: clears the screens' state and closes the app, as a rating does.
 */
class h_2(private val fragment: NewHomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lifecycleScope.launch { ExitFinishCoroutine(fragment).invokeSuspend(this) }
    }
}
