package wallpaper

import android.speech.tts.TextToSpeech
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService
import java.util.Locale

/**
 * Sets the wallpaper's speech to the device language once the engine is ready.
 */
class TtsInitListener(private val service: ClockKLiveWallpaperService) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            service.tts?.setLanguage(Locale.getDefault())
        }
    }
}
