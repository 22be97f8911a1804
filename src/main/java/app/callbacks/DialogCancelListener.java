/*
 * A dialog button click listener that cancels the dialog for every button, whatever whichButton
 * value it receives.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        int flag = MainActivity.DEFAULT_INDEX;
        dialog.cancel();
    }
}
