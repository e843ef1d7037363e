package competent.groove.feetport.ui.newTask.search;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets SearchAllDataFragment's injected fields for the component code.
 */
public final class SearchAllDataFragment_MembersInjector {
    public static void injectDataManager(SearchAllDataFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(SearchAllDataFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMPresenter(SearchAllDataFragment instance, TaskFilterResultMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(SearchAllDataFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(SearchAllDataFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(SearchAllDataFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
