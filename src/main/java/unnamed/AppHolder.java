package unnamed;

import android.app.Application;

/**
 * The application instance, for code that has no context at hand.
 */
public class AppHolder extends Application {
    public static AppHolder instance;
    public static boolean reloadRequired = false;

    public AppHolder() {
        instance = this;
    }

    public static AppHolder getInstance() {
        return instance;
    }
}
