/*
 * Handles the preview screen's activity result and forwards two other callbacks to the object in
 * a. On a result, it first schedules a generic result coroutine. It then branches on the result
 * code and the view model's preview source to do one of three things: navigate, launch the success
 * coroutine, or just clear the loading UI.
 */
package com.applovin.exoplayer2.m

import androidx.lifecycle.lifecycleScope

import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewNavigateCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewResultCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewResultOkCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class p(@JvmField val a: Any) : m_2.b_2.a_2, androidx.activity.result.b_2, f9.a_2 {

    override fun a(o: Any?) {
        val result = o as androidx.activity.result.a_2
        val previewFragment = a as PreviewFragment
        try {
            previewFragment.lifecycleScope
                .launchWhenResumed(PreviewResultCoroutine(previewFragment, null))
            Log.e("ActivityName", "onActivityResult: 43333333  879889898888899098  ")

            // -1 is Activity.RESULT_OK. Any other code, such as a cancellation, only hides the
            // loading views and restores the apply label.
            if (result.a == -1) {
                if (previewFragment.viewModel.previewState.source == "navigate") {
                    // The null-safe calls skip these updates when the binding is null.
                    previewFragment.binding?.loadingLayout?.visibility = View.GONE
                    previewFragment.binding?.loadingIndicator?.visibility = View.GONE
                    previewFragment.binding?.applyText?.text = previewFragment.resources.getString(R.string.apply)
                    // Unlike the launchWhenResumed calls, this launch on the main dispatcher
                    // starts without waiting for the fragment to be resumed.
                    previewFragment.lifecycleScope.launch(Dispatchers.Main, block = PreviewNavigateCoroutine(previewFragment, null) as suspend CoroutineScope.() -> Unit)
                    Log.i("ActivityName", "onActivityResult: 43333333  879889898888899098  ")
                    f5.m_2.M(
                        previewFragment,
                        f5.i_2(previewFragment, 3)
                    )
                } else {
                    previewFragment.lifecycleScope
                        .launchWhenResumed(PreviewResultOkCoroutine(previewFragment, null))
                }
            } else {
                previewFragment.binding?.loadingLayout?.visibility = View.GONE
                previewFragment.binding?.loadingIndicator?.visibility = View.GONE
                previewFragment.binding?.applyText?.text = previewFragment.resources.getString(R.string.apply)
            }
        } catch (e: Exception) {
            // Any exception from the steps above is logged with the fragment's tag and otherwise
            // dropped, so the remaining steps in the try are skipped.
            Log.e(previewFragment.logTag, "4578548:545455456 767676  " + e.message + " ")

        }
    }



    override fun b(bundle: Bundle?) {
        (a as d9.a_2).a.b(bundle)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(a as m_2, display)
    }

}
