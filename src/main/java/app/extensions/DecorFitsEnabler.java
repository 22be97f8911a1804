package app.extensions;

import android.view.Window;

/**
 * This class makes the decor of a window fit the system windows
 */
public final class DecorFitsEnabler {

    /**
     * Window.setDecorFitsSystemWindows exists only from API 30, so callers must check the level
     * first.
     */
    public static void enableDecorFit(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

}
