/*
 * MvpView that can also show or hide a progress indicator.
 */
package competent.groove.feetport.ui.routeplan.today.view;

import competent.groove.feetport.ui.base.MvpView;

public interface LoadingView extends MvpView {

    void setProgressVisible(boolean isVisible);

}
