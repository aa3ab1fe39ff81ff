/*
 * Gives static access to one shared SharedPreferences; preferences must be set before getString
 * runs, or the call throws NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The application's default preferences, handed in by WebBaseActivity.
 */
public class AppPrefs {

    public static SharedPreferences preferences;

    public static String getString(String key, String def) {
        return preferences.getString(key, def);
    }
}
