package competent.groove.feetport.ui.beatPlan.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets BeatActionPresenter's injected fields for the component code.
 */
public final class BeatActionPresenter_MembersInjector {
    public static void injectFormSettings(BeatActionPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(BeatActionPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
