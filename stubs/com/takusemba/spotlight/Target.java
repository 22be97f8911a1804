// Stand-in for com.takusemba:spotlight (not served by Maven Central): one step of a spotlight,
// an anchor view to light up and an overlay view shown over the dimmed screen.
package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.effet.EmptyEffect;
import com.takusemba.spotlight.effet.Effect;
import com.takusemba.spotlight.shape.RoundedRectangle;
import com.takusemba.spotlight.shape.Shape;

public final class Target {
    public final PointF anchor;
    /**
     * Kept but never drawn here, since Spotlight in this stub only dims the screen; the library
     * draws the shape as the hole and the effect around it.
     */
    public final Shape shape;
    public final Effect effect;
    public final View overlay;
    public final OnTargetListener listener;

    Target(PointF anchor, Shape shape, Effect effect, View overlay, OnTargetListener listener) {
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static final class Builder {
        private PointF anchor = new PointF(0f, 0f);
        private Shape shape = new RoundedRectangle(100f, 100f, 16f);
        private Effect effect = new EmptyEffect();
        private View overlay;
        private OnTargetListener listener;

        /** Centres the target on the view's middle, in window coordinates. */
        public Builder setAnchor(View view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            anchor = new PointF(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
            return this;
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setEffect(Effect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setOnTargetListener(OnTargetListener listener) {
            this.listener = listener;
            return this;
        }

        public Target build() {
            return new Target(anchor, shape, effect, overlay, listener);
        }
    }
}
