package competent.groove.feetport.ui.dynamicform.pagebreak.presenter;

import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets PageBreakPresenter's injected fields for the component code.
 */
public final class PageBreakPresenter_MembersInjector {
    public static void injectFormData(PageBreakPresenter instance, FormData formData) {
        instance.formData = formData;
    }
}
