/*
 * View contract through which the chats presenter delivers the loaded chat threads.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.data.db.model.Chats;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface ChatsView extends MvpView {

    void onChatsLoaded(List<Chats.Datum> list);

}
