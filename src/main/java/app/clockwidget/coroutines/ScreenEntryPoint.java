package app.clockwidget.coroutines;

/**
 * Implemented by the activity component for the SubscriptionScreen; the screen has no fields to inject, so the
 * call only marks it as joined to the component.
 */
public interface ScreenEntryPoint {
    void injectScreen();
}
