/*
 * Contract for a view that receives the raw notification query result from MessagesPresenter.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.view;

import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmResults;

public interface MessagesView extends MvpView {

    void showMessages(RealmResults<NotificationData> data);

}
