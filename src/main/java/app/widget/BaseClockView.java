package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Only NineNewTemplate may extend this, since the constructor casts this to it.
 */
public abstract class BaseClockView extends ConstraintLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public BaseClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before the subclass initialisers, so they can use the injected fields.
        if (!this.injected) {
            this.injected = true;
            ((NineNewTemplateInjector) generatedComponent()).injectNineNewTemplate((NineNewTemplate) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }
}
