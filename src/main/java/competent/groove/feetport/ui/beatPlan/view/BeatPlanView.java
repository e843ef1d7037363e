package competent.groove.feetport.ui.beatPlan.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel;

import java.util.ArrayList;

/**
 * What BeatFragmentPresenter reports to a customer list: a page of customers, and whether the
 * list or the map is to be shown with the current sort. The lists take these under their own
 * names, so each report goes to every name a list may implement.
 */
public interface BeatPlanView extends MvpView {

    /** One page of customers; the first page (offset 0) starts the list again. */
    default void showBeatTasks(ArrayList<BeatTaskDataModel> tasks) {
        onBeatTasksLoaded(tasks);
        onTasksLoaded(tasks);
        appendTasks(tasks);
    }

    default void onBeatTasksLoaded(ArrayList<BeatTaskDataModel> tasks) {
    }

    default void onTasksLoaded(ArrayList<BeatTaskDataModel> tasks) {
    }

    default void appendTasks(ArrayList<BeatTaskDataModel> tasks) {
    }

    default void showListView(String sortBy, String sortType) {
    }

    default void showMapView(String sortBy, String sortType) {
    }

    /** The list's filter changed: the saved filter name and its value. */
    default void onFilterChanged(String filter, String value) {
        onTaskChanged(filter, value);
    }

    default void onTaskChanged(String key, String value) {
    }

    /** A customer was picked: its task and its record id. */
    default void onItemSelected(String task, String masterId) {
        onTaskAction(task, masterId);
    }

    default void onTaskAction(String key, String value) {
    }
}
