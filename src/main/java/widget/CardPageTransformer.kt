package widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CardPageTransformer : ViewPager2.PageTransformer {
    /**
     * position is the page's distance from the centre in page widths: 0 is centred, -1 and 1 are
     * one page off.
     */
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        when {
            position < -1f -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0f
            }
            position <= 1f -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well.
                val scaleFactor = 0.57f.coerceAtLeast(1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                if (position < 0) {
                    // Shifts the shrunken page back toward the centre to narrow the gap. For a
                    // 1000x1000 page at scale 0.8, the margins are 100 each, so translationX is
                    // -50 on the right side.
                    page.translationX = horzMargin - vertMargin / 2
                } else {
                    page.translationX = -horzMargin + vertMargin / 2
                }

                // Scale the page down (between 0.57 and 1).
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

                // Fade the page relative to its size.
                page.alpha = (0.3f + (((scaleFactor - 0.57f) / (1 - 0.57f)) * (1 - 0.3f)))
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.alpha = 0f
            }
        }

    }
}
