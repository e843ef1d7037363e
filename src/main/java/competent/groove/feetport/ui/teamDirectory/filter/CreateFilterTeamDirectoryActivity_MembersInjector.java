package competent.groove.feetport.ui.teamDirectory.filter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter;

/**
 * Sets CreateFilterTeamDirectoryActivity's injected fields for the component code.
 */
public final class CreateFilterTeamDirectoryActivity_MembersInjector {
    public static void injectMPresenter(CreateFilterTeamDirectoryActivity instance, TeamDirectoryCreateFilterPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CreateFilterTeamDirectoryActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
