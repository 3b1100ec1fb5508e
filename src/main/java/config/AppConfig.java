package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the shell screens (cached JSON, fetch times), kept in SharedPreferences.
 */
public class AppConfig {

    public final SharedPreferences preferences;

    public AppConfig(Context context) {
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper on the application context, so no activity stays referenced.
     */
    public static AppConfig getInstance(Context context) {
        return new AppConfig(context.getApplicationContext());
    }

    /**
     * Returns the stored value, or "" when there is none.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes in the background; the new value is readable at once from these
        // preferences.
        preferences.edit().putString(key, value).apply();
    }
}
