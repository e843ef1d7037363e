package competent.groove.feetport.ui.dynamicform.revisit;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter;

/**
 * Sets RevisitFragment1's injected fields for the component code.
 */
public final class RevisitFragment1_MembersInjector {
    public static void injectDataManager(RevisitFragment1 instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(RevisitFragment1 instance, RevisitPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
