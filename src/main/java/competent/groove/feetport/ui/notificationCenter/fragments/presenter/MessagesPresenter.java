/*
 * Loads stored custom notifications for all users and passes the query result to the attached
 * MessagesView unchanged, without building display items.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.notificationCenter.fragments.view.MessagesView;
import competent.groove.feetport.utils.NotificationKeys;

import io.realm.RealmResults;

import javax.inject.Inject;

import kotlin.Unit;

public final class MessagesPresenter extends BasePresenter<MessagesView> {
    private DataManager dataManager;

    @Inject
    public MessagesPresenter(DataManager mDataManager) {
        dataManager = mDataManager;

    }

    /**
     * Returns Unit.INSTANCE whether loading succeeds or fails, so a caller cannot tell the two
     * apart from the return value.
     */
    public final Unit loadMessages() {

        try {
            RealmResults<NotificationData> data = this.dataManager.getNotificationsByKey(NotificationKeys.INSTANCE.getCustomNotification());
            MvpView view = this.getMvpView();
            ((MessagesView)view).showMessages(data);
        } catch (Exception e) {
            // Exceptions from the query, getMvpView, the cast or showMessages are printed and
            // swallowed here.
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
