package competent.groove.feetport.ui.scheduler.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets SchedulerFragmentPresenter's injected fields for the component code.
 */
public final class SchedulerFragmentPresenter_MembersInjector {
    public static void injectFormSettings(SchedulerFragmentPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }
}
