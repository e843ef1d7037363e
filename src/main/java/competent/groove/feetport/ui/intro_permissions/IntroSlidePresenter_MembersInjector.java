package competent.groove.feetport.ui.intro_permissions;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets IntroSlidePresenter's injected fields for the component code.
 */
public final class IntroSlidePresenter_MembersInjector {
    public static void injectFormData(IntroSlidePresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMApiHeaders(IntroSlidePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
