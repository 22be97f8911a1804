/*
 * Builds the three onboarding pages and wires the pager, indicator and buttons on the activity.
 * run appends pages to the activity's list in a fixed order: live wallpapers, clock styles, then
 * alarms. That order makes index 2 the last page everywhere else in this code. It picks each
 * drawable from the theme and screen size, gives the adapter the list, configures the ViewPager2
 * and dot indicator, and sets click handlers. PageListener then switches the buttons as pages
 * change.
 */
package app.onboarding

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.extensions.screenHeightDp
import app.extensions.screenWidthDp
import app.extensions.isDarkTheme
import app.extensions.isNetworkConnected
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity
import com.zhpan.indicator.enums.IndicatorSlideMode
import kotlinx.coroutines.delay
import widget.CardPageTransformer

internal class OnBoardingPagerSetup(private val activity: OnBoardingActivity) {
    suspend fun run() {
        // Suspends for 100 ms before styling the window and building pages.
        delay(100)
        activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.main_bg)
        activity.window.statusBarColor=activity.resources.getColor(R.color.statusbar_color)
        val items = activity.onBoardingItems
        val screenHeight = activity.screenHeightDp()

        // Above 670 dp tall, the theme alone picks the first image. Shorter screens get the dark
        // image only at exactly 423 dp wide. For example, 640 dp tall and 400 dp wide in dark
        // theme still gets onboarding_1png.
        if (screenHeight > 670) {
            if (activity.isDarkTheme()) {
            items.add(
                OnBoardingItem(
                    "Introducing Live Wallpapers",
                    R.drawable.onboarding1_dark,
                    "Transform your screen with our dynamic live wallpapers."
                )
            )

            }else{
                items.add(
                    OnBoardingItem(
                        "Introducing Live Wallpapers",
                        R.drawable.onboarding_1png,
                        "Transform your screen with our dynamic live wallpapers."
                    )
                )
            }
        } else {
            if (activity.screenWidthDp() == 423) {
                if (activity.isDarkTheme()) {
                    items.add(
                        OnBoardingItem(
                            "Introducing Live Wallpapers",
                            R.drawable.onboarding1_dark,
                            "Transform your screen with our dynamic live wallpapers."
                        )
                    )

                }else{
                    items.add(
                        OnBoardingItem(
                            "Introducing Live Wallpapers",
                            R.drawable.onboarding_1png,
                            "Transform your screen with our dynamic live wallpapers."
                        )
                    )
                }
            } else {
                items.add(
                    OnBoardingItem(
                        "Introducing Live Wallpapers",
                        R.drawable.onboarding_1png,
                        "Transform your screen with our dynamic live wallpapers."
                    )
                )
            }

        }

        if (activity.isDarkTheme()) {
            items.add(
                OnBoardingItem(
                    "Customize your Clock Wallpapers",
                    R.drawable.onboarding2_dark,
                    "Personalize your clock experience with beautiful clock styles."
                )
            )

        }else{
            items.add(
                OnBoardingItem(
                    "Customize your Clock Wallpapers",
                    R.drawable.onboarding2_png,
                    "Personalize your clock experience with beautiful clock styles."
                )
            )
        }


        // The title here must stay identical to the string the adapter compares against, or this
        // page loses its img2 layout.
        if (activity.isDarkTheme()) {
            items.add(
                OnBoardingItem(
                    "Alarm, Timer & More",
                    R.drawable.onboarding3,
                    "Use alarms, timers, and stopwatch with our digital clock."
                )
            )

        }else{
            items.add(
                OnBoardingItem(
                    "Alarm, Timer & More",
                    R.drawable.onboarding3_light,
                    "Use alarms, timers, and stopwatch with our digital clock."
                )
            )
        }
        Log.e("TAG", "onViewBindingCreated: 44555 ")
        // Exactly 670 dp gets neither branch's special case: it is not above 670 at the earlier
        // check and not below 670 here.
        if (activity.screenHeightDp() < 670) {
            activity.binding?.skip?.setBackgroundResource(R.drawable.skip_small_device_bg)
            activity.binding?.skip?.setTextColor(activity.resources.getColor(R.color.black))
        }
        // The adapter receives the list before it is attached, so the pager's first layout already
        // sees three items.
        activity.onBoardingAdapter.items = items
        activity.onBoardingAdapter.notifyDataSetChanged()
        activity.binding?.viewPager?.adapter = activity.onBoardingAdapter
        // A limit of 3 keeps all three pages built off screen while swiping.
        activity.binding?.viewPager?.offscreenPageLimit = 3

