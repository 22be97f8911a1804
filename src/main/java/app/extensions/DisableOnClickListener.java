/*
 * Click listener that disables a view, runs a callback with it, and enables it again 300 ms later.
 */
package app.extensions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisableOnClickListener implements View.OnClickListener {
    public final View view;
    public final Function1<? super View, Unit> callback;

    public DisableOnClickListener(View view, Function1<? super View, Unit> callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        View v = this.view;
        // Acts on the stored view, not on the view passed to onClick.
        v.setEnabled(false);
        this.callback.invoke(v);
        ViewExtensions.runDelayed(() -> v.setEnabled(true), 300L);
    }
}
