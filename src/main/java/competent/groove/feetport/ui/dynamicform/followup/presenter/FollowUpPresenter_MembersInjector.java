package competent.groove.feetport.ui.dynamicform.followup.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets FollowUpPresenter's injected fields for the component code.
 */
public final class FollowUpPresenter_MembersInjector {
    public static void injectFormSettings(FollowUpPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectTaskSettings(FollowUpPresenter instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
