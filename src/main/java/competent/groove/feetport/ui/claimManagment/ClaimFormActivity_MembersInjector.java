package competent.groove.feetport.ui.claimManagment;

import competent.groove.feetport.ui.OCR.presenter.ProcessOCRPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ClaimFormActivity's injected fields for the component code.
 */
public final class ClaimFormActivity_MembersInjector {
    public static void injectMPresenter(ClaimFormActivity instance, ClaimFormPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectOcrPresenter(ClaimFormActivity instance, ProcessOCRPresenter ocrPresenter) {
        instance.ocrPresenter = ocrPresenter;
    }

    public static void injectTapTarget(ClaimFormActivity instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}
