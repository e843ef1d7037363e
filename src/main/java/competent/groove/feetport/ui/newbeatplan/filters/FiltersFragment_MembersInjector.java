package competent.groove.feetport.ui.newbeatplan.filters;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter;

/**
 * Sets FiltersFragment's injected fields for the component code.
 */
public final class FiltersFragment_MembersInjector {
    public static void injectDataManager(FiltersFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFiltersPresenter(FiltersFragment instance, FiltersPresenter filtersPresenter) {
        instance.filtersPresenter = filtersPresenter;
    }

    public static void injectPrefsDataManager(FiltersFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
