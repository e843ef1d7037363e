package competent.groove.feetport.data.prefs;

import android.content.Context;

import competent.groove.feetport.utils.Constants;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wraps one private SharedPreferences file, named by Constants prefName, in SecurePrefs. clear
 * removes every key in that file.
 */
@Singleton
public final class PrefsHelper {
    private final SecurePrefs prefs;

    @Inject
    public PrefsHelper(Context context) {
        this.prefs =
            new SecurePrefs(context,
                context.getSharedPreferences(
                    Constants.INSTANCE.getPrefName(),
                    android.content.Context.MODE_PRIVATE
                )
            );
    }

    public void clear() {
        SecurePrefs.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        // A null key throws NullPointerException before the store is read.
        Objects.requireNonNull(key);
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        Objects.requireNonNull(key);
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Objects.requireNonNull(key);
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // A null key throws after edit() but before apply, so nothing is written. Each put applies
        // on its own, so consecutive puts are separate writes, not one batch.
        SecurePrefs.Editor editor = prefs.edit();
        Objects.requireNonNull(key);
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SecurePrefs.Editor editor = prefs.edit();
        Objects.requireNonNull(key);
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SecurePrefs.Editor editor = prefs.edit();
        Objects.requireNonNull(key);
        editor.putBoolean(key, value);
        editor.apply();
    }
}
