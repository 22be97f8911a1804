/*
 * Click handler for one weekday label in the alarm editor. It flips that day's mask in the
 * fragment's pendingPosition, recolours the label and swaps its circle background. It then enables
 * or disables the binding's titleText, depending on whether any day is still selected. The
 * listener reads and writes the fragment's state directly, so it shares pendingPosition with
 * everything else in the fragment that uses it.
 */
package alarm.coroutines;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment;

import app.extensions.AlarmExtensions;
import app.binding.DetailSettingsBinding;

public final class DayToggleListener implements View.OnClickListener {
    /**
     * Mask that this label ORs into pendingPosition and removes from it.
     */
    public final int dayFlag;
    public final TextView dayView;
    public final AddAlarmFragment fragment;

    public DayToggleListener(AddAlarmFragment addAlarmFragment, int i, TextView textView) {
        this.fragment = addAlarmFragment;
        this.dayFlag = i;
        this.dayView = textView;
    }

    @Override
    public final void onClick(View view) {
        Log.i("ActivityName", "daysFun: 2332423432  " + this.fragment.defaultAlarm.getDays());

        int selectedDays = this.fragment.pendingPosition;
        // The day counts as selected if any bit of its mask is already set.
        boolean isNotSelected = (selectedDays & this.dayFlag) == 0;

        if (isNotSelected) {
            this.dayView.setTextColor(this.fragment.getResources().getColor(R.color.dayselected));
            this.fragment.pendingPosition = this.fragment.pendingPosition | this.dayFlag;
        } else {
            // clear this day's bit
            this.fragment.pendingPosition = (selectedDays | this.dayFlag) - this.dayFlag;
            this.dayView.setTextColor(this.fragment.getResources().getColor(R.color.daynonactive));
        }

        // isNotSelected was captured before the toggle, so true here means the day has just been
        // turned on and gets the selected circle.
        this.dayView.setBackground(this.fragment.getCircleDrawable(isNotSelected));

        Log.i("ActivityName", "daysFun: 45544545 " + this.fragment.pendingPosition + " ");

        // With no day left, titleText is greyed, given the disabled background and disabled so it
        // cannot be tapped; otherwise all three are restored. Every binding lookup is null-checked
        // because getBinding can return null.
        if (this.fragment.pendingPosition == 0) {
            DetailSettingsBinding detailSettingsBinding = this.fragment.getBinding();
            if (detailSettingsBinding != null) {
                TextView view2 = detailSettingsBinding.titleText;
                if (view2 != null) {
                    view2.setTextColor(this.fragment.getResources().getColor(R.color.daynotselected));
                }
            }
            DetailSettingsBinding detailSettingsBinding2 = this.fragment.getBinding();
            if (detailSettingsBinding2 != null && (detailSettingsBinding2.titleText) != null) {
                detailSettingsBinding2.titleText.setBackgroundResource(R.drawable.bgsavebtndisable);
            }
            DetailSettingsBinding detailSettingsBinding3 = this.fragment.getBinding();
            if (!(detailSettingsBinding3 == null || (detailSettingsBinding3.titleText) == null)) {
                detailSettingsBinding3.titleText.setEnabled(false);
            }
        } else {
            DetailSettingsBinding detailSettingsBinding4 = this.fragment.getBinding();
            if (detailSettingsBinding4 != null && (detailSettingsBinding4.titleText) != null) {
                detailSettingsBinding4.titleText.setTextColor(this.fragment.getResources().getColor(R.color.dayselected));
            }
            DetailSettingsBinding detailSettingsBinding5 = this.fragment.getBinding();
            if (detailSettingsBinding5 != null && (detailSettingsBinding5.titleText) != null) {
                detailSettingsBinding5.titleText.setBackgroundResource(R.drawable.filledbtnpresseffect);
            }
            DetailSettingsBinding detailSettingsBinding6 = this.fragment.getBinding();
            if (detailSettingsBinding6 != null && (detailSettingsBinding6.titleText) != null) {
                detailSettingsBinding6.titleText.setEnabled(true);
            }
        }

        if (this.fragment.defaultAlarm.getDays() <= 0) {
            this.fragment.defaultAlarm.getAlarmTimeInMinutes();
            AlarmExtensions.getCurrentDayMinutes();
        }
    }
}
