package competent.groove.feetport.ui.scheduler.contract;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

/**
 * What TerminatePresenter reports to the page that ends a recurring task.
 */
public interface ScheduleOptionsView extends MvpView {

    /** The labels of the fields a recurrence can end on. */
    void showOptions(ArrayList<String> titles);
}
