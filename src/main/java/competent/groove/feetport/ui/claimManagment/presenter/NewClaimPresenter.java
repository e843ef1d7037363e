/*
 * Drives the new-claim screen for the trip whose id is kept in preferences: it reads that trip's
 * claim items, the cadres and the trip title from the DataManager and pushes them to the attached
 * NewClaimView. saveClaimTrip rolls every item of that trip up into one ClaimTrips record with
 * per-type counts, total amount, and earliest start and latest end along with their places, keeps
 * the stored trip's flagged status, and writes it with updateClaimTrip. Several methods catch and
 * print every exception, so a data failure or missing view ends as false, an empty list, or no
 * view call.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.ClaimTripItemData;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.claimManagment.view.NewClaimView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.MediaCounter;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NewClaimPresenter extends BasePresenter<NewClaimView> {
	private DataManager dataManager;
	private PrefsDataManager prefsDataManager;

	@Inject
	public NewClaimPresenter( DataManager mDataManager,  PrefsDataManager mPrefsDataManager,  Context context) {
		this.dataManager = mDataManager;
		this.prefsDataManager = mPrefsDataManager;
	}

	/**
	 * A failed lookup is printed and reported as false, the same answer as a trip that does not
	 * exist.
	 */
	public final boolean checkTripExists(String tripId) {
		boolean tripExists = false;

		try {

			tripExists = this.dataManager.hasClaimTrip(tripId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tripExists;
	}

	/**
	 * As with checkTripExists, an exception yields false.
	 */
	public final boolean checkTripValid(String tripId) {
		boolean tripExistsValid = false;

		try {
			tripExistsValid = this.dataManager.isClaimTripValid(tripId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return tripExistsValid;
	}

	public final Unit loadCadres() {
		try {
			ArrayList<CadreInfo> cadres = this.dataManager.getCadreInfoList();
			// A detached view throws here; it is caught below, so showCadres is simply skipped.
			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((NewClaimView)view).showCadres(cadres);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Unit.INSTANCE;
	}

	public final Unit loadTripItems() {
		try {
			ArrayList<ClaimTripItemData> tripItemList = new ArrayList<>();
			// The trimmed id is used only to decide whether a trip is set; the lookup below
			// re-reads the untrimmed id from preferences.
			CharSequence currentTripID = prefsDataManager.getTripId();
			if (currentTripID == null) {
				Intrinsics.throwNpe();
			}

			// Trim the trip id on both ends before checking that it is not blank
			int startIndex = 0;
			// Trims chars at or below the space character: for "  T1 " startIndex moves 0→2, then
			// endIndex moves 4→3 and stops at '1', giving "T1".
			int endIndex = currentTripID.length() - 1;
			boolean startFound = false;

			while (startIndex <= endIndex) {
				boolean isBlank = Intrinsics.compare(currentTripID.charAt(startFound ? endIndex : startIndex), 32) <= 0;
				if (!startFound) {
					if (!isBlank) {
						startFound = true;
					} else {
						++startIndex;
					}
				} else {
					if (!isBlank) {
						break;
					}
					--endIndex;
				}
			}

			// An all-blank id such as "   " leaves startIndex past endIndex, the subsequence is
			// empty, and the view gets an empty item list.
			if ((currentTripID.subSequence(startIndex, endIndex + 1).toString().length() > 0)) {

				String tripId = this.prefsDataManager.getTripId();
				if (tripId == null) {
					Intrinsics.throwNpe();
				}

				tripItemList = this.dataManager.getClaimTripItems(tripId);
			}

			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((NewClaimView)view).showTripItems(tripItemList);
			return Unit.INSTANCE;

		} catch (Exception e) {
			e.printStackTrace();
			return Unit.INSTANCE;
		}
	}

	public final Unit loadTripTitle() {
		// Outside any try, so a lookup failure reaches the caller; a trip that is not found shows
		// an empty title.
		ClaimTrips trip = this.dataManager.getClaimTripById(this.prefsDataManager.getTripId());
		if (trip != null) {
			String trip_name;

			try {
				String title = MediaCounter.instance.formatLarge(" → ");
				// Destinations equal ignoring case show once, so "Pune" to "pune" becomes "Pune";
				// otherwise both are joined with the text formatLarge returns.
				trip_name = StringsKt.equals(trip.getFrom_destination(), trip.getTo_destination(), true)
						? trip.getFrom_destination()
						: trip.getFrom_destination() + title + trip.getTo_destination();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while building the name still shows a title, an empty one.
				trip_name = "";
			}

			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((NewClaimView)view).showTripTitle("" + trip_name);
		} else {
			MvpView view = (MvpView)this.getView();
			if (view == null) {
				Intrinsics.throwNpe();
			}

			((NewClaimView)view).showTripTitle("");
		}

		return Unit.INSTANCE;
	}

	/** Removes the claim item with this auto_id; true when it was deleted. */
	public final boolean deleteClaim(String autoId) {
		return this.dataManager.deleteClaimTripItem(autoId);
	}

	/** A trip left with no claim items is removed from the stored trips. */
	public final void clearTrip(String tripId) {
		this.dataManager.deleteClaimTrip(tripId);
	}

	/** The new-claim screen's name for isFuelClaimEnabled. */
	public final boolean isFuelClaimAllowed() {
		return isFuelClaimEnabled();
	}

	// Enabled unless auto fuel claim is on without manual fuel claim
	public final boolean isFuelClaimEnabled() {
		boolean fuelClaimEnabled = false;
		try {
			Company company = this.dataManager.getCompany();
			if (company == null)
				Intrinsics.throwNpe();

			// Worked cases: auto "1" with manual "0" gives false, auto "1" with manual "1" gives
			// true, any other auto value gives true; a missing company throws, is caught, and
			// gives false.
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

	public final void saveTrip() {
		// Identical to calling saveClaimTrip directly.
		saveClaimTrip();
	}

	public final void saveClaimTrip() {

		try {

			String fromDestination = "";
			String toDestination = "";
			Date toDate = null;
			Date fromDate = null;
			double amount = 0.0d;
			int travelCounts = 0,foodCounts = 0,stayCount = 0,otherCount = 0,fuelCount = 0;

			timber.log.Timber.d( "saveClaimTrip trip id " + prefsDataManager.getTripId());
			// An empty id skips saving; a null id passes this check but throws below, which is
			// caught, so nothing is saved.
			if (!StringsKt.equals(prefsDataManager.getTripId(), "", true)) {
				String tripId = prefsDataManager.getTripId();
				if (tripId == null) {
					Intrinsics.throwNpe();
				}
				ArrayList<ClaimTripItemData> tripItemList = this.dataManager.getClaimTripItems(tripId);
				if (tripItemList == null) {
					Intrinsics.throwNpe();
				}
				// With no items the loop is skipped and a trip with zero counts, zero amount, null
				// dates and empty destinations is still written.
				int count = tripItemList.size() - 1;

				if (0 <= count) {
					int i = 0;
					do {
						++i;
						// Types compare ignoring case; an item of any other type adds to no count
						// but its value still goes into the amount.
						if (StringsKt.equals(tripItemList.get(i-1).getType(), "travel", true)) {
							++travelCounts;
						} else if (StringsKt.equals(tripItemList.get(i-1).getType(), "stay", true)) {
							++stayCount;
						} else if (StringsKt.equals(tripItemList.get(i-1).getType(), "food", true)) {
							++foodCounts;
						} else if (StringsKt.equals(tripItemList.get(i-1).getType(), "other", true)) {
							++otherCount;
						} else if (StringsKt.equals(tripItemList.get(i-1).getType(), "fuel", true)) {
							++fuelCount;
						}

						amount += tripItemList.get(i-1).getValue();

						// The first item seeds the start; a later item replaces it only when
						// strictly earlier, so on a tie the first item's from_place stays. A null
						// from_date on a later item throws and aborts the whole save.
						if (fromDate != null) {
							Date item_date = tripItemList.get(i-1).getFrom_date();
							if (item_date == null) {
								Intrinsics.throwNpe();
							}

							if (item_date.before(fromDate)) {
								fromDate = tripItemList.get(i-1).getFrom_date();
								fromDestination = tripItemList.get(i-1).getFrom_place();
							}
						} else {
							fromDate = tripItemList.get(i-1).getFrom_date();
							fromDestination = tripItemList.get(i-1).getFrom_place();
						}


						if (toDate != null) {
							Date item_date = tripItemList.get(i-1).getTo_date();
							if (item_date == null) {
								Intrinsics.throwNpe();
							}

							// Unlike the start, a tie on the end date lets the later item's
							// to_place win: items ending on the same day at "X" then "Y" give "Y".
							if (item_date.after(toDate)) {
								toDate = tripItemList.get(i-1).getTo_date();
								toDestination = tripItemList.get(i-1).getTo_place();
							} else if (Intrinsics.areEqual(tripItemList.get(i-1).getTo_date(), toDate)) {
								toDestination = tripItemList.get(i-1).getTo_place();

							}
						} else {
							toDate = tripItemList.get(i-1).getTo_date();
							toDestination = tripItemList.get(i-1).getTo_place();
						}
					} while (i <= count);
				}

				ClaimTrips trips = new ClaimTrips();
				ClaimTrips existing_trip = dataManager.getClaimTripById(prefsDataManager.getTripId());
				try {
					if (existing_trip != null) {
						timber.log.Timber.d("Synctrip status111 " + existing_trip.getFlagged_status());

					}

					// A missing stored trip throws into the inner catch, so flagged status keeps
					// the ClaimTrips default and the save still goes ahead.
					if (existing_trip == null) {
						Intrinsics.throwNpe();
					}

					trips.setFlagged_status(existing_trip.getFlagged_status());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The record is built fresh: stage 1, status "Submitted" and a new created date
				// are set on every save, and the stored trip supplies only its flagged status.
				trips.setId(prefsDataManager.getTripId());
				trips.setStage(1);
				trips.setStatus("Submitted");
				trips.setCreated_date(DateUtils.Companion.now());
				trips.setAmount(amount);
				trips.setFrom_destination(fromDestination);
				trips.setTo_destination(toDestination);
				trips.setFrom_date(fromDate);
				trips.setTo_date(toDate);
				trips.setTravel_counts(travelCounts);
				trips.setFood_counts(foodCounts);
				trips.setStay_counts(stayCount);
				trips.setOther_counts(otherCount);
				trips.setFuel_counts(fuelCount);
				dataManager.updateClaimTrip(trips);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
