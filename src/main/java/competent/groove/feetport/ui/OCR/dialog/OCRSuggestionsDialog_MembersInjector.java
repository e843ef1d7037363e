package competent.groove.feetport.ui.OCR.dialog;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets OCRSuggestionsDialog's injected fields for the component code.
 */
public final class OCRSuggestionsDialog_MembersInjector {
    public static void injectFormData(OCRSuggestionsDialog instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectTaskData(OCRSuggestionsDialog instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
