package competent.groove.feetport.ui.dashboard;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Builds ModulesConfigPresenter for the component code.
 */
public final class ModulesConfigPresenter_Factory {
    public static ModulesConfigPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new ModulesConfigPresenter(context, dataManager, prefsDataManager);
    }

    public static ModulesConfigPresenter create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return newInstance(context, dataManager, prefsDataManager);
    }
}
