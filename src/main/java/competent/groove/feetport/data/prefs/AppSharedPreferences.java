package competent.groove.feetport.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file for PrefsHelper and the REST modules. Values are
 * stored as given.
 */
public final class AppSharedPreferences {
    private final SharedPreferences preferences;

    public AppSharedPreferences(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
