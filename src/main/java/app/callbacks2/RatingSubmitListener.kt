/*
 * Handles the submit tap of a rating bottom sheet, reading the chosen stars from a shared
 * FloatRef. With no stars it shows a toast and returns. Below four stars it sends feedback through
 * FeedbackEmailCoroutine, and at four or more it runs the details action for the package. Both of
 * those paths then save the rating as done on an IO coroutine and dismiss the dialog held in the
 * shared ObjectRef.
 */
package app.callbacks2

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.GotoPlayStoreDetailsAction
import app.extensions.showToast
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.AppSettingFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatingSubmitListener(
    val ratingRef: Ref.FloatRef,
    val fragment: AppSettingFragment,
    val dialogRef: Ref.ObjectRef<BottomSheetDialog?>,
    val packageName: String,
    val context: Context,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val ratingBar = ratingRef
        val f = fragment
        val dialog = dialogRef
        val pkg = packageName
        val context = context
        try {
            Log.i("ActivityName", "onRatingChange: 2343232324  3232432434  ${ratingBar.element}")
            val ratingValue = ratingBar.element
            // Returning here skips both the done-save and the final dismiss, so the sheet stays
            // open for another try.
            if (ratingValue <= 0f) {
                f.requireContext().showToast("Please select rating stars")
                return
            } else if (ratingValue > 0f && ratingValue < 4f) {
                try {
                    f.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            FeedbackEmailCoroutine(f).send()
                        } catch (e: Exception) {
                            Log.e("ActivityName", "onRatingChange: " + e.message)
                        }
                    }
                } catch (e: Exception) {
                }
                dialog.element?.dismiss()
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // outer catch logs it before anything is launched.
                f.requireActivity()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        GotoPlayStoreDetailsAction(context, pkg).run()
                    } catch (e: Exception) {
                        Log.e("ActivityName", "onRatingChange: " + e.message)
                    }
                }
                dialog.element?.dismiss()
            }
            CoroutineScope(Dispatchers.IO).launch { RatingDoneCoroutine(context).save() }
        } catch (ex: Exception) {
            Log.e("ActivityName", "onRatingChange: 34434343  " + ex.message)
        }
        dialog.element?.dismiss()
    }
}
