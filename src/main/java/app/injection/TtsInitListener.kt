/*
 * Once the text-to-speech engine reports successful setup, sets the preview fragment's engine to
 * the device's default locale, and does nothing on failure.
 */
package app.injection

import android.speech.tts.TextToSpeech
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import java.util.Locale

class TtsInitListener(
    private val fragment: PreviewFragment
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The fragment's textToSpeech must already be assigned when onInit is called, since it
            // is read here.
            fragment.textToSpeech.setLanguage(Locale.getDefault())
        }
    }
}
