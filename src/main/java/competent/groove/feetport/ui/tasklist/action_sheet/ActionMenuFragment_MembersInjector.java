package competent.groove.feetport.ui.tasklist.action_sheet;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.tasklist.presenter.ActionMvpPresenter;

/**
 * Sets ActionMenuFragment's injected fields for the component code.
 */
public final class ActionMenuFragment_MembersInjector {
    public static void injectFormData(ActionMenuFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMDataManager(ActionMenuFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(ActionMenuFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(ActionMenuFragment instance, ActionMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
