package competent.groove.feetport.ui.dynamicform.followup.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FollowUpMetaData;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.followup.model.FollowUpModel;
import competent.groove.feetport.ui.dynamicform.followup.view.FollowUpListView;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the earlier follow-ups of the current task (those of its parent chain) for the
 * "Previous" tab.
 */
public class PreviousPresenter extends BasePresenter<FollowUpListView> {

    private final DataManager mDataManager;

    @Inject
    public TaskData taskSettings;

    public PreviousPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    public void updateFollowUpList() {
        try {
            ArrayList<FollowUpModel> items = new ArrayList<>();
            for (FollowUpMetaData followUp : taskSettings.getParentFollowUps()) {
                items.add(new FollowUpModel("" + followUp.getId(), "" + followUp.getId()));
            }
            getMvpView().showFollowUps(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
