/*
 * View contract for a screen that lists claim trips and cadres and is handed a CountDownTimer
 * together with an interval to start.
 */
package competent.groove.feetport.ui.claimManagment.view;

import android.os.CountDownTimer;

import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface ClaimTimerView extends MvpView {
	void startTimer(int interval,  CountDownTimer waitTimer);

	void showClaimTrips( ArrayList<ClaimTrips> claimTrips);

	void showCadres( ArrayList<CadreInfo> cadreInfoList);
}
