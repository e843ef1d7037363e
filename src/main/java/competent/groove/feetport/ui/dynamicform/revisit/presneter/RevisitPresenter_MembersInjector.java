package competent.groove.feetport.ui.dynamicform.revisit.presneter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets RevisitPresenter's injected fields for the component code.
 */
public final class RevisitPresenter_MembersInjector {
    public static void injectFormSettings(RevisitPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectTaskSettings(RevisitPresenter instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
