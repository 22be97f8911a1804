/*
 * Builds and runs a settings screen where the user picks clock styles, backgrounds, two colour
 * palettes, hour and date formats, display switches and the overlay permission. onCreateView
 * inflates or reuses the view. onViewCreated chooses where the working SettingHelper comes from,
 * based on the night or day mode and on whether usedObject is "saved" or "useTempObj", and
 * registers observers that replace it. It then calls loadStylesData, which fills every section
 * from that object and wires click handlers. These handlers write the picks back into
 * settingHelper and into position fields on SettingViewModel until the save handler runs. The
 * overlay switch goes through the system settings page and activityLauncher, which start or stop
 * FloatingWindowService.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings

import app.ads2.AnalyticsViewModel
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.OfferViewModel
import callbacks.ActivityCallback
import clock.ClockViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import settings.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.SettingsBinding
import app.extensions.afterViewReady
import app.extensions.isDarkTheme
import app.extensions.setOnClickWithView
import app.extensions.thankYouCallback
import app.home.callbacks.ClickActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.ui.BackgroundStyleAdapter
import app.settings.ui.ApplySettingsCallback
import app.settings.ui.ClockStyleAdapter
import app.settings.ui.ColorAdapter
import app.settings.ui.HourFormatAdapter
import app.settings.ui.SettingViewModel
import app.settings.ui.SoundAdapter
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.services.FloatingWindowService

/**
 * The four expanded flags below drive an accordion: each header's open branch hides the other
 * three sections first, so after any header click at most one section is open.
 */
class SettingsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. When usedObject is not "saved" and rootLayout is already set, the
     * earlier binding is kept, so the same views serve a later view creation.
     */
    lateinit var binding: SettingsBinding
    /**
     * A non-null value means a view was already inflated. Outside the "saved" case, onCreateView
     * returns this same root again instead of inflating.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * This adapter, backgroundStyleAdapter and colorAdapter must be assigned before loadStylesData
     * runs, because it reads all three. An uninitialised lateinit throws there, and the catch in
     * onViewCreated swallows it.
     */
    lateinit var clockStyleAdapter: ClockStyleAdapter
    lateinit var backgroundStyleAdapter: BackgroundStyleAdapter
    lateinit var colorAdapter: ColorAdapter
    /**
     * Unlike colorAdapter, the second palette's adapter is created eagerly with the field.
     */
    var clockColorAdapter2: ColorAdapter = ColorAdapter()
    lateinit var hourFormatAdapter: HourFormatAdapter
    lateinit var soundAdapter: SoundAdapter
    private var watchexpanded = false
    private var backgroundexpanded = false
    private var sizeexpanded = false
    var displayexpanded = false
    /**
     * Holds the date format sheet. It is replaced by a new dialog on every tap of linearLayout7.
     */
    private var bottomsheet4: BottomSheetDialog? = null
    private var bottomsheet5: BottomSheetDialog? = null
    /**
     * Holds the talking clock dialog built by showTalkingDialog.
     */
    private var alertDialog: AlertDialog? = null
    private var callback: ActivityCallback? = null
    private var callback2: ActivityCallback? = null
    private val offerViewModel: OfferViewModel by viewModels()
    val settingsViewModel: SettingViewModel by viewModels()
    private val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    /**
     * The working copy the whole screen edits. Observers in onViewCreated may swap in the stored
     * or temporary object, and loadStylesData reads whichever object is current when it runs.
     */
    var settingHelper: SettingHelper = SettingHelper()
    private var tempList = mutableListOf<Any>()
    private val clockViewModel: ClockViewModel by viewModels()
    /**
     * Position of settingHelper.dateformat within the eight dateformats strings. It keeps its
     * earlier value, initially 0, when no string matches.
     */
    var dateFormatIndex = 0
    /**
     * The date format sheet of the list kind (SettingsClickAction kind 1): the sheet, its open flag and
     * the picked position. soundAdapter lists the formats.
     */
    var dateDialog: BottomSheetDialog? = null
    var isDateDialogOpen = false
    var selectedDatePosition = 0
    private var isUserSwitch = false

    /**
     * Fills each section from settingHelper and the view model and attaches all handlers. It is
     * called once, at the end of onViewCreated, after the source of settingHelper has been chosen.
     */
    fun loadStylesData() {
        val clockStyleSettings = arrayListOf<Int>()
        // The stored "darktheme" string picks the style thumbnails: "true" selects the dark set
        // and "false" the light set. Any other value, including an unset one, falls back to the
        // activity's current theme. Every branch adds the same 20 styles in the same order, so a
        // position means the same style in either set.
        val isDarkTheme=SharedHelper.getString(requireContext(),"darktheme")
        Log.e("ActivityName", "loadStylesData: 5454545  $isDarkTheme", )
        when (isDarkTheme) {
            "true" -> {
                clockStyleSettings.addAll(
                    arrayListOf(
                        R.drawable.group_83859_dark,
                        R.drawable.group_48_dark,
                        R.drawable.group_47_dark,
                        R.drawable.group_98250_dark,
                        R.drawable.group_83589_dark,
                        R.drawable.group_83559_dark,
                        R.drawable.group_83586_dark,
                        R.drawable.group_83560_dark,
                        R.drawable.group_83747_dark,
                        R.drawable.group_83856_dark,
                        R.drawable.group_119_dark,
                        R.drawable.group_83748_dark,
                        R.drawable.group_83860_dark,  R.drawable.group_98251_dark,
                        R.drawable.group_83863_dark,
                        R.drawable.group_83864_dark,
                        R.drawable.group_83865_dark,
                        R.drawable.group_83867_dark,
                        R.drawable.group_83868_dark,
                        R.drawable.group_83872_dark,
                    )
                )
            }
            "false" -> {
                clockStyleSettings.addAll(
                    arrayListOf(
                        R.drawable.group_83859,
                        R.drawable.group_48,
                        R.drawable.group_47,
                        R.drawable.group_98250,
                        R.drawable.group_83589,
                        R.drawable.group_83559,
                        R.drawable.group_83586,
                        R.drawable.group_83560,
                        R.drawable.group_83747,
                        R.drawable.group_83856,
                        R.drawable.group_119,
                        R.drawable.group_83748,
                        R.drawable.group_83860,  R.drawable.group_98251,
                        R.drawable.group_83863,
                        R.drawable.group_83864,
                        R.drawable.group_83865,
                        R.drawable.group_83867,
                        R.drawable.group_83868,
                        R.drawable.group_83872,
                    )
                )
            }
            else -> {
                // Only reached when no explicit dark or light choice is stored.
                val isSystemDark=requireActivity().isDarkTheme()

                if (isSystemDark){
                    clockStyleSettings.addAll(
                        arrayListOf(
                            R.drawable.group_83859_dark,
                            R.drawable.group_48_dark,
                            R.drawable.group_47_dark,
                            R.drawable.group_98250_dark,
                            R.drawable.group_83589_dark,
                            R.drawable.group_83559_dark,
                            R.drawable.group_83586_dark,
                            R.drawable.group_83560_dark,
                            R.drawable.group_83747_dark,
                            R.drawable.group_83856_dark,
                            R.drawable.group_119_dark,
                            R.drawable.group_83748_dark,
                            R.drawable.group_83860_dark,
                             R.drawable.group_98251_dark,
                            R.drawable.group_83863_dark,
                            R.drawable.group_83864_dark,
                            R.drawable.group_83865_dark,
                            R.drawable.group_83867_dark,
                            R.drawable.group_83868_dark,
                            R.drawable.group_83872_dark,
                        )
                    )
                }else{
                    clockStyleSettings.addAll(
                        arrayListOf(
                            R.drawable.group_83859,
                            R.drawable.group_48,
                            R.drawable.group_47,
                            R.drawable.group_98250,
                            R.drawable.group_83589,
                            R.drawable.group_83559,
                            R.drawable.group_83586,
                            R.drawable.group_83560,
                            R.drawable.group_83747,
                            R.drawable.group_83856,
                            R.drawable.group_119,
                            R.drawable.group_83748,
                            R.drawable.group_83860,  R.drawable.group_98251,
                            R.drawable.group_83863,
                            R.drawable.group_83864,
                            R.drawable.group_83865,
                            R.drawable.group_83867,
                            R.drawable.group_83868,
                            R.drawable.group_83872,
                        )
                    )
                }
            }
        }

        // The styles scroll horizontally in one row.
        binding.clockStylesList?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.clockStylesList?.adapter = clockStyleAdapter

        // A tap records the position in both the view model and settingHelper.selectedTem, and
        // onViewCreated also seeds selectedTem from state.temperature.
        clockStyleAdapter.onItemClick = { position ->
            settingsViewModel.stylePos.set(position)
            settingHelper.selectedTem = position
        }
        // The list is submitted, then a full refresh is forced so every thumbnail rebinds.
        clockStyleAdapter.submitList(clockStyleSettings)
        clockStyleAdapter.notifyDataSetChanged()
        // The saved style index is read off the main thread, and the selection is applied back on
        // Main, where views may be touched.
        lifecycleScope.launch(Dispatchers.Default) {
            val clockStyleIndex = settingsViewModel.getClockStyle()
            withContext(Dispatchers.Main) {
                binding.clockStylesList?.requestFocus()
                // Writing -1 first makes the next assignment a change from -1 even when the saved
                // index already equals the current selection.
                clockStyleAdapter.selectedPos = -1
                clockStyleAdapter.selectedPos = clockStyleIndex
            }
        }

        // Position 0 is always the no-background tile. Its image follows only the activity's
        // theme, not the stored "darktheme" value.
        val backgroundSettings = arrayListOf<Int>()
        if (activity?.isDarkTheme()!!) {
            backgroundSettings.add(R.drawable.nobackground)
        } else {
            backgroundSettings.add(R.drawable.nobgnew)
        }

        backgroundSettings.addAll(
            arrayListOf(
                R.drawable.background71,
                R.drawable.background72,
                R.drawable.background73,
                R.drawable.background74,
                R.drawable.background75,
                R.drawable.background76,
                R.drawable.background77,
                R.drawable.background78,
                R.drawable.background49,
                R.drawable.background52,
                R.drawable.background150,
                R.drawable.background46,
                R.drawable.background47,
                R.drawable.background48,
                R.drawable.background51,
                R.drawable.background27,
                R.drawable.background28,
                R.drawable.background29,
                R.drawable.background30,
                R.drawable.background31,
                R.drawable.background32,
                R.drawable.background33,
                R.drawable.background34,
                R.drawable.background35,
            )
        )



        binding.backgroundList?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.backgroundList?.adapter = backgroundStyleAdapter
                // A background tap records the position in three places: clockViewModel.position,
                // settingsViewModel.bgPos and settingHelper.selectedBg.
                backgroundStyleAdapter.onItemClick = { position ->
            clockViewModel.position=position
            settingsViewModel.bgPos.set(position)
            settingHelper.selectedBg = position
        }
        backgroundStyleAdapter.submitList(backgroundSettings)

        lifecycleScope.launch(Dispatchers.Default) {

            val backgroundIndex = settingsViewModel.getBackground()
            // The list holds 25 entries (1 + 24). Any saved index within the list is highlighted
            // on open.
            if(backgroundIndex < backgroundSettings.size) {
                // For example, a saved index of 25 or more skips this block, so no tile is
                // highlighted.
                withContext(Dispatchers.Main) {
                    binding.backgroundList?.requestFocus()
                    backgroundStyleAdapter.selectedPos = -1
                    backgroundStyleAdapter.selectedPos = backgroundIndex
                }
            }

        }
        // Spinner position 0 is "Large" and position 1 is "Medium".
        val arrayadapter = arrayListOf("Large", "Medium")
        val dropadapter = ArrayAdapter(requireContext(), R.layout.spinner_item, arrayadapter)
        dropadapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
        binding.clockSizeSpinner?.adapter = dropadapter
        // The label shows the saved hour format only when it is non-empty. Otherwise the text from
        // the layout stays.
        if (settingHelper?.hourformat?.isNotEmpty()!!) {
            binding.selectedFormat?.text = settingHelper?.hourformat.toString()
        }
        // Tapping the hour format row opens a popup anchored to that row, with one entry for each
        // format.
        binding.linearLayout6?.setOnClickWithView {
            val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_menu, null)
            val linearLayout6 = binding.linearLayout6
            val popupWidth =
                resources.getDimensionPixelSize(R.dimen.popup_width)

            val popupWindow = PopupWindow(
                popupView,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                true
            ).apply {
                elevation = 16f // shadow
                // With a background drawable set, an outside-touchable focusable popup is
                // dismissed by a tap outside it or by back.
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.popup_bg
                    )
                )
                animationStyle = android.R.style.Animation_Toast
            }
            // showAsDropDown already places the popup below the anchor, and these offsets shift it
            // further. For example, an anchor 600 px wide and 120 px high with popup_width 400
            // gives offsetX 100 and offsetY 104. The width used is the dimension resource, not the
            // popup's measured size.
            val offsetX = (linearLayout6!!.width - popupWidth) / 2

            val offsetY = (linearLayout6!!.height - 16f).toInt()

            popupWindow.showAsDropDown(linearLayout6!!, offsetX, offsetY)

            popupView.findViewById<View>(R.id.option1_12)?.setOnClickWithView {
                // "12 Hours" maps to position 0 and "24 Hours" to position 1. The label text and the
                // stored string must match.
                settingHelper?.hourformat = "12 Hours"
                settingsViewModel.hourFormatSelectedPos.set(0)
                binding.selectedFormat?.text = "12 Hours"
                popupWindow.dismiss()
            }

            popupView.findViewById<View>(R.id.option1_24)?.setOnClickWithView {
                settingHelper?.hourformat = "24 Hours"
                settingsViewModel.hourFormatSelectedPos.set(1)
                binding.selectedFormat?.text = "24 Hours"
                popupWindow.dismiss()
            }
        }

        // Index i of this list pairs with radio button option1_(i+1) in the sheet, and with
        // dateformatpos stored as the string of i.
        val dateformats = arrayListOf(
            resources.getString(R.string.date_format1),
            resources.getString(R.string.date_format2),
            resources.getString(R.string.date_format3),
            resources.getString(R.string.date_format4),
            resources.getString(R.string.date_format5),
            resources.getString(R.string.date_format6),
            resources.getString(R.string.date_format7),
            resources.getString(R.string.date_format8),

            )
        // The sheet is built anew on each tap, so its checked button always reflects the current
        // settingHelper.dateformat.
        binding.linearLayout7?.setOnClickWithView {
            val inflater = LayoutInflater.from(requireContext())
            val dialogView = inflater.inflate(R.layout.bottom_sheet_layout, null)
            bottomsheet4 = BottomSheetDialog(requireContext(), R.style.MyDialogTheme)
            bottomsheet4?.setContentView(dialogView)

            val options = arrayOf(
                dialogView.findViewById<RadioButton>(R.id.option1_1),
                dialogView.findViewById<RadioButton>(R.id.option1_2),
                dialogView.findViewById<RadioButton>(R.id.option1_3),
                dialogView.findViewById<RadioButton>(R.id.option1_4),
                dialogView.findViewById<RadioButton>(R.id.option1_5),
                dialogView.findViewById<RadioButton>(R.id.option1_6),
                dialogView.findViewById<RadioButton>(R.id.option1_7),
                dialogView.findViewById<RadioButton>(R.id.option1_8)
            )

            // Get currently used format position
            val currentFormat = settingHelper?.dateformat
            // The stored format string is matched back to its index. When nothing matches,
            // dateformatSelectedPos keeps whatever value it already had.
            for ((index, format) in dateformats.withIndex()) {
                if (currentFormat == format) {
                    settingsViewModel.dateformatSelectedPos.set(index)
                    dateFormatIndex = index
                    break
                }
            }

            val dateFormatSelectedPos = settingsViewModel.dateformatSelectedPos.get()

            // Only positions 0 to 7 check a button, so any other value leaves all eight unchecked.
            dateFormatSelectedPos.let { selectedPos ->
                if (selectedPos in options.indices) {
                    options[selectedPos]?.isChecked = true
                }
            }

            // Each button stores the pick in four places (the view model, dateFormatIndex,
            // settingHelper.dateformat and dateformatpos), updates the label and closes the sheet.
            for (i in options.indices) {
                options[i]?.setOnClickWithView {
                    settingsViewModel.dateformatSelectedPos.set(i)
                    dateFormatIndex = i
                    settingHelper?.dateformat = dateformats[i]
                    settingHelper?.dateformatpos = i.toString()
                    binding.selectedDateFormat?.text = dateformats[i]
                    bottomsheet4?.dismiss()
                    return@setOnClickWithView
                }
            }
            val backarrow4 = dialogView.findViewById<ImageView>(R.id.backarrow)
            backarrow4?.setOnClickWithView { bottomsheet4?.dismiss() }
            // An empty click handler on the sheet's root makes it clickable, so taps on its blank
            // area do nothing.
            val back = dialogView.findViewById<ConstraintLayout>(R.id.constraintLayout)
            back?.setOnClickWithView {}

            // Show the bottom sheet
            bottomsheet4?.show()
        }
        // This recomputes dateFormatIndex at load time without opening the sheet. A null or
        // unmatched format leaves it unchanged.
        val currentFormat = settingHelper.dateformat

        // Index of the saved date format among the available ones
        for ((index, format) in dateformats.withIndex()) {
            if (currentFormat != null && currentFormat == format) {
                dateFormatIndex = index
                break
            }
        }

        // The switches mirror settingHelper's flags. Of the switches shown here, only switch5 has
        // a listener that writes back at once; see below.
        binding.switch1?.isChecked = settingHelper!!.showdate
        binding.switch2?.isChecked = settingHelper!!.showday
        binding.switch3?.isChecked = settingHelper!!.talkingClock
        binding.switch5?.isChecked = settingHelper!!.taklingclockActual
        binding.switch4?.isChecked = settingHelper!!.showWeather
        binding.selectedColor?.setText(settingHelper?.bgcolor)
        // The palette lists the saved "selectedclockColor" first, then each fixed colour that
        // differs from it, so no entry repeats. For example, a saved "#00AB73" gives [#00AB73,
        // #0073B9, #00C7C0, #A2AD10], while a saved colour outside the fixed four gives five
        // entries.
        clockColors.clear()
        val getSelectedColor = SharedHelper.getString(requireContext(), "selectedclockColor").toString()
        if (getSelectedColor != "") clockColors.add(getSelectedColor)
        if (getSelectedColor != "#0073B9") clockColors.add("#0073B9")
        if (getSelectedColor != "#00C7C0") clockColors.add("#00C7C0")
        if (getSelectedColor != "#00AB73") clockColors.add("#00AB73")
        if (getSelectedColor != "#A2AD10") clockColors.add("#A2AD10")

        binding.colorList?.adapter = colorAdapter
        // The callback's first argument is an index into clockColors. The picked colour goes to
        // the view model, to settingHelper.bgcolor and to the label.
        colorAdapter.onColorSelected = { color, _ ->
            settingsViewModel.colorSelectedPos.set(color)
            settingsViewModel.setColor(clockColors.get(color))
            settingHelper.bgcolor = clockColors.get(color)
            binding.selectedColor?.text = clockColors.get(color)
        }
        // A copy is submitted, so the clear() on the next call of loadStylesData does not empty
        // the list the adapter holds.
        colorAdapter.submitList(ArrayList(clockColors))
        colorAdapter.notifyDataSetChanged()
        // The second palette is built the same way from "selectedclockColor2" and its own four
        // fixed colours.
        clockColors2.clear()
        val getSelectedColor2 = SharedHelper.getString(requireContext(), "selectedclockColor2").toString()
        if (getSelectedColor2 != "") clockColors2.add(getSelectedColor2)
        if (getSelectedColor2 != "#005F7D") clockColors2.add("#005F7D")
        if (getSelectedColor2 != "#105523") clockColors2.add("#105523")
        if (getSelectedColor2 != "#61005D") clockColors2.add("#61005D")
        if (getSelectedColor2 != "#002E59") clockColors2.add("#002E59")
        binding.colorList2?.adapter = clockColorAdapter2
        // Unlike the first palette, a pick here is written to SharedHelper immediately, so the
        // next load lists it first even if the screen is left without saving.
        clockColorAdapter2.onColorSelected = { color, _ ->
            settingsViewModel.colorSelectedPos2.set(color)
            settingsViewModel.setColor2(clockColors2.get(color))
            settingHelper.clockColor = clockColors2.get(color)
            SharedHelper.putString(requireContext(), "selectedclockColor2", clockColors2.get(color))
        }
        clockColorAdapter2.submitList(ArrayList(clockColors2))
        clockColorAdapter2.notifyDataSetChanged()

        // Section headers expand their section and collapse the others
        binding.layoutBackgrounds?.setOnClickWithView {
            // Tapping the header of the open section collapses it, leaving every section closed.
            if (backgroundexpanded) {
                hideBackgroundSection()
            } else {
                hideClockStyles()
                hideSizeFormats()
                hideDisplayOptions()
                backgroundexpanded = true
                binding.backgroundList?.visibility = View.VISIBLE
            }
        }
        binding.layoutDisplay?.setOnClickWithView {
            if (displayexpanded) {
                hideDisplayOptions()
            } else {
                hideClockStyles()
                hideBackgroundSection()
                hideSizeFormats()
                displayexpanded = true
                binding.displayLayout?.visibility = View.VISIBLE
            }
        }
        binding.layoutSizeFormats?.setOnClickWithView {
            if (sizeexpanded) {
                hideSizeFormats()
            } else {
                hideClockStyles()
                hideBackgroundSection()
                hideDisplayOptions()
                sizeexpanded = true
                binding.constraintLayout4?.visibility = View.VISIBLE
            }
        }
        binding.layoutWatchStyles?.setOnClickWithView {
            if (watchexpanded) {
                hideClockStyles()
            } else {
                hideBackgroundSection()
                hideSizeFormats()
                hideDisplayOptions()
                watchexpanded = true
                binding.clockStylesList?.visibility = View.VISIBLE
            }
        }
        // The back and close icons both go through the dispatcher, so the BackPressedCallback
        // registered in onViewCreated handles them the same way as the system back.
        binding.backArrow?.setOnClickWithView {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.closeIcon?.setOnClickWithView {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Reset is handled wholly by the view model and does not touch settingHelper here.
        binding.resetIcon?.setOnClickWithView {
            settingsViewModel.resetSettings()
        }
        // The eye shows the unsaved choices in the preview (CallbackDispatcher 6, then boolCallbackJ).
        binding.eyeImage?.setOnClickWithView(ApplySettingsCallback(this, 1))
        // This hides the loading overlay that onViewCreated made visible, once the view is ready.
        afterViewReady {
            binding.loadingLayout?.visibility = View.GONE
        }
        // Nothing above is persisted until this point. SaveSettingsCoroutine (ClickActionHandler
        // 3) reads the switches and the labels, stores night or day settings by the mode and goes
        // back.
        binding.saveButton?.setOnClickWithView { ClickActionHandler(3, this)(requireActivity()) }
        // Tapping anywhere on the row toggles switch5, and its listener below then writes the
        // flag, so the row and the switch update settingHelper the same way.
        binding.talkingClockLayout?.setOnClickWithView {
            binding.switch5?.toggle()
        }
        binding.switch5?.setOnCheckedChangeListener { _, isChecked ->
            settingHelper.taklingclockActual = isChecked
        }
        // Opens the talking clock information dialog.
        binding.imageView18?.setOnClickWithView {
            showTalkingDialog()
        }
        // "displaypermission" becomes "true" only after the overlay permission result reports a
        // grant. The switch and the view model flag both follow it.
        val savedPermission = SharedHelper.getString(requireContext(), "displaypermission")!!
        displayPermission = savedPermission
        // The initial state is set before the listener below is attached, so restoring a checked
        // switch does not launch the permission screen.
        binding.switch48?.isChecked = savedPermission == "true"
        if (displayPermission == "true") {
            settingsViewModel.state.overlayPermission.value = true
        } else {
            settingsViewModel.state.overlayPermission.value = false
        }
        // Turning the switch on opens the system overlay settings page for this package, and
        // activityLauncher handles the outcome. Turning it off stores "false" and stops
        // FloatingWindowService directly.
        binding.switch48?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().packageName)
                )
                activityLauncher.launch(intent)
            } else {
                displayPermission = "false"
                settingsViewModel.state.overlayPermission.value = false
                SharedHelper.putString(requireContext(), "displaypermission", displayPermission)
                requireContext().stopService(Intent(requireContext(), FloatingWindowService::class.java))
            }
        }
    }

    /**
     * The steps run in this order: the thank-you hand-off, showing the option layout and loading
     * overlay, choosing and observing the settings source, loadStylesData, and finally the back
     * callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is cleared before the callback runs, so each time it is set, the thank-you
        // callback fires once.
        if(settingsViewModel.state.isFromThankYou)
        {
            settingsViewModel.state.isFromThankYou=false
            thankYouCallback?.invoke(true)
        }
        // An exception anywhere in this block, for example from the !! on a null state.temperature
        // value, skips every later step including loadStylesData. The back callback after the
        // catch is still registered.
        try {
            analyticsViewModel.logEvent("SettingFragment_Shown", "SettingFragment")
            binding.eyeImage?.visibility = View.VISIBLE
            binding.optionsLayout?.visibility = View.VISIBLE
            binding.loadingLayout?.visibility = View.VISIBLE
            binding.progressBar1?.visibility = View.GONE
            settingHelper.selectedTem = settingsViewModel.state.temperature?.value!!
            val sharedPref: String? = SharedHelper.getString(requireActivity(),"selectedlang")
            // Arabic, Persian and Urdu ("ar", "fa", "ur") get the forward-pointing arrow as their
            // back icon. Other languages get back_arrow, and an unset language keeps the layout's
            // image.
            if (!sharedPref.isNullOrEmpty()){
                when(sharedPref){
                    "ar","fa","ur"->{ binding.backArrow?.setImageResource(R.drawable.ic_baseline_arrow_forward_24)}
                    else->{binding.backArrow?.setImageResource(R.drawable.back_arrow)}
                }
            }
            // A fresh open, not a return from the preview, drops an earlier preview's copy (the
            // returned screens' observers below skip the null).
            if (settingsViewModel.state.usedObject == "saved") settingsViewModel.repository.currentSetting.value = null
            // In night mode the stored row comes from the repository's night state, and the alarm
            // time label is shown.
            if (settingsViewModel.state.mode == "night") {
                if ( settingsViewModel.state.usedObject == "saved"){
                    settingsViewModel.loadSettings()
                    // The view's owner delivers only once started, after loadStylesData below has
                    // read settingHelper, so the row at hand is applied now as well.
                    settingsViewModel.repository.nightSettingState.value?.let { applyStoredRow(it.toSettingHelper(it)) }
                    settingsViewModel.repository.nightSettingState.observe(viewLifecycleOwner) { night ->
                        night?.let { applyStoredRow(it.toSettingHelper(it)) }
                    }
                        // Observers registered with viewLifecycleOwner live as long as the
                        // fragment's view, not the activity.
                        settingsViewModel.state.alarmtime?.observe(
                            viewLifecycleOwner,
                            Observer { timeString ->
                                binding.time?.visibility = View.VISIBLE
                                binding.time?.text = timeString
                            })
                }
                else if ( settingsViewModel.state.usedObject == "useTempObj") {
                    // This observer is registered against the activity, so it keeps receiving for
                    // as long as the activity lives, not just this view.
                    settingsViewModel.state?.temporarySettings?.observe(
                        requireActivity(),
                        Observer { settingHelper ->
                            if (settingHelper != null) this@SettingsFragment.settingHelper = settingHelper
                            binding.time?.visibility = View.VISIBLE
                            // The label takes the alarm time's value at each delivery. In this
                            // branch the alarm time itself is not observed.
                            binding.time?.text = settingsViewModel.state.alarmtime.value
                        })
                }


            } else {
                // In day mode the time label is cleared on each delivery, and saved rows pass
                // through applyStoredRow.
                if (settingsViewModel.state.usedObject == "saved") {
                    settingsViewModel.loadSettings()
                    settingsViewModel.state.savedSettings?.observe(
                        requireActivity(),
                        Observer { settingHelper ->
                            binding.time?.text = null
                            // Null while no row is stored for this style: its defaults stay.
                            if (settingHelper != null) this@SettingsFragment.settingHelper = settingHelper
                            applyStoredRow(settingHelper)
                        })


                } else if (settingsViewModel.state.usedObject == "useTempObj") {
                    // Here a delivery only swaps settingHelper. It does not rerun loadStylesData,
                    // so views that are already filled keep their earlier values.
                    settingsViewModel.state?.temporarySettings?.observe(
                        requireActivity(),
                        Observer { settingHelper ->
                            binding.time?.text = null
                            // Null once a fresh open has dropped the copy.
                            if (settingHelper != null) this@SettingsFragment.settingHelper = settingHelper
                        })

                }
            }
            // This reads settingHelper as it stands at this point. Values that arrive later reach
            // the views only through applyStoredRow.
            loadStylesData()
        } catch (e: Exception) {
        }
        // Tied to viewLifecycleOwner, the callback is removed when this view is destroyed, so a
        // recreated view registers a new one.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressedCallback(this)
        )
    }


    /**
     * The shown screen takes the stored row (ApplySettingsCallback 0: the form, and its colours
     * under the keys the palettes list first and the save reads); earlier screens' observers live
     * on, and a save (its button disabled) clears the keys as it ends. A null row is skipped.
     */
    private fun applyStoredRow(row: SettingHelper?) {
        // The check is true while the save button is enabled and also when the binding has no such
        // button, since null is not false. isAdded stops a delivery from reaching a fragment that
        // is no longer attached.
        if (isAdded && binding.saveButton?.isEnabled != false) ApplySettingsCallback(this, 0)(row)
    }

    /**
     * Each hide function clears its section's flag, hides the body, switches to the closed arrow
     * and the unselected icon, and resets the title to the regular font loaded from assets.
     */
    fun hideSizeFormats() {
        sizeexpanded = false
        binding.constraintLayout4?.setVisibility(View.GONE)
        binding.imageView14?.setImageResource(R.drawable.close_arrow)
        binding.imageView15?.setImageResource(R.drawable.sizeformats)
        binding.formats?.setTypeface(
            Typeface.createFromAsset(
                requireContext().assets,
                "inter_regular.ttf"
            )
        )
    }

    /**
     * Collapses the display options section.
     */
    fun hideDisplayOptions() {
        displayexpanded = false
        binding.displayLayout?.setVisibility(View.GONE)
        binding.imageView16?.setImageResource(R.drawable.close_arrow)
        binding.imageView17?.setImageResource(R.drawable.displayoptions)
        binding.displayOptions?.setTypeface(
            Typeface.createFromAsset(
                requireContext().assets,
                "inter_regular.ttf"
            )
        )
    }

    /**
     * Collapses the backgrounds list.
     */
    fun hideBackgroundSection() {
        backgroundexpanded = false
        binding.backgroundList?.setVisibility(View.GONE)
        binding.imageView13?.setImageResource(R.drawable.close_arrow)
        binding.imageView12?.setImageResource(R.drawable.bacgrounds)
        binding.backgroundsLabel?.typeface = Typeface.createFromAsset(
            requireContext().assets,
            "inter_regular.ttf"
        )
    }

    /**
     * Collapses the clock styles list.
     */
    fun hideClockStyles() {
        watchexpanded = false
        binding.clockStylesList?.setVisibility(View.GONE)
        binding.imageView10?.setImageResource(R.drawable.close_arrow)
        binding.imageView11?.setImageResource(R.drawable.watch_unselected)
        binding.textView12?.setTypeface(
            Typeface.createFromAsset(
                requireContext().assets,
                "inter_regular.ttf"
            )
        )
    }

    /**
     * "saved" always inflates a fresh binding. The temporary mode reuses the first root it
     * inflated, keeping its views and their state.
     */
    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any exception, including the cast failing when the host is not MainActivity, makes this
        // return null. Android then calls no onViewCreated for this fragment.
        return try {
            Log.e("ActivityName", "onCreateView:45454554  ${settingsViewModel.state.usedObject}   ${rootLayout}", )
            if ( settingsViewModel.state.usedObject == "saved") {
                binding = SettingsBinding.inflate(layoutInflater)
                rootLayout = binding.root
                val act = requireActivity() as MainActivity
            } else if(rootLayout==null) {
                binding = SettingsBinding.inflate(layoutInflater)
                rootLayout = binding.root
                val act = requireActivity() as MainActivity
            }
            rootLayout as ViewGroup
        } catch (e: Exception) {
            null
        }


    }

    /**
     * A fresh dialog is built on each call, and its save button only dismisses it.
     */
    private fun showTalkingDialog() {
        alertDialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).create()
        val dialogView = LayoutInflater.from(requireContext()).inflate(
            R.layout.talking_bottomsheet, null
        )
        alertDialog?.setView(dialogView)
        val saveBtn = dialogView.findViewById<View>(R.id.savebtn)
        saveBtn?.setOnClickWithView {
            alertDialog?.dismiss()
        }
        alertDialog?.show()
    }

    /**
     * Mirrors the stored "displaypermission" value: "true" or "false".
     */
    private var displayPermission: String = ""
    /**
     * Registered in a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires. The result code is ignored, and only canDrawOverlays
     * decides the outcome.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        if (Settings.canDrawOverlays(requireContext())) {
            // Permission granted
            displayPermission = "true"
            settingsViewModel.state.overlayPermission.value = true
            SharedHelper.putString(requireContext(), "displaypermission", displayPermission)
            requireContext().startService(Intent(requireContext(), FloatingWindowService::class.java))
        } else {
            Toast.makeText(
                requireContext(),
                "You need to grant permission to display over other apps",
                Toast.LENGTH_SHORT
            ).show()
            // Unchecking the switch fires its listener's off branch, which also stores "false" and
            // stops FloatingWindowService.
            binding.switch48?.isChecked = false
            displayPermission = "false"
            settingsViewModel.state.overlayPermission.value = false
        }
    }
    /**
     * Both palettes are cleared and rebuilt on each call of loadStylesData, and the colour
     * callbacks index into them by position.
     */
    private val clockColors = ArrayList<String>()
    private val clockColors2 = ArrayList<String>()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
