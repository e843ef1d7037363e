package competent.groove.feetport.ui.newTask.form;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.exifInfo.WriteExifData;
import competent.groove.feetport.ui.audio.presenter.AudioPresenter;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ViewFormDataFragment's injected fields (declared in ActivityNewFragment) for the component code.
 */
public final class ViewFormDataFragment_MembersInjector {
    public static void injectActivityPresenter(ViewFormDataFragment instance, ActivityPresenter activityPresenter) {
        instance.activityPresenter = activityPresenter;
    }

    public static void injectAudioPresenter(ViewFormDataFragment instance, AudioPresenter audioPresenter) {
        instance.audioPresenter = audioPresenter;
    }

    public static void injectCustomTapTarget(ViewFormDataFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectExifData(ViewFormDataFragment instance, WriteExifData exifData) {
        instance.exifData = exifData;
    }

    public static void injectFormData(ViewFormDataFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMDataManager(ViewFormDataFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectPrefsDataManager(ViewFormDataFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskData(ViewFormDataFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
