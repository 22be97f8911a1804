/*
 * Cleans up the sound picker when its dialog closes. The fragment's sounds list is emptied, the
 * adapter is given an empty list and fully refreshed, and the media player is stopped and then
 * reset.
 */
package alarm.coroutines;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;
import app.alarm.fragment.AlarmSoundAdapter;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment;

import java.util.ArrayList;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final AddAlarmFragment fragment;

    public DismissListener(AddAlarmFragment addAlarmFragment) {
        this.fragment = addAlarmFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            // The backing list is cleared as well as the adapter's list, so both start empty next
            // time.
            this.fragment.sounds.clear();
            AlarmSoundAdapter listAdapter = this.fragment.soundAdapter;
            if (listAdapter != null) {
                listAdapter.submitList(new ArrayList<>());
            }
            RecyclerView.Adapter<?> adapter = this.fragment.soundAdapter;
            if (adapter != null) {
                // Forces a full redraw in addition to the list submission.
                adapter.notifyDataSetChanged();
            }
            MediaPlayer mediaPlayer = this.fragment.mediaPlayer;
            if (mediaPlayer != null) {
                // Any exception ends the cleanup early and is swallowed; for example, if stop
                // throws IllegalStateException, reset is skipped and the dismiss still completes.
                mediaPlayer.stop();
            }
            MediaPlayer mediaPlayer2 = this.fragment.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.reset();
            }
        } catch (Exception e) {
        }
    }
}
