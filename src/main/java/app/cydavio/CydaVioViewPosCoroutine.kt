/*
 * Styles the night clock title, clock text and landscape icon from the theme and the saved
 * background settings. Dark theme is checked first. Otherwise the settings choose one of two
 * looks: black title on home_style with white clock text and rotate_icon, or whitetutorial text on
 * preview_style with rotation_icon2. Any exception, including the NullPointerException from the
 * non-null assertion passed to tintCompoundDrawables, is caught and dropped. View changes made
 * before the failing line stay in place.
 */
package app.cydavio

import android.util.Log
import app.extensions.isDarkTheme
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio.CydaVioFragment.Companion.tintCompoundDrawables

class CydaVioViewPosCoroutine(
    val fragment: CydaVioFragment,
    val helper: NightSettingHelper,
) {

  // Returns null when the landscape icon is not available; errors are ignored
  fun execute(): Unit? = with(fragment) {
  try {
  // Under dark theme only the clock text color and the icon are set; the title keeps its current
  // background and color.
  if (requireActivity().isDarkTheme()) {
      binding?.cydaVioText?.setTextColor(resources.getColor(R.color.whitetutorial))
      binding?.landscapeIcon?.setImageResource(R.drawable.rotate_icon)
  } else {
      if (helper.changebg!="no") {

          // The "bg" choice picks the look by selectedBg. Index 0 gets the black title look and
          // any other index gets the whitetutorial look; any other choice falls through to the
          // bgcolor check.
          if (helper.selectedChoice=="bg") {
              if (helper.selectedBg==0){
                  binding?.titleText?.setBackgroundResource(R.drawable.home_style)
                  binding?.titleText?.setTextColor(resources.getColor(R.color.black))
                  tintCompoundDrawables(binding?.titleText!!, R.color.black)
                  binding?.cydaVioText?.setTextColor(resources.getColor(R.color.white))
                  binding?.landscapeIcon?.setImageResource(R.drawable.rotate_icon)
              }

              else {
                  binding?.cydaVioText?.setTextColor(resources.getColor(R.color.whitetutorial))
                  binding?.titleText?.setTextColor(resources.getColor(R.color.whitetutorial))
                  binding?.titleText?.setBackgroundResource(R.drawable.preview_style)
                  tintCompoundDrawables(binding?.titleText!!, R.color.whitetutorial)
                  binding?.landscapeIcon?.setImageResource(R.drawable.rotation_icon2)
              }
          } else {

              // Both bgcolor branches apply the same black title look. A color other than
              // "#F3F3F3" only adds a log line.
              if (helper.bgcolor =="#F3F3F3") {

                  binding?.titleText?.setBackgroundResource(R.drawable.home_style)
                  binding?.titleText?.setTextColor(resources.getColor(R.color.black))
                  tintCompoundDrawables(binding?.titleText!!, R.color.black)
                  binding?.cydaVioText?.setTextColor(resources.getColor(R.color.white))
                  binding?.landscapeIcon?.setImageResource(R.drawable.rotate_icon)
              }
              else {
                  Log.e(logTag, "onViewCreated: 3443  "+  helper.bgcolor)
                  binding?.titleText?.setBackgroundResource(R.drawable.home_style)
                  binding?.titleText?.setTextColor(resources.getColor(R.color.black))
                  tintCompoundDrawables(binding?.titleText!!, R.color.black)
                  binding?.cydaVioText?.setTextColor(resources.getColor(R.color.white))
                  binding?.landscapeIcon?.setImageResource(R.drawable.rotate_icon)
              }


          }
      }
      else {
          // A changebg value of "no" lands here with the black title look.
          binding?.titleText?.setBackgroundResource(R.drawable.home_style)
          binding?.titleText?.setTextColor(resources.getColor(R.color.black))
          tintCompoundDrawables(binding?.titleText!!, R.color.black)
          binding?.cydaVioText?.setTextColor(resources.getColor(R.color.white))
          binding?.landscapeIcon?.setImageResource(R.drawable.rotate_icon)

      }
  }
  }catch (e: Exception){}
    }
}
