/*
 * Shows a full-screen clock preview and applies the chosen template and background when asked.
 * onCreateView inflates the binding, and onViewCreated sends every touch on the root to a
 * GestureDetector. A double tap speaks the current time, and a single tap hides or shows the
 * image, title and subtitle. saveAndApply stores the selection in SharedHelper, saves it through
 * SettingViewModel as a night or normal setting, and shows a toast. The gestures, the background
 * and the saving all read the shared settingHelper state, and onDestroyView releases the speech
 * engine.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import app.ads2.AnalyticsViewModel
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.injection.HiltBaseFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.PreviewFragmentBinding
import app.callbacks.AppSettingFlagAction
import app.callbacks2.ViewActionCallback
import app.extensions.isDarkTheme
import app.extensions.runIfActivityAvailable
import app.extensions.showToast
import app.home.callbacks.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing.OfferViewModel
import app.settings.ui.SettingViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Silences deprecation warnings across the class, such as the one-argument Resources.getColor used
 * for the plain background.
 */
@Suppress("DEPRECATION")
class PreviewFragment : HiltBaseFragment(), View.OnTouchListener {
    /**
     * Set in onCreateView to the binding's root; it is both the returned view and the touch
     * target.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * Scoped to this fragment, unlike the activity-scoped models below; every save in saveAndApply
     * goes through it.
     */
    val previewViewModel: SettingViewModel by viewModels()

