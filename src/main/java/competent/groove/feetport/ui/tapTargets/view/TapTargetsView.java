/*
 * Callback surface through which the presenter turns each of seven tap-target hints on or off;
 * syncTargetStates calls each setter once per run.
 */
package competent.groove.feetport.ui.tapTargets.view;

import competent.groove.feetport.ui.base.MvpView;

public interface TapTargetsView extends MvpView {
    void setLeaveTargetActive(boolean isActive);

    void setAreaMappingTargetActive(boolean isActive);

    void setPriorityTargetActive(boolean isActive);

    void setQueueTargetActive(boolean isActive);

    void setBeatPlanTargetActive(boolean isActive);

    void setHomeTargetActive(boolean isActive);

    void setCommentsTargetActive(boolean isActive);
}
