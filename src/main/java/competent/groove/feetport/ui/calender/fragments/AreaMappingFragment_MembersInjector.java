package competent.groove.feetport.ui.calender.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter;

/**
 * Sets AreaMappingFragment's injected fields for the component code.
 */
public final class AreaMappingFragment_MembersInjector {
    public static void injectDataManager(AreaMappingFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(AreaMappingFragment instance, AreaMappingDialogPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
