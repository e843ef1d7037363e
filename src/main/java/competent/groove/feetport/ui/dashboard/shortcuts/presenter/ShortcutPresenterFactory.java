package competent.groove.feetport.ui.dashboard.shortcuts.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Builds ShortcutPresenter for the component code.
 */
public final class ShortcutPresenterFactory {
    public static ShortcutPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new ShortcutPresenter(context, dataManager, prefsDataManager);
    }
}