    /**
     * Starts as a default instance; gestures, background and saving read its values at the moment
     * they run.
     */
    var settingHelper = SettingHelper()
    val eventViewModel: AnalyticsViewModel by activityViewModels()
    private val settingsViewModel: HomeViewModel by activityViewModels()
    var previewView: View? = null
    val clockViewModel: OfferViewModel by viewModels()
    var binding: PreviewFragmentBinding? = null
    val logTag = "TAG"
    /**
     * Created in onViewCreated only when the activity is available, which is why onDestroyView
     * checks isInitialized before shutting it down.
     */
    lateinit var textToSpeech: TextToSpeech
    /**
     * Stays null until onViewCreated; onTouch uses a safe call, so earlier touches are consumed
     * but ignored.
     */
    var gestureDetector: GestureDetector? = null
    private var controlsHidden = false
    /** Cleared when the preview is closed from its back button. */
    var isPreviewVisible = true

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Registered at construction, as the Activity Result API requires. Applying happens only if
     * overlay permission is granted once the settings screen returns; a refusal does nothing.
     */
    private val overlayResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (Settings.canDrawOverlays(requireContext())) {
                saveAndApply()
            }
        }

    /**
     * Applies whatever the returned result is, with no permission check.
     */
    private val permissionResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            saveAndApply()
        }

    /**
     * Nested inside the fragment, so it can read the private controlsHidden flag through the held
     * fragment reference.
     */
    class GestureListener(private val fragment: PreviewFragment) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (fragment.settingHelper.taklingclockActual!!) {
                // Only the exact text "12 Hours" selects 12-hour speech; any other value uses
                // 24-hour. At 14:05 that gives "02:05 PM" (locale-dependent) versus "14:05".
                if (fragment.settingHelper.hourformat == "12 Hours") {
                    val currentTime = SimpleDateFormat(
                        "hh:mm aa", Locale.getDefault()
                    ).format(Date())
                    // QUEUE_FLUSH drops speech still playing, so quick repeated double taps do not
                    // pile up.
                    fragment.textToSpeech.speak(
                        currentTime, TextToSpeech.QUEUE_FLUSH, null, null
                    )
                } else {
                    val currentTime =
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                    fragment.textToSpeech.speak(
                        currentTime, TextToSpeech.QUEUE_FLUSH, null, null
                    )
                }
            }
            return true
        }

        /**
         * Fires only once the detector is sure no second tap follows, so a double tap never also
         * toggles the controls.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Each confirmed tap flips the flag and the three views together, so they always share
            // one visibility.
            if (!fragment.controlsHidden) {
                fragment.controlsHidden = true
                fragment.binding!!.imageView.visibility = View.GONE
                fragment.binding?.titleText?.visibility = View.GONE
                fragment.binding?.subtitleText?.visibility = View.GONE

            } else {
                fragment.controlsHidden = false
                fragment.binding!!.imageView.visibility = View.VISIBLE
                fragment.binding?.titleText?.visibility = View.VISIBLE
                fragment.binding?.subtitleText?.visibility = View.VISIBLE
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * Has three outcomes. With choice "bg" and background "0", the root gets the solid main_bg
     * color. With "bg" and any other background, the image view is shown and tagged with that id
     * string; no image is loaded here. Any other choice hides the image.
     */
    fun applyBackground(view: ImageView) {
        if (settingHelper.selectedChoice == "bg") {
            // Turned into text before comparing, so a background value of 0 becomes "0" and
            // selects the solid color.
            val selectedBg = settingHelper.selectedBg.toString()
            if (selectedBg == "0") {
                binding?.rootView?.setBackgroundColor(resources.getColor(R.color.main_bg))
            } else {
                binding?.backgroundImage?.visibility = View.VISIBLE
                runIfActivityAvailable {
                    view.tag = selectedBg
                }
            }
        } else {
            runIfActivityAvailable {
                binding?.backgroundImage?.visibility = View.GONE
            }
        }
    }

    fun observeUpdates() {
        try {
            // The observer is tied to the fragment view's lifecycle. The binding is still
            // null-checked. Any exception here, such as the view lifecycle being unavailable, is
            // swallowed.
            settingsViewModel.weatherLiveData.observe(viewLifecycleOwner) {
                binding?.let { applyBackground(it.backgroundImage) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Disables and clears the title first and shows the progress bar that matches the choice: the
     * second bar for "bg", the first otherwise. The launched work then runs on the main thread,
     * apart from the night save.
     */
    fun saveAndApply() {
        binding?.titleText?.isEnabled = false
        if (settingHelper.selectedChoice == "bg") {
            binding?.progressBar?.visibility = View.GONE
            binding?.secondProgressBar?.visibility = View.VISIBLE
        } else {
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.secondProgressBar?.visibility = View.GONE
        }
        binding?.titleText?.text = ""
        runIfActivityAvailable {
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    // Set before settingHelper is converted or saved below, so both save paths see
                    // it set.
                    settingHelper.isapply = true
                    // Launched from the main thread, so it runs after the enclosing block
                    // finishes, not in the order written.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val x = settingHelper.selectedTem
                        SharedHelper.putString(requireContext(), "selectedTemp", x.toString())
                        // Templates 0–3 and 8–20 count as digital, and everything else, such as
                        // 4–7 or 21, as analog. For example, 12 gives "digital" and 5 gives
                        // "analog".
                        when (x) {
                            0, 1, 2, 3 -> {
                                SharedHelper.putString(requireContext(), "selectedoption", "digital")
                            }

                            8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 -> {
                                SharedHelper.putString(requireContext(), "selectedoption", "digital")
                            }

                            else -> {
                                SharedHelper.putString(requireContext(), "selectedoption", "analog")
                            }
                        }
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        val x = settingHelper.selectedBg
                        SharedHelper.putString(requireContext(), "selectedBG", x.toString())
                    }
                    // Night mode converts the settings and saves them on the view model's scope,
                    // so that save can outlive this fragment's lifecycle.
                    if (previewViewModel.repository.previewMode == "night") {
                        val nightTemp = settingHelper.toNightSettingHelper(settingHelper)
                        previewViewModel.viewModelScope.launch(Dispatchers.IO) {
                            previewViewModel.repository.saveNightSetting(nightTemp)
                        }
                    } else {
                        previewViewModel.saveTempSetting(settingHelper)
                    }
                    // These flags are set right after the save is started, and initialize is
                    // called last.
                    previewViewModel.repository.savedMode = "saved"
                    previewViewModel.setThemeIndex(settingHelper.selectedTem)
                    previewViewModel.repository.lastAction = "yes"
                    previewViewModel.initialize()
                }
                // The toast waits for the block above but not for the jobs it launched or for the
                // night save.
                withContext(Dispatchers.Main) {
                    activity?.showToast("Applied Successfully")
                }
            }
        }
    }

    /**
     * Tints the text view's compound drawables with the given color resource. SRC_IN keeps each
     * drawable's shape and alpha but swaps its color, and empty drawable slots are skipped.
     */
    fun setDrawableTint(view: TextView, color: Int) {
        for (drawable: Drawable? in view.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(view.context, color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Opens a bottom sheet that asks for overlay permission, with an illustration matched to the
     * dark or light theme. Allow dismisses the sheet and opens the system overlay screen through
     * overlayResultLauncher. Cancel is optional in the layout and only dismisses.
     */
    fun showOverlayPermissionDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.overlay_permission_dialog, null)
        dialog.setContentView(view)
        val allowButton = view.findViewById<TextView>(R.id.textView15)!!
        val image = view.findViewById<ImageView>(R.id.imageView35)!!
        val cancelButton: TextView? = view.findViewById(R.id.textView1512)
        val context = requireContext()
        if (context.isDarkTheme()) {
            image.setImageResource(R.drawable.over_asset_dark)
        } else {
            image.setImageResource(R.drawable.group1298324)
        }
        allowButton.setOnClickListener {
            dialog.dismiss()
            overlayResultLauncher.launch(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().packageName)
                )
            )
        }
        cancelButton?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Inflates with the fragment's own layoutInflater, not the passed one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        try {
            binding = PreviewFragmentBinding.inflate(layoutInflater)
            rootLayout = binding?.rootView
            // Only checks the host type and discards the result. Any other host throws, and the
            // catch returns null, so the fragment gets no view.
            requireActivity() as MainActivity

            return rootLayout as ViewGroup
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Always returns true, so the root consumes every touch and only the gesture detector reacts.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        gestureDetector?.onTouchEvent(event!!)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(logTag, "onViewCreated: 09876556789")
        // Logged each time the view is created.
        eventViewModel.logEvent("PreviewFragment_Shown", "PreviewFragment")
        runIfActivityAvailable {
            // The detector is built before the touch listener is attached, so touches find it
            // ready; the speech init callback ignores its status.
            textToSpeech = TextToSpeech(requireContext()) { }
            gestureDetector = GestureDetector(requireContext(), GestureListener(this))
            rootLayout?.setOnTouchListener(this)
        }
        runIfActivityAvailable {
            observeUpdates()
        }
        // Hands on the preview's buttons, then loads the face of the selected style as its
        // settings arrive.
        runIfActivityAvailable { AppSettingFlagAction(this, 4)(it) }
        runIfActivityAvailable { ViewActionCallback(this, 3)(it) }
    }

    override fun onDestroyView() {
        // Releases the speech engine with the view, since the engine was created in onViewCreated.
        if (::textToSpeech.isInitialized) textToSpeech.shutdown()
        super.onDestroyView()
    }

}
