/*
 * Presenter for the about screen; it accepts an injected DataManager but keeps no reference to it
 * and adds nothing to BasePresenter.
 */
package competent.groove.feetport.ui.about.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.base.BasePresenter;

import javax.inject.Inject;

public final class AboutPresenter extends BasePresenter<Object> {

    @Inject
    public AboutPresenter(DataManager mDataManager) {
        super();
    }
}
