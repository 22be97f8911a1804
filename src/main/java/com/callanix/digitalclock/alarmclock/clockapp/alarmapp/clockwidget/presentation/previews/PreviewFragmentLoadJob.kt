/*
 * Builds the clock preview for PreviewFragment from the fragment's settingHelper. It uses the
 * selected template index (0 to 19) to inflate a layout into fragment.previewView, and for six of
 * the indices it picks a compact or a regular layout from the screen size in dp. When changebg is
 * "yes", it passes the settings to the inflated view. Indices 4 to 7 do this by launching a
 * coroutine in the fragment's lifecycleScope that calls an injection helper; the other indices
 * call the view directly. The preview is then added to childViewContainer, optionally slid in,
 * given a background, and followed by observeUpdates. Last, the title, subtitle and close icon are
 * styled from the theme and the background choice.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.extensions.screenHeightDp
import app.extensions.screenWidthDp
import app.extensions.isDarkTheme
import app.injection.changeViewPosFirst
import app.injection.changeViewPosFourth
import app.injection.changeViewPosSecond
import app.injection.changeViewPosThird
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Expects settingHelper, its selectedTem and talkingClock, and binding.backgroundImage to be
 * non-null, because each is read with !! outside any try block and would throw a
 * NullPointerException. The function does not clear previewView. An index outside 0 to 19 matches
 * no branch, so previewView keeps whatever it held before, and the block at the end runs only if
 * that earlier value is non-null.
 */
