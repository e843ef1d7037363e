/*
 * Contract for a view that receives the display items that UpdatesPresenter's loadUpdates builds.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.notificationCenter.fragments.model.NotificationUpdates;

import java.util.ArrayList;

public interface UpdatesView extends MvpView {

    void showUpdates(ArrayList<NotificationUpdates> data);
}
