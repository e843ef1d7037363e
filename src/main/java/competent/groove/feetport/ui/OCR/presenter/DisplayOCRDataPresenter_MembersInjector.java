package competent.groove.feetport.ui.OCR.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets DisplayOCRDataPresenter's injected fields for the component code.
 */
public final class DisplayOCRDataPresenter_MembersInjector {
    public static void injectFormData(DisplayOCRDataPresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectTaskData(DisplayOCRDataPresenter instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
