/*
 * Typed get and put calls over one SharedPreferences file; each call checks its key for null
 * before any value is read or written.
 */
package competent.groove.feetport.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import competent.groove.feetport.utils.AppConstants;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Wraps one private SharedPreferences file in AppSharedPreferences: the one named by AppConstants
 * prefsName, or (for PrefsDataManager's fixed preferences) the one given. clear removes every key
 * in that file.
 */
@Singleton
public final class PrefsHelper {
    private final AppSharedPreferences prefs;

    @Inject
    public PrefsHelper(Context context) {
        // The injected path opens the store named by AppConstants prefsName; the two-argument
        // constructor opens the store named by its second argument.
        this(context, AppConstants.INSTANCE.getPrefsName());
    }

    public PrefsHelper(Context context, String name) {
        this.prefs =
            new AppSharedPreferences(context,
                context.getSharedPreferences(
                    name,
                    android.content.Context.MODE_PRIVATE
                )
            );
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        // A null key throws NullPointerException here instead of reaching the store.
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
        // The editor is opened before the key check, so a null key throws after edit() and nothing
        // is applied.
        SharedPreferences.Editor editor = prefs.edit();
        Objects.requireNonNull(key);
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        Objects.requireNonNull(key);
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        Objects.requireNonNull(key);
        editor.putBoolean(key, value);
        editor.apply();
    }
}
