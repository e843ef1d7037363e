package competent.groove.feetport.ui.newTask.summary;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets SummaryFragment's injected fields for the component code.
 */
public final class SummaryFragment_MembersInjector {
    public static void injectCustomAlerts(SummaryFragment instance, CustomAlerts customAlerts) {
        instance.customAlerts = customAlerts;
    }

    public static void injectCustomTapTarget(SummaryFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormData(SummaryFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMDataManager(SummaryFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(SummaryFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPrefsDataManager(SummaryFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectPiwikTracker(SummaryFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectRolesPermissions(SummaryFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskSettings(SummaryFragment instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }

    public static void injectTaskTimelinePresenter(SummaryFragment instance, TaskTimelineMvpPresenter taskTimelinePresenter) {
        instance.taskTimelinePresenter = taskTimelinePresenter;
    }
}
