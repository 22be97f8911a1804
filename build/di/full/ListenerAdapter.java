package app.di;

import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Adapts one delegate to three callback types. Each callback casts the delegate to its own type,
 * so a delegate of the wrong type throws ClassCastException.
 */
public final class ListenerAdapter implements ActivityResultCallback,
        b7.n_2.a_2,
        OnSuccessListener {
    public final Object delegate;

    public ListenerAdapter(Object i) {
        this.delegate = i;
    }

    @Override
    public final void onActivityResult(Object resultValue) {
        BindingActivity activity = (BindingActivity) this.delegate;
        if ((Boolean) resultValue) {
            activity.getClass();
        } else {
            activity.getClass();
        }
    }

    @Override
    public final Object apply(Object resultValue) {
        b7.n_2 store = (b7.n_2) this.delegate;
        Cursor cursor = (Cursor) resultValue;
        store.getClass();
        // Reads every row, taking column 0 as an int and column 1 as a string. An empty cursor
        // passes nothing on.
        while (cursor.moveToNext()) {
            int number = cursor.getInt(0);
            String name = cursor.getString(1);
            store.c(number, x6.c_2.a_2.MESSAGE_TOO_OLD, name);
        }
        // The result is always null.
        return null;
    }

    @Override
    public final void onSuccess(Object resultValue) {
        ((kotlin.jvm.functions.Function1) this.delegate).invoke(resultValue);
    }
}
