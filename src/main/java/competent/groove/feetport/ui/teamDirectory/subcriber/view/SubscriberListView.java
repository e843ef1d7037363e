/*
 * Callbacks the presenter runs on the main thread with a page of subscribers, or one subscriber
 * that may be null.
 */
package competent.groove.feetport.ui.teamDirectory.subcriber.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListRecords;

import java.util.List;

public interface SubscriberListView extends MvpView {
    void showSubscriberList(List<SubscriberListRecords> subscribers);

    void showSubscriberDetail(SubscriberListRecords subscriber);
}
