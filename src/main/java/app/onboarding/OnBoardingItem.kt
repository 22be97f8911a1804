/*
 * Holds one onboarding page's title, drawable and message; toString labels it OnBoardingHelper.
 */
package app.onboarding

import androidx.annotation.DrawableRes

data class OnBoardingItem(
	val title: String,
	@DrawableRes val imageRes: Int,
	val message: String,
) {
	override fun toString(): String {
		return "OnBoardingHelper(title=$title, img=$imageRes, msg=$message)"
	}
}
