package competent.groove.feetport.ui.dynamicform.order.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets OrderDispatchPresenter's injected fields for the component code.
 */
public final class OrderDispatchPresenter_MembersInjector {
    public static void injectFormData(OrderDispatchPresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectTaskData(OrderDispatchPresenter instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
