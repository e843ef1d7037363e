/*
 * Serves the pending-claims screen: it loads pending trips and cadres from the DataManager into
 * the attached PendingClaimView, reports whether fuel claims are allowed from the company
 * settings, and queues a trip for submission. queueTripSync first sets the trip's task flag to 2,
 * and only if that update succeeds builds a sync queue entry keyed by the trip id with the
 * submit-claim action and the current time, saves it, and tells the view.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.claimManagment.view.PendingClaimView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PendingClaimPresenter extends BasePresenter<PendingClaimView> {
	private DataManager dataManager;

	@Inject
	public PendingClaimPresenter( DataManager mDataManager,  PrefsDataManager mPrefsManager,  Context context) {
		this.dataManager = mDataManager;
	}

	public final Unit loadCadres() {
		try {
			ArrayList<CadreInfo> cadres = this.dataManager.getCadreInfoList();
			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((PendingClaimView)view).showCadres(cadres);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Unit.INSTANCE;
	}

	/**
	 * A failed query or a detached view is printed and showClaimTrips is skipped.
	 */
	public final Unit loadClaimTrips() {
		try {
			ArrayList<ClaimTrips> claimTrips = this.dataManager.getPendingClaims();
			timber.log.Timber.d( "getClaimsclaimTrips pendinggg  " + claimTrips);
			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((PendingClaimView)view).showClaimTrips(claimTrips);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Unit.INSTANCE;
	}

	// Enabled unless auto fuel claim is on without manual fuel claim
	public final boolean isFuelClaimEnabled() {
		// Same rule as the new-claim presenter: a missing company or any exception yields false.
		boolean fuelClaimEnabled = false;
		try {
			Company company = this.dataManager.getCompany();
			if (company == null)
			Intrinsics.throwNpe();

			if (StringsKt.equals(company.getAuto_fuel_claim(), "1", true)) {
				company = this.dataManager.getCompany();
				if (company == null)
				    Intrinsics.throwNpe();
                fuelClaimEnabled = StringsKt.equals(company.getManual_fuel_claim(), "1", true);
			} else {
                fuelClaimEnabled = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return fuelClaimEnabled;
	}


	public final void queueTripSync( String trip_id) {
		// If setting the flag reports failure, nothing is queued and the view is not told.
		if (this.dataManager.updateTaskFlag(trip_id, 2)) {
			try {
				SyncQueueManager syncQueueManager = new SyncQueueManager();
				syncQueueManager.setAction_name(AppConstants.INSTANCE.getSubmitClaimKey());
				// Both unique ids carry the trip id, so the queue entry and the task it submits
				// point at the same trip.
				syncQueueManager.setAction_unq_id("" + trip_id);
				syncQueueManager.setTask_unq_id(trip_id);
				syncQueueManager.setTimestamp(DateUtils.Companion.currentMillis());
				this.dataManager.saveSyncQueue(syncQueueManager);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while saving returns here, after the flag was already set to 2,
				// without a queue entry or a view call.
				return;
			}

			// Reached only when the queue entry was saved; a
			// missing view here is not caught and reaches the caller.
			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((PendingClaimView)view).onTripSynced();
		}

	}

}
