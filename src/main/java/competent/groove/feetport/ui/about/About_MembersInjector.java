/*
 * Dagger members injector for the About activity: it holds one provider per injected field and, in
 * injectMembers, takes a value from each provider and writes it into the activity. The four
 * base-class fields go through BaseActivity_MembersInjector's static setters, and the two About
 * fields go through the static methods here, which write the public fields directly.
 */
package competent.groove.feetport.ui.about;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.about.presenter.AboutPresenter;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class About_MembersInjector implements MembersInjector<About> {
    private final Provider<DataManager> mDataManagerProvider;
    private final Provider<AboutPresenter> mPresenterProvider;
    private final Provider<PrefsDataManager> mPrefsManagerProvider;
    private final Provider<ModifyThemeColour> modifyThemeColourProvider;
    private final Provider<NetworkError> networkErrorProvider;
    private final Provider<PiwikTracker> piwikTrackerProvider;

    /**
     * Parameters are positional and typed, so create and this constructor take the providers in
     * the same order: network error, data manager, preferences, theme colours, presenter, tracker.
     */
    public About_MembersInjector(Provider<NetworkError> provider, Provider<DataManager> provider2, Provider<PrefsDataManager> provider3, Provider<ModifyThemeColour> provider4, Provider<AboutPresenter> provider5, Provider<PiwikTracker> provider6) {
        this.networkErrorProvider = provider;
        this.mDataManagerProvider = provider2;
        this.mPrefsManagerProvider = provider3;
        this.modifyThemeColourProvider = provider4;
        this.mPresenterProvider = provider5;
        this.piwikTrackerProvider = provider6;
    }

    public static MembersInjector<About> create(Provider<NetworkError> provider, Provider<DataManager> provider2, Provider<PrefsDataManager> provider3, Provider<ModifyThemeColour> provider4, Provider<AboutPresenter> provider5, Provider<PiwikTracker> provider6) {
        return new About_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public void injectMembers(About about) {
        // Base-class fields are set first, then About's own fields; each provider's get is called
        // once per injectMembers call.
        BaseActivity_MembersInjector.injectNetworkError(about, this.networkErrorProvider.get());
        BaseActivity_MembersInjector.injectMDataManager(about, this.mDataManagerProvider.get());
        BaseActivity_MembersInjector.injectMPrefsManager(about, this.mPrefsManagerProvider.get());
        BaseActivity_MembersInjector.injectModifyThemeColour(about, this.modifyThemeColourProvider.get());
        injectMPresenter(about, this.mPresenterProvider.get());
        injectPiwikTracker(about, this.piwikTrackerProvider.get());
    }

    /**
     * Static, so a value can be written without an injector instance; a null written here makes
     * getMPresenter throw later in onCreate.
     */
    public static void injectMPresenter(About about, AboutPresenter aboutPresenter) {
        about.mPresenter = aboutPresenter;
    }

    /**
     * Writes the tracker field directly; getPiwikTracker throws if this has not run or was given
     * null.
     */
    public static void injectPiwikTracker(About about, PiwikTracker piwikTracker) {
        about.piwikTracker = piwikTracker;
    }
}
