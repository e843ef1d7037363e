package competent.groove.feetport.network;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets ApiSyncing's injected fields for the component code.
 */
public final class ApiSyncing_MembersInjector {
    public static void injectDataSettings(ApiSyncing instance, TaskData dataSettings) {
        instance.dataSettings = dataSettings;
    }

    public static void injectFormData(ApiSyncing instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMApiHeaders(ApiSyncing instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
