/*
 * Handles three home-screen callbacks chosen by kind. Kind 0 takes a Boolean and, when it is true,
 * turns off three homeViewModel flags and launches VisibilityEventCoroutine. Kind 1 takes a
 * clicked view, shows the pager, hides the theme icon and finishes the spotlight held in
 * cancelHandle. Any other kind builds four spotlight targets and starts the tutorial. The branches
 * share state through the fragment: the else branch fills overlayOne to overlayFour, firstTarget
 * to fourthTarget, tutorialTargets and cancelHandle, and kind 1 finishes whatever spotlight
 * cancelHandle holds, such as one started by that branch.
 */
package app.newhome.callbacks

import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.EmptyEffect
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.RoundedRectangle
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.extensions.screenHeightDp
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.VisibilityEventCoroutine
import kotlinx.coroutines.launch
import widget.TabHighlightEffect

/**
 * Each branch casts p1 to its own type, so an instance works only with the argument type of its
 * kind: Boolean for 0, View for 1 and Activity otherwise. Any other type throws
 * ClassCastException.
 */
class SpotlightTutorialHandler(
    private val kind: Int,
    private val fragment: NewHomeFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null argument also throws here, and false leaves all state untouched.
                val isValid = p1 as Boolean
                if (isValid) {
                    // Consumed once: the repository outlives the activity, and a later home
                    // screen would otherwise open the Time screen again.
                    fragment.homeViewModel.run { setAlarmEnabled(false); setSoundEnabled(false); setVibrationEnabled(false) }
                    // Runs in the fragment's lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed. isValid is always true at this point.
                    fragment.lifecycleScope.launch { VisibilityEventCoroutine(isValid, fragment).invokeSuspend() }
                }
            }

            1 -> {
                val view = p1 as View
                // A null homeFragment or cancelHandle turns these calls into no-ops. cancelHandle
                // is set at the end of the else branch.
                fragment.homeFragment?.showPager()
                fragment.homeFragment?.setThemeIconVisible(visible = false)
                fragment.cancelHandle?.finish()
            }

            else -> {
                val activity = p1 as Activity
                // A failure while building targets is logged and no spotlight starts. This
                // includes a null binding, view, context or drawable hitting !!. Targets already
                // added to tutorialTargets stay in the list.
                try {
                    // The throwaway FrameLayout only supplies layout params for inflation. With
                    // attachToRoot false, the overlay is not added to it.
                    val overlayView1 =
                        FrameLayout(
                            fragment.requireContext(),
                        )
                    fragment.overlayOne =
                        fragment.layoutInflater.inflate(
                            R.layout.overlay_layout,
                            overlayView1,
                            false,
                        )
                    val viewPager2 = fragment.homeFragment?.binding?.viewPager
                    // Sizes come from the views' current measurements, so before layout every
                    // height and width reads 0.
                    val pagerInset = fragment.resources.getDimensionPixelSize(R.dimen.dp_193)
                    val pagerTargetBuilder = Target.Builder()
                    pagerTargetBuilder.setAnchor(viewPager2!!)
                    val height = viewPager2.height.toFloat()
                    // The pager cutout is narrowed by the inset. If the inset resolves to 579 px,
                    // a 1080 px wide pager gives a 501 px wide shape.
                    val width = viewPager2.width.toFloat() - pagerInset
                    pagerTargetBuilder.setShape(RoundedRectangle(height, width, 40.0f))
                    pagerTargetBuilder.setOverlay(fragment.overlayOne!!)
                    // An alpha of 30 out of 255 keeps the pager ripple faint.
                    val color = Color.argb(30, 124, 255, 90)
                    pagerTargetBuilder.setEffect(RippleEffect(color))
                    // Only this target gets a listener built with the fragment. The other three
                    // get listeners constructed without arguments.
                    pagerTargetBuilder.setOnTargetListener(ShowSpotlightCoroutine.HomeSpotlightListener(fragment))
                    fragment.firstTarget = pagerTargetBuilder.build()
                    fragment.tutorialTargets.add(fragment.firstTarget!!)
                    fragment.overlayTwo =
                        fragment.layoutInflater.inflate(
                            R.layout.overlay_layout2,
                            FrameLayout(
                                fragment.requireContext(),
                            ),
                            false,
                        )
                    // Runs after overlayTwo is assigned, so the handler can reach it.
                    fragment.runIfActivityAvailable(HomeAnimationHandler(2, fragment))
                    val stylesContainer = fragment.homeFragment?.binding?.stylesContainer
                    val stylesTargetBuilder = Target.Builder()
                    stylesTargetBuilder.setAnchor(stylesContainer!!)
                    val height2 = stylesContainer.height.toFloat()
                    val width2 = stylesContainer.width.toFloat()
                    // The styles cutout keeps the container's full size, uses a larger radius of
                    // 80 and uses EmptyEffect, so no ripple is drawn.
                    stylesTargetBuilder.setShape(RoundedRectangle(height2, width2, 80.0f))
                    stylesTargetBuilder.setOverlay(fragment.overlayTwo!!)
                    stylesTargetBuilder.setEffect(EmptyEffect())
                    stylesTargetBuilder.setOnTargetListener(ShowSpotlightCoroutine.NoOpSpotlightListenerD())
                    val stylesTarget = stylesTargetBuilder.build()
                    fragment.secondTarget = stylesTarget
                    fragment.tutorialTargets.add(stylesTarget)
                    // These are var because both sizes may be replaced by the short-screen
                    // variants below. The bottom and left offsets stay the same on every screen.
                    var bitmapWidth = fragment.resources.getDimensionPixelSize(R.dimen.bitmap_width)
                    var bitmapHeight =
                        fragment.resources.getDimensionPixelSize(R.dimen.bitmap_height)
                    val bitmapBottom =
                        fragment.resources.getDimensionPixelSize(R.dimen.bitmap_bottom)
                    val bitmapLeft = fragment.resources.getDimensionPixelSize(R.dimen.bitmap_left)
                    val context = fragment.context
                    // A null context leaves this null, so the !! below throws into the catch. A
                    // 640 dp screen takes the width2/height2 sizes, while exactly 670 keeps the
                    // defaults.
                    val screenHeightDp = context?.screenHeightDp()
                    // Short screens use the smaller tab highlight bitmap
                    if (screenHeightDp!! < 670) {
                        bitmapWidth =
                            fragment.resources.getDimensionPixelSize(R.dimen.bitmap_width2)
                        bitmapHeight =
                            fragment.resources.getDimensionPixelSize(R.dimen.bitmap_height2)
                    }
                    fragment.overlayThree =
                        fragment.layoutInflater.inflate(
                            R.layout.overlay_layout3,
                            FrameLayout(
                                fragment.requireContext(),
                            ),
                            false,
                        )
                    // getTabAt is zero-based, so index 1 is the second tab. A null tabLayout or a
                    // missing tab makes view2 null and the !! throw.
                    val tabAt = fragment.binding.tabLayout?.getTabAt(1)
                    val view2 = tabAt?.view
                    val tabIcon =
                        fragment.resources.getDrawable(R.drawable.group83805)
                    val firstTabTargetBuilder = Target.Builder()
                    firstTabTargetBuilder.setAnchor(view2!!)
                    // Both tab shapes share the bitmap size, the offsets and the interpolator
                    // settings chosen here. They differ only in drawable and anchor view.
                    firstTabTargetBuilder.setShape(TabHighlightEffect(
                            DecelerateInterpolator(2.0f),
                            bitmapWidth,
                            bitmapHeight,
                            tabIcon!!,
                            view2,
                            bitmapBottom,
                            bitmapLeft,
                        ))
                    firstTabTargetBuilder.setOverlay(fragment.overlayThree!!)
                    // Both tab targets use the same spotlighteffect ripple color.
                    val color2 =
                        fragment.resources.getColor(R.color.spotlighteffect)
                    firstTabTargetBuilder.setEffect(RippleEffect(color2))
                    firstTabTargetBuilder.setOnTargetListener(ShowSpotlightCoroutine.NoOpSpotlightListenerB())
                    val firstTabTarget = firstTabTargetBuilder.build()
                    fragment.thirdTarget = firstTabTarget
                    fragment.tutorialTargets.add(firstTabTarget)
                    val overlayLayout4 =
                        FrameLayout(
                            fragment.requireContext(),
                        )
                    fragment.overlayFour =
                        fragment.layoutInflater.inflate(
                            R.layout.overlay_layout4,
                            overlayLayout4,
                            false,
                        )
                    // Index 2 is the third tab, and the same null rules apply as for the previous
                    // tab target.
                    val tabAt2 = fragment.binding.tabLayout?.getTabAt(2)
                    val view3 = tabAt2?.view
                    val tabIcon2 =
                        fragment.resources.getDrawable(R.drawable.group83812)
                    val secondTabTargetBuilder = Target.Builder()
                    secondTabTargetBuilder.setAnchor(view3!!)
                    secondTabTargetBuilder.setShape(TabHighlightEffect(
                            DecelerateInterpolator(2.0f),
                            bitmapWidth,
                            bitmapHeight,
                            tabIcon2!!,
                            view3,
                            bitmapBottom,
                            bitmapLeft,
                        ))
                    secondTabTargetBuilder.setOverlay(fragment.overlayFour!!)
                    val color3 =
                        fragment.resources.getColor(R.color.spotlighteffect)
                    secondTabTargetBuilder.setEffect(RippleEffect(color3))
                    secondTabTargetBuilder.setOnTargetListener(ShowSpotlightCoroutine.NoOpSpotlightListenerC())
                    val secondTabTarget = secondTabTargetBuilder.build()
                    fragment.fourthTarget = secondTabTarget
                    fragment.tutorialTargets.add(secondTabTarget)
                    // tutorialTargets is only appended to here, never cleared. The spotlight gets the
                    // list in insertion order: pager, styles, first tab, second tab, after any
                    // earlier entries.
                    val builder =
                        Spotlight.Builder(
                            fragment.requireActivity(),
                        )
                    builder.setTargets(fragment.tutorialTargets)
                    builder.setBackgroundColor(fragment.resources.getColor(R.color.overlaycolor))
                    // The spotlight animation lasts 1000 ms and uses a decelerating interpolator.
                    builder.setDuration(1000L)
                    builder.setAnimation(DecelerateInterpolator(2.0f))
                    builder.setOnSpotlightListener(ShowSpotlightCoroutine.TutorialSeenListener(fragment))
                    val spotlight = builder.build()
                    // Stored before start() so that kind 1 can finish this spotlight through
                    // cancelHandle.
                    fragment.cancelHandle = spotlight
                    spotlight.start()
                    // Reached only when every target was built and start() returned without
                    // throwing.
                    fragment.showOnboardingTargets()
                } catch (e: Exception) {
                    // Only the message is logged, not the stack trace. Nothing is rethrown, so the
                    // caller cannot tell that the tutorial failed to start.
                    Log.e("ActivityName", "showspotlight: 4545454 ${e.message}")
                }
            }
        }
    }
}
