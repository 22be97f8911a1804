package app.clockwidget.coroutines;

/**
 * Implemented by the activity component; an activity with no members to fill is injected through it.
 */
public interface ActivityInjector {
    void injectActivity();
}
