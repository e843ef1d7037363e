package competent.groove.feetport.ui.newTask.form;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.exifInfo.WriteExifData;
import competent.groove.feetport.ui.audio.presenter.AudioPresenter;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ActivityNewFragment's injected fields for the component code.
 */
public final class ActivityNewFragment_MembersInjector {
    public static void injectActivityPresenter(ActivityNewFragment instance, ActivityPresenter activityPresenter) {
        instance.activityPresenter = activityPresenter;
    }

    public static void injectAudioPresenter(ActivityNewFragment instance, AudioPresenter audioPresenter) {
        instance.audioPresenter = audioPresenter;
    }

    public static void injectCustomAlerts(ActivityNewFragment instance, CustomAlerts customAlerts) {
        instance.customAlerts = customAlerts;
    }

    public static void injectCustomTapTarget(ActivityNewFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectExifData(ActivityNewFragment instance, WriteExifData exifData) {
        instance.exifData = exifData;
    }

    public static void injectFormData(ActivityNewFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMDataManager(ActivityNewFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectPrefsDataManager(ActivityNewFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(ActivityNewFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskData(ActivityNewFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
