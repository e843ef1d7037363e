/*
 * Declares the single call that hands a follow-up list view its list of FollowUpModel entries to
 * display.
 */
package competent.groove.feetport.ui.dynamicform.followup.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.followup.model.FollowUpModel;

import java.util.ArrayList;

/**
 * Follow-up list view.
 */
public interface FollowUpListView extends MvpView {
    void showFollowUps(ArrayList<FollowUpModel> followups);
}
