package competent.groove.feetport.ui.dynamicform.finish_fragment;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets FinishFragment's injected fields for the component code.
 */
public final class FinishFragment_MembersInjector {
    public static void injectCustomTapTarget(FinishFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(FinishFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMDataManager(FinishFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(FinishFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(FinishFragment instance, FinishPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(FinishFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectRolesPermissions(FinishFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskSettings(FinishFragment instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
