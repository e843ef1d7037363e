/*
 * View contract that adds a single refresh callback to MvpView.
 */
package competent.groove.feetport.ui.tasklist.view;

import competent.groove.feetport.ui.base.MvpView;

public interface RefreshView extends MvpView {
    void refresh();
}
