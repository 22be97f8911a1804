package app.extensions;

import android.view.Window;

/**
 * This class stops the decor of a window from fitting the system windows
 */
public final class DecorFitsDisabler {

    /**
     * With false, content draws behind the system bars and must apply the insets itself.
     */
    public static void disableDecorFit(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

}
