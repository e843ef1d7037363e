/*
 * View for leave purposes: it can show them as stored Realm results, show only their names, or
 * hide its content.
 */
package competent.groove.feetport.ui.calender.views;

import competent.groove.feetport.data.db.model.LeavePurpose;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmResults;

import java.util.ArrayList;

public interface LeavePurposeView extends MvpView {
    void hideContent();

    void showLeavePurposes(RealmResults<LeavePurpose> realmResults);

    void showPurposeNames(ArrayList<String> arrayList);
}
