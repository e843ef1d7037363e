package competent.groove.feetport.ui.scheduler.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets SchedulerFragment's injected fields for the component code.
 */
public final class SchedulerFragment_MembersInjector {
    public static void injectCustomTapTarget(SchedulerFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectFormSettings(SchedulerFragment instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMPresenter(SchedulerFragment instance, SchedulerFragmentPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(SchedulerFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
