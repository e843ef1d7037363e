/*
 * Drives the beat plan screen: it reads beat plan metadata and form metadata from the local
 * DataManager and pushes each list to the attached BeatPlanView2, and it stores the selected mode
 * in preferences. A view must be attached through BasePresenter before loadBeatPlans or loadForms
 * runs; otherwise the null check throws, the exception is caught and printed, and nothing is
 * shown. Every failure is swallowed, so callers get Unit.INSTANCE either way and cannot tell
 * whether the view was updated.
 */
package competent.groove.feetport.ui.beatPlan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.BeatPlanMeta;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatPlanView2;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BeatPresenter extends BasePresenter<BeatPlanView2> {

    /**
     * Filled by field injection after the constructor runs, so it is not available inside the
     * constructor.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private final DataManager dataManager;
    private final PrefsDataManager prefsManager;
    private final ApiService2 restService;

    @Inject
    public BeatPresenter(Context context, DataManager mDataManager, PrefsDataManager prefsDataManager, ApiService2 mRestService) {
        super();
        this.dataManager = mDataManager;
        this.prefsManager = prefsDataManager;
        this.restService = mRestService;
    }

    /** The beat plan screen's names for saveMode, loadForms and loadBeatPlans. */
    public final void setMode(String mode) {
        saveMode(mode);
    }

    public final Unit fetchFormsMetaData() {
        return loadForms();
    }

    public final Unit fetchBeatPlanMetaData() {
        return loadBeatPlans();
    }

    public final void saveMode(String mode) {
        try {
            // Joining with "" turns a null mode into the text "null" rather than passing null to
            // the preferences store.
            prefsManager.setMode("" + mode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final Unit loadBeatPlans() {
        try {
            ArrayList<BeatPlanMeta> beatMetaCollectionData = dataManager.getBeatPlanMetas();

            BeatPlanView2 view = this.getMvpView();
            // Throws NullPointerException when no view is attached; the catch below absorbs it and
            // the list is dropped.
            Intrinsics.checkNotNull(view);
            view.showBeatPlans(beatMetaCollectionData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final Unit loadForms() {
        try {
            ArrayList<FormsMetaData> moduleListCollection = dataManager.getPersonCollections();

            // Logs the whole list through its toString, which can be long for large collections.
            timber.log.Timber.d("personCollectionData  " + moduleListCollection);
            BeatPlanView2 view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            view.showForms(moduleListCollection);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned on both the success and the failure path.
        return Unit.INSTANCE;
    }

}
