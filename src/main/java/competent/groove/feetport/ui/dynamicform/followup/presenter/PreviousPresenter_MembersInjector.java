package competent.groove.feetport.ui.dynamicform.followup.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets PreviousPresenter's injected fields for the component code.
 */
public final class PreviousPresenter_MembersInjector {
    public static void injectTaskSettings(PreviousPresenter instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
