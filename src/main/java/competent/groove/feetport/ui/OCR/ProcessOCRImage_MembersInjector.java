package competent.groove.feetport.ui.OCR;

import competent.groove.feetport.ui.OCR.presenter.ProcessOCRPresenter;

/**
 * Sets ProcessOCRImage's injected fields for the component code.
 */
public final class ProcessOCRImage_MembersInjector {
    public static void injectMPresenter(ProcessOCRImage instance, ProcessOCRPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
