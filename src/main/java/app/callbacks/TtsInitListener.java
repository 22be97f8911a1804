/*
 * A text-to-speech initialization listener whose onInit ignores the status and changes no state,
 * whether initialization succeeded or failed.
 */
package app.callbacks;

import android.speech.tts.TextToSpeech;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.CydaVioLandscapeActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        int index = CydaVioLandscapeActivity.defaultIndex;
    }
}
