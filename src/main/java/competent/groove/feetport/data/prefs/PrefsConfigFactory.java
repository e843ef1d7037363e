package competent.groove.feetport.data.prefs;

import android.content.Context;

import competent.groove.feetport.utils.AppConstants;

import javax.inject.Provider;

/**
 * Builds PrefsDataManager's fixed-preferences helper: a PrefsHelper over the file named by
 * AppConstants fixedPrefsName, which clearing the normal preferences leaves alone.
 */
public final class PrefsConfigFactory implements dagger.internal.Factory<PrefsHelper> {
    private final Provider<Context> contextProvider;

    public PrefsConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PrefsConfigFactory create(Provider<Context> contextProvider) {
        return new PrefsConfigFactory(contextProvider);
    }

    @Override
    public PrefsHelper get() {
        return new PrefsHelper(this.contextProvider.get(), AppConstants.INSTANCE.getFixedPrefsName());
    }
}
