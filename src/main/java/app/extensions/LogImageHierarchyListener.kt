/*
 * Makes each ImageView added to the watched ViewGroup stretch with FIT_XY and adjust its bounds,
 * logging each one.
 */
package app.extensions

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class LogImageHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        // Exceptions from the setters are caught and ignored.
        try {
            if (child is ImageView) {
                Log.i("ActivityName", "onChildViewAdded: 434334 43344  ")

                child.adjustViewBounds = true
                child.scaleType = ImageView.ScaleType.FIT_XY
            }
        } catch (e: Exception) {
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
