/*
 * Pre-draw hook that keeps a floating action button implementation's cached rotation in step with
 * its view. Before each frame it reads the view rotation. Only when that differs from fab.rotation
 * does it store the new value and call updateFromViewRotation.
 */
package app.fab.impl;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public FabPreDrawListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        float rotation = this.fab.view.getRotation();
        if (this.fab.rotation != rotation) {
            this.fab.rotation = rotation;
            this.fab.updateFromViewRotation();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
