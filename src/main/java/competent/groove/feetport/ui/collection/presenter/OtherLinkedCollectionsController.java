/*
 * Reads company and linking-collection settings from the local data manager for a
 * LinkingSettingsView. isReminderEnabled answers from the company record, and loadOtherCollections
 * passes the stored linking settings for one collection straight to the view.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.LinkingCollectionSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.LinkingSettingsView;

import java.util.ArrayList;

import javax.inject.Inject;

public final class OtherLinkedCollectionsController extends BasePresenter<LinkingSettingsView> {

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public NetworkError networkError;

    private DataManager dataManager;
    private final ApiService2 restService;

    @Inject
    public OtherLinkedCollectionsController(Context context, DataManager mDataManager,
            PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
        super();
        dataManager = mDataManager;
        restService = mRestService;
    }

    /**
     * True only when the company's is_reminder value equals "1", ignoring case. A null value, a
     * null company or any other failure leaves it false.
     */
    public final boolean isReminderEnabled() {
        boolean isReminder = false;
        try {
            Company company = dataManager.getCompany();
            String is_reminder = company.is_reminder();
            timber.log.Timber.d("isReminder  " + is_reminder);
            if (is_reminder != null) isReminder = is_reminder.equalsIgnoreCase("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReminder;
    }

    /**
     * Nothing is returned; the list goes to showLinkingSettings just as the data manager produced
     * it. If the lookup or the view call throws, the exception is printed and the view gets
     * nothing.
     */
    public final void loadOtherCollections(String collection_name) {

        try {

            timber.log.Timber.d("getLinkedCollectionsData  collection_name  " + collection_name);
            ArrayList<LinkingCollectionSettings> list = dataManager.getLinkingSettings(collection_name);
            getMvpView().showLinkingSettings(list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
