package qb;

import android.app.Application;

/**
 * The application class that HiltApplicationBase, and so BaseApp, is built on.
 */
public abstract class BaseApplication extends Application {
}
