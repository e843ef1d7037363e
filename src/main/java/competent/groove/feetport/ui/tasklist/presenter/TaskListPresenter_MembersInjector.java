package competent.groove.feetport.ui.tasklist.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TaskListPresenter's injected fields for the component code.
 */
public final class TaskListPresenter_MembersInjector {
    public static void injectMApiHeaders(TaskListPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
