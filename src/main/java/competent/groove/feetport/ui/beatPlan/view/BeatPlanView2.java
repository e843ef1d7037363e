package competent.groove.feetport.ui.beatPlan.view;

import competent.groove.feetport.data.db.model.BeatPlanMeta;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

/**
 * The beat plan screen's view: BeatPresenter hands it the stored beat plans and forms, which the
 * screen takes as setBeatPlanMetaData and setFormsMetaData.
 */
public interface BeatPlanView2 extends MvpView {

    default void showBeatPlans(ArrayList<BeatPlanMeta> beatPlans) {
        setBeatPlanMetaData(beatPlans);
    }

    default void showForms(ArrayList<FormsMetaData> forms) {
        setFormsMetaData(forms);
    }

    void setBeatPlanMetaData(ArrayList<BeatPlanMeta> beatPlans);

    void setFormsMetaData(ArrayList<FormsMetaData> forms);
}
