/*
 * Dagger factory that builds a new PrefsDataManager from three injected providers each time get is
 * called.
 */
package competent.groove.feetport.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class PrefsDataManagerFactory implements dagger.internal.Factory<PrefsDataManager> {
    private final Provider<Context> contextProvider;
    private final Provider<PrefsHelper> prefsHelperProvider;
    /**
     * The two PrefsHelper providers have the same type, so only their order sets which helper
     * fills which constructor slot. Swapping the arguments still compiles, but it hands the
     * manager the wrong helper.
     */
    private final Provider<PrefsHelper> fixedPrefsHelperProvider;

    public PrefsDataManagerFactory(Provider<Context> contextProvider, Provider<PrefsHelper> prefsHelperProvider, Provider<PrefsHelper> fixedPrefsHelperProvider) {
        this.contextProvider = contextProvider;
        this.prefsHelperProvider = prefsHelperProvider;
        this.fixedPrefsHelperProvider = fixedPrefsHelperProvider;
    }

    public static PrefsDataManagerFactory create(Provider<Context> contextProvider, Provider<PrefsHelper> prefsHelperProvider, Provider<PrefsHelper> fixedPrefsHelperProvider) {
        return new PrefsDataManagerFactory(contextProvider, prefsHelperProvider, fixedPrefsHelperProvider);
    }

    @Override
    public PrefsDataManager get() {
        // Nothing is cached here, so each call asks every provider once, in argument order, and
        // returns a new manager.
        return new PrefsDataManager(this.contextProvider.get(), this.prefsHelperProvider.get(), this.fixedPrefsHelperProvider.get());
    }
}
