package app.injection

import app.ads.InterstitialLoader
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The preview's apply button when the home-style interstitial is loaded: the ad shows first and
 * the style is applied once it is dismissed.
 */
class PreviewFirstCoroutine(
    private val fragment: PreviewFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = fragment.eventViewModel.adViewModel.homeStyleInterstitialLoader
        if (loader == null) {
            InterstitialLoader.isAdShowing = false
            fragment.saveAndApply()
            return
        }
        loader.show {
            InterstitialLoader.isAdShowing = false
            fragment.saveAndApply()
        }
    }
}

/**
 * As PreviewFirstCoroutine, with the night clock's interstitial.
 */
class PreviewSecondCoroutine(
    private val fragment: PreviewFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = fragment.eventViewModel.adViewModel.cydaVioInterstitialLoader
        if (loader == null) {
            InterstitialLoader.isAdShowing = false
            fragment.saveAndApply()
            return
        }
        loader.show {
            InterstitialLoader.isAdShowing = false
            fragment.saveAndApply()
        }
    }
}
