package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets CardDetailedFragment's injected fields for the component code.
 */
public final class CardDetailedFragment_MembersInjector {
    public static void injectMDataManager(CardDetailedFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPresenter(CardDetailedFragment instance, CardViewPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