        activity.binding?.viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val compositePageTransformer = CardPageTransformer()

        activity.binding?.viewPager?.setPageTransformer(compositePageTransformer)

        activity.binding?.indicator?.apply {
            val selectedDotColor = resources.getColor(R.color.dark_grey)
            val normalDotColor = resources.getColor(R.color.skyblue)
            setSliderColor(selectedDotColor, normalDotColor)
            val selectedSliderWidth = resources.getDimension(R.dimen.dp_10)
            val normalSliderWidth = resources.getDimension(R.dimen.dp_10)
            setSliderWidth(selectedSliderWidth, normalSliderWidth)
            val slideSliderHeight = resources.getDimension(R.dimen.dp_5)
            setSliderHeight(slideSliderHeight)
            // Page size is hard-coded to 3 to match the three pages added above.
            setPageSize(3)
            setSlideMode(IndicatorSlideMode.SCALE)
            // The !! asserts binding is non-null here, even though the calls above tolerate null.
            setupWithViewPager(activity.binding?.viewPager!!)
        }
        activity.binding?.viewPager?.registerOnPageChangeCallback(PageListener(activity))

        // Skip logs analytics only when online, then jumps to index 2. That page change makes
        // PageListener hide skip and next.
        activity.binding?.skip?.setOnClickWithView {
            if(activity.isNetworkConnected())
            {activity.analyticsViewModel.onboardingskip()
            }
            activity.lastscreen = "Skip"
            activity.binding!!.viewPager.currentItem = 2
        }

        activity.binding!!.next.setOnClickWithView {
            // With three items the limit is 2. On pages 0 and 1 this advances one page. The else
            // branch runs only if next is tapped while on page 2, because PageListener hides next
            // there.
            if (activity.binding!!.viewPager.currentItem < activity.onBoardingAdapter.itemCount - 1) {
                activity.lastscreen = "Next"
                activity.binding!!.viewPager.currentItem += 1
                if(activity.isNetworkConnected())
                {activity.analyticsViewModel.onboardingnext()
                }
            } else {
                activity.completeOnboarding()
            }
        }
        // On the last page this button replaces next as the way to finish onboarding.
        activity.binding!!.viewAllStyles.setOnClickWithView {
            activity.completeOnboarding()
        }
    }

    class PageListener(private val activity: OnBoardingActivity) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {

        }

        /**
         * Every selection first restores the default button state, so swiping back from page 2
         * brings skip and next back and hides viewAllStyles.
         */
        override fun onPageSelected(position: Int) {

            Log.i("Selected_Page", position.toString())
            activity.binding!!.next.text = activity.getString(R.string.next)
            activity.binding?.skip?.visibility = View.VISIBLE
            activity.binding!!.next.visibility = View.VISIBLE
            activity.binding!!.viewAllStyles.visibility = View.GONE
            // The selected index is stored on the activity for code outside this listener.
            activity.currentPosition = position

            // Last page: swap the next button for the "view all styles" action
            if (position == 2) {
                activity.binding!!.next.text = activity.getString(R.string.finish)
                activity.binding!!.next.visibility = View.GONE
                activity.binding!!.viewAllStyles.visibility = View.VISIBLE
                activity.binding?.skip?.visibility = View.GONE
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

    }
}
