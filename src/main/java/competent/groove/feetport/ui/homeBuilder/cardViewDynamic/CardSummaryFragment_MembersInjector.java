package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets CardSummaryFragment's injected fields for the component code.
 */
public final class CardSummaryFragment_MembersInjector {
    public static void injectDataManager(CardSummaryFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CardSummaryFragment instance, CardGraphsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
