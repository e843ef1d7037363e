package competent.groove.feetport.ui.tapTargets;

import competent.groove.feetport.ui.tapTargets.presenter.TapTargetsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets TapTargetsActivity's injected fields for the component code.
 */
public final class TapTargetsActivity_MembersInjector {
    public static void injectCustomTapTarget(TapTargetsActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectMPresenter(TapTargetsActivity instance, TapTargetsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
