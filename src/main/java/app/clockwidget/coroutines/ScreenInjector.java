package app.clockwidget.coroutines;

/**
 * Implemented by the activity component; a screen with no members to fill is injected through it.
 */
public interface ScreenInjector {
    void injectScreen();
}
