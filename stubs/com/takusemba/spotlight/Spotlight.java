// Stand-in for com.takusemba:spotlight (not served by Maven Central): shows its targets one at a
// time over the activity, each as a dimmed layer with the target's overlay view on top.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class Spotlight {
    private final ViewGroup container;
    private final FrameLayout layer;
    private final List<Target> targets;
    private final OnSpotlightListener listener;
    private int currentIndex = -1;

    Spotlight(Activity activity, List<Target> targets, int backgroundColor, OnSpotlightListener listener) {
        this.container = (ViewGroup) activity.getWindow().getDecorView();
        this.layer = new FrameLayout(activity);
        // Only a flat fill: nothing here reads a target's shape or effect, so unlike the library
        // no hole is cut around the anchor and the anchor stays dimmed.
        this.layer.setBackgroundColor(backgroundColor);
        this.layer.setClickable(true);
        this.targets = new ArrayList<>(targets);
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void start() {
        container.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onStarted();
        }
        show(0);
    }

    /** Ends the current target and shows the one at index; an index out of range finishes. */
    public void show(int index) {
        if (currentIndex >= 0 && currentIndex < targets.size()) {
            Target current = targets.get(currentIndex);
            layer.removeAllViews();
            if (current.listener != null) {
                current.listener.onEnded();
            }
        }
        if (index < 0 || index >= targets.size()) {
            finish();
            return;
        }
        currentIndex = index;
        Target target = targets.get(index);
        if (target.overlay != null) {
            if (target.overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
            }
            layer.addView(target.overlay);
        }
        if (target.listener != null) {
            target.listener.onStarted();
        }
    }

    public void next() {
        show(currentIndex + 1);
    }

    public void previous() {
        show(currentIndex - 1);
    }

    public void finish() {
        if (layer.getParent() == null) {
            return;
        }
        layer.removeAllViews();
        container.removeView(layer);
        currentIndex = -1;
        if (listener != null) {
            listener.onEnded();
        }
    }

    public static final class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColor = 0x99000000;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Ignored here; in the library this sets how long the spotlight takes to fade in and out.
         */
        public Builder setDuration(long duration) {
            return this;
        }

        /**
         * Also ignored; the library uses it as the curve of that fade.
         */
        public Builder setAnimation(TimeInterpolator interpolator) {
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(activity, targets, backgroundColor, listener);
        }
    }
}
