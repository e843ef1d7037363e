package competent.groove.feetport.ui.newTask.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets TaskFullDetailPresenter's injected fields for the component code.
 */
public final class TaskFullDetailPresenter_MembersInjector {
    public static void injectFormSettings(TaskFullDetailPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(TaskFullDetailPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
