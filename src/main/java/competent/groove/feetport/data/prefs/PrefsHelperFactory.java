/*
 * Dagger factory that builds a PrefsHelper from an injected Context.
 */
package competent.groove.feetport.data.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class PrefsHelperFactory implements dagger.internal.Factory<PrefsHelper> {
    private final Provider<Context> contextProvider;

    public PrefsHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PrefsHelperFactory create(Provider<Context> contextProvider) {
        return new PrefsHelperFactory(contextProvider);
    }

    @Override
    public PrefsHelper get() {
        // Each call builds a new helper around the Context the provider currently supplies;
        // nothing is cached here.
        return new PrefsHelper(this.contextProvider.get());
    }
}
