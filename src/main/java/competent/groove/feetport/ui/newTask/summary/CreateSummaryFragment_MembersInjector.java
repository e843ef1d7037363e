package competent.groove.feetport.ui.newTask.summary;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets CreateSummaryFragment's injected fields for the component code.
 */
public final class CreateSummaryFragment_MembersInjector {
    public static void injectCustomAlerts(CreateSummaryFragment instance, CustomAlerts customAlerts) {
        instance.customAlerts = customAlerts;
    }

    public static void injectCustomTapTarget(CreateSummaryFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormData(CreateSummaryFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMDataManager(CreateSummaryFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(CreateSummaryFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPresenter(CreateSummaryFragment instance, SchedulerFragmentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(CreateSummaryFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(CreateSummaryFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(CreateSummaryFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskSettings(CreateSummaryFragment instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
