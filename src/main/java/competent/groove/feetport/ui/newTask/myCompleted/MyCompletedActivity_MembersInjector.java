package competent.groove.feetport.ui.newTask.myCompleted;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets MyCompletedActivity's injected fields for the component code.
 */
public final class MyCompletedActivity_MembersInjector {
    public static void injectFormData(MyCompletedActivity instance, FormData formData) {
        instance.formData = formData;
    }
}
