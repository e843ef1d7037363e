package competent.groove.feetport.utils.dialogs;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.Logout;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new CustomAlerts on every get() through its preferences constructor, then sets its
 * injected fields.
 */
public final class CustomAlertsFactory implements Factory<CustomAlerts> {
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<Logout> logoutProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;

    public CustomAlertsFactory(Provider<PrefsDataManager> prefsDataManagerProvider, Provider<Logout> logoutProvider, Provider<DataManager> dataManagerProvider, Provider<DialogPresenter> dialogPresenterProvider) {
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.logoutProvider = logoutProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
    }

    public static CustomAlertsFactory create(Provider<PrefsDataManager> prefsDataManagerProvider, Provider<Logout> logoutProvider, Provider<DataManager> dataManagerProvider, Provider<DialogPresenter> dialogPresenterProvider) {
        return new CustomAlertsFactory(prefsDataManagerProvider, logoutProvider, dataManagerProvider, dialogPresenterProvider);
    }

    public static CustomAlerts newInstance(PrefsDataManager prefsDataManager) {
        return new CustomAlerts(prefsDataManager);
    }

    @Override
    public CustomAlerts get() {
        CustomAlerts instance = newInstance(prefsDataManagerProvider.get());
        CustomAlerts_MembersInjector.injectMDataManager(instance, dataManagerProvider.get());
        CustomAlerts_MembersInjector.injectMDialogPresenter(instance, dialogPresenterProvider.get());
        CustomAlerts_MembersInjector.injectMLogout(instance, logoutProvider.get());
        return instance;
    }
}
