/*
 * Shows the tapped color row's selected icon right away, then passes the captured position and
 * color string to the adapter's onColorSelected callback.
 */
package app.settings.ui

import android.view.View
import app.binding.ColorItemBinding

class ColorClickListener(
    private val binding: ColorItemBinding,
    private val holder: ColorAdapter,
    private val position: Int,
    private val item: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.selectedIcon.visibility = View.VISIBLE
        holder.onColorSelected?.invoke(position, item)
    }
}
