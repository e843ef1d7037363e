package competent.groove.feetport.ui.dynamicform.revisit.presneter;

import competent.groove.feetport.data.db.DataManager;

/**
 * Builds a RevisitPresenter from the data manager the component passes.
 */
public final class RevisitPresenterFactory {
    public static RevisitPresenter newInstance(DataManager dataManager) {
        return new RevisitPresenter(dataManager);
    }
}
