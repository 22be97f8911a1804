package app.cydavio

import android.view.KeyEvent
import android.view.View
import app.callbacks.ScreenActionHandler
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment

/**
 * Key listener of the night clock's root layout: the back key, on release, does what the back
 * arrow does (ScreenActionHandler 3). Other keys are left to the system.
 */
class KeyListener(private val fragment: CydaVioFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) ScreenActionHandler(fragment, 3)(v)
        return true
    }
}