fun PreviewFragmentLoadJob(fragment: PreviewFragment) {
    // The background image stays hidden while the preview is rebuilt; the same view is later
    // handed to applyBackground.
    fragment.binding?.backgroundImage?.visibility = View.GONE
    // k holds the settingHelper reference read at the start. The coroutines and the styling block
    // use this reference, so they see the same object even if fragment.settingHelper is reassigned
    // afterwards.
    val k = fragment.settingHelper
    // The `!!` throws if settingHelper or selectedTem is null. The value chosen here decides which
    // branch of the when below inflates the preview.
    val int = fragment.settingHelper?.selectedTem!!
    Log.e(fragment.logTag, "changeViewPos: 4334344343  ")
    // The container is emptied before a new view is inflated. Without this, the addView near the
    // end would stack each new preview on top of the previous ones.
    fragment.binding?.childViewContainer?.removeAllViews()
    // Every branch assigns fragment.previewView. Each cast below needs the root of the inflated
    // layout to be that exact view class, or a ClassCastException is thrown.
    when (int) {

        // All inflations pass a null root with attachToRoot false. The root's layout_width and
        // layout_height are therefore not applied, and the view is attached only later by addView.
        0 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.third_digital_new_card_design,
                    null,
                    false
                )
            // The match is exact and case-sensitive, so "Yes" or any other value skips these calls
            // and leaves the view as inflated. setIsPreviewNew2(true) is called before updateObj.
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as ThirdNewTemplate).setIsPreviewNew2(true)
                (fragment.previewView as ThirdNewTemplate).updateObj(fragment.settingHelper)
            }
        }

        // This branch has three outcomes: a compact preview layout for short screens, a compact
        // template for the 423dp width, and the regular template otherwise.
        1 -> {
            // Short screens, or 423dp-wide ones, use the compact layout
            var height = fragment.context?.let { it.screenHeightDp() }
            // The bound is strict, so a height of exactly 672dp goes on to the width check. For
            // example, 640dp selects first_design_old_preview_lower, while 800dp moves on to the
            // width test.
            if (height!! < 672) {
                fragment.previewView =
                    fragment.layoutInflater.inflate(
                        R.layout.first_design_old_preview_lower,
                        null,
                        false
                    )
                if (fragment.settingHelper!!.changebg.equals("yes")) {
                    (fragment.previewView as ClockGroupView).changeObj(fragment.settingHelper)
                }
            } else {
                // Width is checked only when height is at least 672. For example, 800x423 gives
                // first_design_old_template_lower, while 800x411 or 800x424 gives
                // first_design_old_template.
                val screenWidth = fragment.requireContext().screenWidthDp()
                // The test is an exact equality, not a range, so only a width of 423dp takes the
                // compact layout.
                if (screenWidth == 423) {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.first_design_old_template_lower,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as ClockGroupView).changeObj(fragment.settingHelper)
                    }
                } else {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.first_design_old_template,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as ClockGroupView).changeObj(fragment.settingHelper)
                    }
                }
            }
        }

        // Unlike index 1, short screens and 423dp-wide screens get the same layout here,
        // third_old_view_design_lower. Only other screens get third_old_view_design. Each variant
        // is cast to ThirdOldView and receives updateObj.
        2 -> {
            var height = fragment.context?.let { it.screenHeightDp() }
            if (height!! < 672) {
                fragment.previewView =
                    fragment.layoutInflater.inflate(
                        R.layout.third_old_view_design_lower,
                        null,
                        false
                    )
                if (fragment.settingHelper!!.changebg.equals("yes")) {
                    (fragment.previewView as ThirdOldView).updateObj(fragment.settingHelper)
                }
            } else {
                // context was already non-null at the height read above, so requireContext
                // succeeds in this path unless the fragment detaches in between.
                val screenWidth = fragment.requireContext().screenWidthDp()
                if (screenWidth == 423) {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.third_old_view_design_lower,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as ThirdOldView).updateObj(fragment.settingHelper)
                    }
                } else {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.third_old_view_design,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as ThirdOldView).updateObj(fragment.settingHelper)
                    }
                }
            }

        }

        // This uses the same height/width split as index 2, with the fourth_old_view layouts and
        // FourthOldView.updateSettings in place of updateObj.
        3 -> {
            var height = fragment.context?.let { it.screenHeightDp() }
            if (height!! < 672) {
                fragment.previewView =
                    fragment.layoutInflater.inflate(
                        R.layout.fourth_old_view_design_lower,
                        null,
                        false
                    )
                if (fragment.settingHelper!!.changebg.equals("yes")) {
                    (fragment.previewView as FourthOldView).updateSettings(fragment.settingHelper)
                }
            } else {
                val screenWidth = fragment.requireContext().screenWidthDp()
                if (screenWidth == 423) {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.fourth_old_view_design_lower,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as FourthOldView).updateSettings(fragment.settingHelper)
                    }
                } else {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.fourth_old_view_design,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as FourthOldView).updateSettings(fragment.settingHelper)
                    }
                }
            }


        }

        // Indices 4 to 7 are analog previews. Each has a single layout, and its settings are
        // applied through a suspend-capable helper instead of a direct call on the root view.
        4 -> {
            fragment.previewView = fragment.layoutInflater.inflate(
                R.layout.fifth_old_template_design_preview,
                null, false
            )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                // The analog view is looked up by id only when changebg is "yes". If the id is
                // missing, findViewById returns null and the non-null cast throws.
                var vew = fragment.previewView?.findViewById<View>(R.id.firstanalogNightView) as FirstAnalogNightWatchView2

                // The coroutine is tied to the fragment's lifecycle and is cancelled when that
                // lifecycle is destroyed. This function does not wait past the helper's first
                // suspension, so adding and styling the preview can run before the helper
                // finishes.
                fragment.lifecycleScope.launch() {
                    // The helper receives k, read at the top of the function, and the analog view
                    // boxed in a Ref.ObjectRef with its element set to the view found above.
                    fragment.changeViewPosFirst(k, Ref.ObjectRef<FirstAnalogNightWatchView2>().also { it.element = vew })
                }
            }

        }



        // Same pattern as index 4, using the sixth preview layout, the secondAnalogTemplate id and
        // changeViewPosSecond.
        5 -> {
            fragment.previewView = fragment.layoutInflater.inflate(
                R.layout.sixth_old_template_design_preview,
                null, false
            )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                // The cast to SecondAnalogNightWatchmView throws if the id is absent, since
                // findViewById would give null.
                var vew = fragment.previewView?.findViewById<View>(R.id.secondAnalogTemplate) as SecondAnalogNightWatchmView

                fragment.lifecycleScope.launch() {
                    fragment.changeViewPosSecond(k, Ref.ObjectRef<SecondAnalogNightWatchmView>().also { it.element = vew })
                }
            }

        }
        // Same pattern as index 4, using the seventh preview layout, the threeAnalogCydavio id and
        // changeViewPosThird.
        6 -> {
            fragment.previewView = fragment.layoutInflater.inflate(
                R.layout.seventh_old_template_design_preview,
                null, false
            )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                var vew = fragment.previewView?.findViewById<View>(R.id.threeAnalogCydavio) as ThreeAnalogWatchViewNightmVew

                fragment.lifecycleScope.launch() {
                    fragment.changeViewPosThird(k, Ref.ObjectRef<ThreeAnalogWatchViewNightmVew>().also { it.element = vew })
                }
            }

        }
        // Same pattern as index 4, using the eighth preview layout, the fourthAnalogTemplate id
        // and changeViewPosFourth.
        7 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.eight_old_template_design_preview,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                var vew =
                    fragment.previewView?.findViewById<View>(R.id.fourthAnalogTemplate) as FourthAnalogWatchmView

                fragment.lifecycleScope.launch() {
                    fragment.changeViewPosFourth(k, Ref.ObjectRef<FourthAnalogWatchmView>().also { it.element = vew })
                }
            }

        }

        // FirstNewTemplate takes its settings through setCurrentTemp, not updateObj. As with index
        // 0, the preview flag is set first.
        8 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.first_digital_new_card_design,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as FirstNewTemplate).setIsPreviewNew2(true)
                (fragment.previewView as FirstNewTemplate).setCurrentTemp(fragment.settingHelper)

            }

        }

        // SecondNewTemplate follows the same two-step sequence as index 0: set the preview flag,
        // then call updateObj.
        9 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.second_digital_new_card_design,
                    null,
                    false
                )

            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as SecondNewTemplate).setIsPreviewNew2(true)
                (fragment.previewView as SecondNewTemplate).updateObj(fragment.settingHelper)
            }

        }

        // This uses the same height/width split as index 2. Short or 423dp-wide screens share
        // second_old_view_design_lower, and all other screens get second_old_view_design.
        10 -> {
            var height = fragment.context?.let { it.screenHeightDp() }
            if (height!! < 672) {
                fragment.previewView =
                    fragment.layoutInflater.inflate(
                        R.layout.second_old_view_design_lower,
                        null,
                        false
                    )
                // In all three variants, both flags are set in the same order before
                // updateSettings receives the settings.
                if (fragment.settingHelper!!.changebg.equals("yes")) {
                    (fragment.previewView as SecondOldView).setIsPreviewNew2(true)
                    (fragment.previewView as SecondOldView).previewOnlyNew = false
                    (fragment.previewView as SecondOldView).updateSettings(fragment.settingHelper)
                }
            } else {
                val screenWidth = fragment.requireContext().screenWidthDp()
                if (screenWidth == 423) {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.second_old_view_design_lower,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as SecondOldView).setIsPreviewNew2(true)
                        (fragment.previewView as SecondOldView).previewOnlyNew = false
                        (fragment.previewView as SecondOldView).updateSettings(fragment.settingHelper)
                    }
                } else {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.second_old_view_design,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as SecondOldView).setIsPreviewNew2(true)
                        (fragment.previewView as SecondOldView).previewOnlyNew = false
                        (fragment.previewView as SecondOldView).updateSettings(fragment.settingHelper)
                    }
                }
            }
        }

        // Indices 11 to 15 each have one layout. The method that applies settings differs per
        // template class (updateObj, updateSetting, updateTemplate, updateSettings), so renaming
        // one means changing only its own branch.
        11 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.fourth_digital_new_card_design,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as FourthNewTemplate).updateObj(fragment.settingHelper)
            }

        }

        // FifthNewTemplate takes the singular updateSetting.
        12 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.fifth_digital_new_card_design,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as FifthNewTemplate).updateSetting(fragment.settingHelper)
            }

        }

        13 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.sixth_digital_new_card_design,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as SixthNewTemplate).updateObj(fragment.settingHelper)
            }

        }

        // SeventhNewTemplate applies settings through updateTemplate.
        14 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.seventh_digital_new_template_view,
                    null,
                    false
                )

            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as SeventhNewTemplate).updateTemplate(fragment.settingHelper)
            }

        }

        // EigthNewTemplate applies settings through updateSettings.
        15 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.eigth_digital_new_template,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as EigthNewTemplate).updateSettings(fragment.settingHelper)
            }

        }

        // This uses the same split as index 2. nine_digital_new_template_lower serves short or
        // 423dp-wide screens, and nine_digital_new_template serves the rest.
        16 -> {
            var height = fragment.context?.let { it.screenHeightDp() }
            if (height!! < 672) {
                fragment.previewView =
                    fragment.layoutInflater.inflate(
                        R.layout.nine_digital_new_template_lower,
                        null,
                        false
                    )
                if (fragment.settingHelper!!.changebg.equals("yes")) {
                    (fragment.previewView as NineNewTemplate).updateObj(fragment.settingHelper)
                }
            } else {
                val screenWidth = fragment.requireContext().screenWidthDp()
                if (screenWidth == 423) {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.nine_digital_new_template_lower,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as NineNewTemplate).updateObj(fragment.settingHelper)
                    }
                } else {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.nine_digital_new_template,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as NineNewTemplate).updateObj(fragment.settingHelper)
                    }
                }
            }
        }

        // Indices 17, 18 and 19 all apply settings through applySettings on their own template
        // class.
        17 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.tenth_digital_new_template,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as TenthNewTemplate).applySettings(fragment.settingHelper)
            }

        }

        18 -> {
            fragment.previewView =
                fragment.layoutInflater.inflate(
                    R.layout.eleven_digital_new_layout_temp,
                    null,
                    false
                )
            if (fragment.settingHelper!!.changebg.equals("yes")) {
                (fragment.previewView as ElevenNewTemplate).applySettings(fragment.settingHelper)
            }

        }

        // This uses the same split as index 2, with the twelve_digital_new_temp layouts. Each
        // variant is cast to TwelveNewTemplate.
        19 -> {
            var height = fragment.context?.let { it.screenHeightDp() }
            if (height!! < 672) {
                fragment.previewView =
                    fragment.layoutInflater.inflate(
                        R.layout.twelve_digital_new_temp_lower,
                        null,
                        false
                    )
                if (fragment.settingHelper!!.changebg.equals("yes")) {
                    (fragment.previewView as TwelveNewTemplate).applySettings(fragment.settingHelper)
                }
            } else {
                val screenWidth = fragment.requireContext().screenWidthDp()
                if (screenWidth == 423) {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.twelve_digital_new_temp_lower,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as TwelveNewTemplate).applySettings(fragment.settingHelper)
                    }
                } else {
                    fragment.previewView =
                        fragment.layoutInflater.inflate(
                            R.layout.twelve_digital_new_temp,
                            null,
                            false
                        )
                    if (fragment.settingHelper!!.changebg.equals("yes")) {
                        (fragment.previewView as TwelveNewTemplate).applySettings(fragment.settingHelper)
                    }
                }
            }

        }

    }
    // This is false only when no branch matched and previewView was already null, since inflate
    // returns a view whenever a branch runs.
    if (fragment.previewView != null) {
        // clearAnimation stops any slide still running from a previous load before the new child
        // is added. invalidate requests a redraw of the container.
        fragment.binding?.childViewContainer?.clearAnimation()
        fragment.binding?.childViewContainer?.invalidate()
        // The view was inflated with a null root, so the container gives it its own default layout
        // params.
        fragment.binding?.childViewContainer?.addView(fragment.previewView)
        // The `!!` throws if talkingClock is null. The slide runs only when it is true and is
        // applied to the container, so the whole container moves, not just the preview.
        if (fragment.settingHelper?.talkingClock!!) {
            val slideAnimation =
                AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_left_to_right)
            fragment.binding?.childViewContainer?.startAnimation(slideAnimation)
        }
        // The `!!` throws if the binding or its backgroundImage is null. This is the same image
        // view hidden at the start of the function.
        fragment.applyBackground(fragment.binding?.backgroundImage!!)

        // observeUpdates is called on every run of this function, once the preview is attached and
        // the background has been applied.
        fragment.observeUpdates()

        // An exception thrown partway through leaves the calls made before it in place. For
        // example, a null subtitleText in the selectedBg 0 branch keeps the title colour, title
        // background and subtitle colour already set and skips the icon change and the tint.
        try {
            // requireActivity throws when the fragment is not attached to an activity; the catch
            // below handles it. In a dark theme only the title colour and the close icon change,
            // and the subtitle keeps its current colours and background.
            if (fragment.requireActivity().isDarkTheme()) {

                fragment.binding?.titleText?.setTextColor(fragment.resources.getColor(R.color.black))
                fragment.binding?.imageView?.setImageResource(R.drawable.cross_icon)

            } else {
                // The order of checks matters. A "bg" selectedChoice wins first; otherwise
                // changebg equal to "no" is checked, then the exact bgcolor string. k!! throws
                // into the catch if the settings are null.
                if (k!!.selectedChoice.equals("bg")) {
                    // selectedBg 0 gives white title text on a black rounded button with a black
                    // subtitle. Any other value gives the light-button look in the else branch.
                    if (k.selectedBg == 0) {

                        fragment.binding?.titleText?.setTextColor(fragment.resources.getColor(R.color.whitetutorial))
                        fragment.binding?.titleText?.setBackgroundResource(R.drawable.black_rounded_btn)
                        fragment.binding?.subtitleText?.setTextColor(fragment.resources.getColor(R.color.black))
                        fragment.binding?.imageView?.setImageResource(R.drawable.cross_icon)
                        fragment.setDrawableTint(fragment.binding?.subtitleText!!, R.color.black)

                    } else {

                        // This branch also sets the subtitle background to preview_style, which
                        // none of the other branches set or reset.
                        fragment.binding?.titleText?.setTextColor(fragment.resources.getColor(R.color.black))
                        fragment.binding?.titleText?.setBackgroundResource(R.drawable.white_rounded_btn)
                        fragment.binding?.subtitleText?.setTextColor(fragment.resources.getColor(R.color.black))
                        fragment.binding?.subtitleText?.setBackgroundResource(R.drawable.preview_style)
                        fragment.binding?.imageView?.setImageResource(R.drawable.cross_icon)

                        // The subtitle is tinted whitetutorial here, and its text colour is then
                        // set again below.
                        fragment.setDrawableTint(
                            fragment.binding?.subtitleText!!,
                            R.color.whitetutorial
                        )
                        // This second call overrides the black set earlier in the branch, so the
                        // subtitle text ends up whitetutorial.
                        fragment.binding?.subtitleText?.setTextColor(fragment.resources.getColor(R.color.whitetutorial))

                    }
                } else if (k.changebg.equals("no")) {

                    // This makes the same calls as the selectedBg 0 case: white title on a black
                    // button, and a black subtitle with a black tint.
                    fragment.binding?.titleText?.setTextColor(fragment.resources.getColor(R.color.whitetutorial))
                    fragment.binding?.titleText?.setBackgroundResource(R.drawable.black_rounded_btn)
                    fragment.binding?.subtitleText?.setTextColor(fragment.resources.getColor(R.color.black))
                    fragment.binding?.imageView?.setImageResource(R.drawable.cross_icon)
                    fragment.setDrawableTint(fragment.binding?.subtitleText!!, R.color.black)

                } else if (k.bgcolor == "#F3F3F3") {

                    // The comparison is an exact, case-sensitive string match, so "#f3f3f3" falls
                    // to the final else. That branch makes the same calls, so the result looks the
                    // same.
                    fragment.binding?.titleText?.setTextColor(fragment.resources.getColor(R.color.whitetutorial))
                    fragment.binding?.titleText?.setBackgroundResource(R.drawable.black_rounded_btn)
                    fragment.binding?.subtitleText?.setTextColor(fragment.resources.getColor(R.color.black))
                    fragment.binding?.imageView?.setImageResource(R.drawable.cross_icon)
                    fragment.setDrawableTint(fragment.binding?.subtitleText!!, R.color.black)

                } else {

                    // This makes the same five calls as the two branches above. A change meant for
                    // only one background case therefore has to be made in each branch that should
                    // get it.
                    fragment.binding?.titleText?.setTextColor(fragment.resources.getColor(R.color.whitetutorial))
                    fragment.binding?.titleText?.setBackgroundResource(R.drawable.black_rounded_btn)
                    fragment.binding?.subtitleText?.setTextColor(fragment.resources.getColor(R.color.black))
                    fragment.binding?.imageView?.setImageResource(R.drawable.cross_icon)
                    fragment.setDrawableTint(fragment.binding?.subtitleText!!, R.color.black)
                }

            }
        } catch (ex: Exception) {
            // Styling the preview controls is best-effort
        }
    }

}
