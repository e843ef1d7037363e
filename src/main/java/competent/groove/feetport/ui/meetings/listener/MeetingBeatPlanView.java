/*
 * View callback that receives beat plans as a list of BeatTaskDataModel entries to show.
 */
package competent.groove.feetport.ui.meetings.listener;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel;

import java.util.ArrayList;

public interface MeetingBeatPlanView extends MvpView {
    void showBeatPlans(ArrayList<BeatTaskDataModel> beatPlans);
}
