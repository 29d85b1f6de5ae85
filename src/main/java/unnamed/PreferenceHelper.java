package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept as strings in the app's default preferences.
 */
public class PreferenceHelper {

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "".
     */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The stored string as a number; 0 when absent.
     */
    public static int getInt(Context context, String key) {
        String value = getString(context, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
