package app.di

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Receives the results of the launcher BindingActivity registers in its init. That launcher is
 * not kept, so nothing launches through it and no result needs handling.
 */
class BindingActivityResultCallback(val activity: BindingActivity<*>) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
    }
}
