package competent.groove.feetport.ui.dynamicform.presenter;

/**
 * Sets FormData's injected fields for the component code.
 */
public final class FormData_MembersInjector {
    public static void injectTaskData(FormData instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
