/*
 * Presenter for GraphsView. It keeps the DataManager and ApiService2 from its injected constructor
 * and pushes the company's colours to the attached view. The Context and PrefsDataManager
 * arguments are accepted but not stored.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;

import javax.inject.Inject;

import kotlin.Unit;

public final class AnalysisPresenter extends BasePresenter<GraphsView> {
    private ApiService2 restService;
    private DataManager dataManager;

    /**
     * Set by field injection after the constructor has run.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public AnalysisPresenter(Context context, DataManager mDataManager,
                           PrefsDataManager mPrefsManager, ApiService2 mRestService ) {
        super();
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    /**
     * Reads the company from DataManager and passes its primary and dark primary colours to the
     * view. Any exception from the lookup or the view call is printed and swallowed. Returns
     * Unit.INSTANCE, so Kotlin callers see a Unit result.
     */
    public final Unit applyCompanyColors() {
        try {
            Company companyAlt = this.dataManager.getCompanyAlt();
            getMvpView().onParamsChanged(companyAlt.getPrimary_color(), companyAlt.getPrimary_dark_color());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
