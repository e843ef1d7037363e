/*
 * Contract for a view that receives the user-specific list of display items built by
 * MessagesDetailedPresenter.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.notificationCenter.fragments.model.NotificationUpdates;

import java.util.ArrayList;

public interface DetailedUpdatesView extends MvpView {

    void showDetailedUpdates(ArrayList<NotificationUpdates> data);
}
