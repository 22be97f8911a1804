/*
 * Base class for FourthAnalogWatchmView that injects Hilt dependencies while the view is being
 * constructed. Both constructors call the View super constructor. Each then fetches the component
 * through generatedComponent, casts it to FourthAnalogWatchViewInjector and supplies itself, cast
 * to FourthAnalogWatchmView. Subclasses that are not FourthAnalogWatchmView fail that cast with
 * ClassCastException.
 */
package app.clock.inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FourthAnalogWatchViewBase extends View implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public FourthAnalogWatchViewBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The flag makes injection happen at most once per instance. It runs inside the super
        // constructor, so the subclass's fields are filled before the subclass constructor body
        // executes.
        if (!this.injected) {
            this.injected = true;
            ((FourthAnalogWatchViewInjector) generatedComponent()).injectFourthAnalogWatch((FourthAnalogWatchmView) this);
        }
    }

    public FourthAnalogWatchViewBase(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.injected) {
            this.injected = true;
            ((FourthAnalogWatchViewInjector) generatedComponent()).injectFourthAnalogWatch((FourthAnalogWatchmView) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The manager is built lazily on the first request and reused afterwards, so every call
        // reads from the same manager.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
