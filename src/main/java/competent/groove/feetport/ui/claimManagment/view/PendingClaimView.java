/*
 * Contract PendingClaimPresenter drives: pending claim trips and cadres to list, and onTripSynced
 * after a trip's submission is queued.
 */
package competent.groove.feetport.ui.claimManagment.view;

import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface PendingClaimView extends MvpView {
	void showClaimTrips( ArrayList<ClaimTrips> claimTrips);

	void showCadres( ArrayList<CadreInfo> cadreInfoList);

	void onTripSynced();
}
