package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.collection.view.TaskListView;

/**
 * The customer's task tab as CustomerTaskPresenter sees it: it receives the customer's tasks.
 */
public interface CustomerTaskView extends TaskListView {
}
