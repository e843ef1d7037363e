package competent.groove.feetport.ui.manuals;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.manuals.presenter.ManualPresenter;

/**
 * Sets FilePickerActivity's injected fields for the component code.
 */
public final class FilePickerActivity_MembersInjector {
    public static void injectDataManager(FilePickerActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(FilePickerActivity instance, ManualPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
