package competent.groove.feetport.utils.dialogs;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.utils.Logout;

/**
 * Sets CustomAlerts's injected fields for the component code.
 */
public final class CustomAlerts_MembersInjector {
    public static void injectMDataManager(CustomAlerts instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMDialogPresenter(CustomAlerts instance, DialogPresenter mDialogPresenter) {
        instance.mDialogPresenter = mDialogPresenter;
    }

    public static void injectMLogout(CustomAlerts instance, Logout mLogout) {
        instance.mLogout = mLogout;
    }
}
