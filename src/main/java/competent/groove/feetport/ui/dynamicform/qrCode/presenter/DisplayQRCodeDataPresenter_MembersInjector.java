package competent.groove.feetport.ui.dynamicform.qrCode.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets DisplayQRCodeDataPresenter's injected fields for the component code.
 */
public final class DisplayQRCodeDataPresenter_MembersInjector {
    public static void injectFormData(DisplayQRCodeDataPresenter instance, FormData formData) {
        instance.formData = formData;
    }
}
