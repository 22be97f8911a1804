package app.clockwidget.coroutines;

/**
 * Implemented by the activity component for the LanguageScreen; the screen has no fields to inject, so the
 * call only marks it as joined to the component.
 */
public interface ActivityInjector {
    void injectActivity();
}
