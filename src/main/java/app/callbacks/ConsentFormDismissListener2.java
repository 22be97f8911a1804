package app.callbacks;

import android.util.Log;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormDismissListener2 implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentFormDismissListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // Only a dismissal that reports an error, while ads may already be requested, stores "yes"
        // under "consentuser", logs the message and calls onConsentAccepted. When the error is null, nothing happens here.
        if (error != null && UserMessagingPlatform.getConsentInformation(this.activity).canRequestAds()) {
            SharedHelper.Companion.getClass();
            String consentuser = "consentuser";
            String yes = "yes";

            SharedHelper.Companion.putString(this.activity, consentuser, yes);
            Log.e("abc", "abc-3 " + error.getMessage());
            MainActivity.onConsentAccepted(this.activity);
        }
    }
}
