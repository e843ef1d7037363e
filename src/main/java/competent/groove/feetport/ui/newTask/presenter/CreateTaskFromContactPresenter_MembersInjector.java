package competent.groove.feetport.ui.newTask.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets CreateTaskFromContactPresenter's injected fields for the component code.
 */
public final class CreateTaskFromContactPresenter_MembersInjector {
    public static void injectDataSettings(CreateTaskFromContactPresenter instance, TaskData dataSettings) {
        instance.dataSettings = dataSettings;
    }

    public static void injectFormSettings(CreateTaskFromContactPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }
}
