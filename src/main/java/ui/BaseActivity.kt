package ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

/**
 * Base of the splash: once resumed it waits getSplashDelay() ms, then lets the screen decide where
 * to go (timeToMove). tag names the screen in the log.
 */
abstract class BaseActivity : AppCompatActivity() {
    val tag: String = javaClass.simpleName
    val logTag: String get() = tag

    abstract fun getSplashDelay(): Long

    abstract fun timeToMove()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenResumed {
            delay(getSplashDelay())
            timeToMove()
        }
    }
}
