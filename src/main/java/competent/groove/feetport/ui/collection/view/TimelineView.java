/*
 * Defines how a screen receives timeline entries as a list of TimelineViewModel objects.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.collection.model.TimelineViewModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

/**
 * Implementers also take on the base MvpView contract.
 */
public interface TimelineView extends MvpView {

    /**
     * Delivers timeline rows for display.
     */
    void showTimeline(ArrayList<TimelineViewModel> timelyList);
}
