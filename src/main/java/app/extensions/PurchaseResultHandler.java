/*
 * Callback taking a Boolean: true loads the ringtone list for requestCode through
 * ExtensionsKt.loadRingtoneList; false shows error as a toast and hands callback an empty
 * ArrayList.
 */
package app.extensions;

import android.app.Activity;

import java.util.ArrayList;

import functions.Callback;

import common.Unit;

public final class PurchaseResultHandler implements Callback {
    public final Activity activity;
    public final int requestCode;
    public final Callback callback;
    public final Exception error;

    public PurchaseResultHandler(Activity activity, int requestCode, Callback callback, Exception error) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Object invoke(Object p) {
        // p must be a non-null Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        if ((Boolean) p)
            ExtensionsKt.loadRingtoneList(requestCode, activity, callback);
        else {
            AlarmExtensions.showErrorToast(activity, error);
            callback.invoke(new ArrayList<>());
        }
        return Unit.INSTANCE;
    }
}
