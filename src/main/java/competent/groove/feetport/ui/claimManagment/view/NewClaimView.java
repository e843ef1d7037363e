/*
 * Contract NewClaimPresenter drives: the current trip's claim items, the cadre list, and the trip
 * title, which is empty when no trip is found.
 */
package competent.groove.feetport.ui.claimManagment.view;

import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTripItemData;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface NewClaimView extends MvpView {
	void showTripItems( ArrayList<ClaimTripItemData> list);

	void showCadres( ArrayList<CadreInfo> cadreInfoList);

	void showTripTitle( String trip_name);
}
