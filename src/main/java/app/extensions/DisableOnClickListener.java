package app.extensions;

import android.view.View;

import androidx.appcompat.widget.t1_2;

import functions.Callback;

public final class DisableOnClickListener implements View.OnClickListener {
    public final View view;
    public final Callback callback;

    public DisableOnClickListener(View view, Callback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // This acts on the stored view, not the clicked one. It is disabled before the callback,
        // and the task is scheduled 300 ms later.
        View v = this.view;
        v.setEnabled(false);
        this.callback.invoke(v);
        ExtensionsKt.runDelayed(new t1_2(v, 8), 300L);
    }
}
