package competent.groove.feetport.ui.dynamicform.revisit;

import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter;

/**
 * Sets RevisitFragment2's injected fields for the component code.
 */
public final class RevisitFragment2_MembersInjector {
    public static void injectMPresenter(RevisitFragment2 instance, RevisitPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
