package competent.groove.feetport.ui.tasklist.scheduled;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ScheduledFragment's injected fields for the component code.
 */
public final class ScheduledFragment_MembersInjector {
    public static void injectCustomTapTarget(ScheduledFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(ScheduledFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectForm_settings(ScheduledFragment instance, FormData form_settings) {
        instance.form_settings = form_settings;
    }

    public static void injectMDataManager(ScheduledFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMFinishPresenter(ScheduledFragment instance, FinishPresenter mFinishPresenter) {
        instance.mFinishPresenter = mFinishPresenter;
    }

    public static void injectMPrefsDataManager(ScheduledFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(ScheduledFragment instance, TaskMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(ScheduledFragment instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }
}
