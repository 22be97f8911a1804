/*
 * Click listener whose behaviour is picked by kind: 0 treats target as a View and callback as a
 * Callback, and any other value treats target as a Snackbar and callback as a
 * View.OnClickListener.
 */
package app.extensions;

import android.view.View;

import androidx.appcompat.widget.s1_2;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import functions.Callback;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ClickAction(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.kind;
        final Object callback = this.callback;
        final Object instance = this.target;
        switch (action) {
            case 0: {
                View button = (View) instance;
                Callback clickCallback = (Callback) callback;
                // The button is disabled before the callback runs; an s1_2 built from the button
                // and 9 is then scheduled to run 2000 ms later.
                button.setEnabled(false);
                clickCallback.invoke(button);
                ViewExtensions.runDelayed(new s1_2(button, 9), 2000L);
                break;
            }
            default: {
                BaseTransientBottomBar snack = (Snackbar) instance;
                View.OnClickListener listener = (View.OnClickListener) callback;
                int[] snackbarAttrs = Snackbar.D;
                // The wrapped listener gets the clicked view first, and only afterwards is b(1)
                // called on the snackbar.
                listener.onClick(view);
                snack.b(1);
                break;
            }
        }
    }
}
