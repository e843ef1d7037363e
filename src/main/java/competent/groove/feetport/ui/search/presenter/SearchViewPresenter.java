/*
 * Runs a task search for a SearchResultView. It turns an optional date into start and end bounds.
 * It then picks one of four DataManager queries, depending on whether a form id is given and
 * whether searchType is 0. The result list goes to the attached view. Any exception, including one
 * thrown by the view, is only logged, and the view then gets no call.
 */
package competent.groove.feetport.ui.search.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.search.view.SearchResultView;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public final class SearchViewPresenter extends BasePresenter<SearchResultView> {

    private DataManager dataManager;

    @Inject
    public SearchViewPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager) {
        dataManager = mDataManager;
    }

    public void search(String search_form_id, String searched_value, int searchType, int limit, Date date) {
        try {
            ArrayList<HashMap<String, String>> array_list_data = new ArrayList<>();

            Date startDate = null, endDate = null;

            // With no date, both bounds stay null and are passed to the query that way.
            if (date != null) {
                // For a date equal to now() or getYesterdayDate(), the range covers just that day.
                // Any other date ranges from its own start to the end of today.
                if (date.equals(DateUtils.INSTANCE.now()) || date.equals(DateUtils.INSTANCE.getYesterdayDate())) {
                    startDate = (DateUtils.INSTANCE.startOfDay(date));
                    endDate = (DateUtils.INSTANCE.endOfDay(date));
                } else {
                    startDate = (DateUtils.INSTANCE.startOfDay(date));
                    endDate = (DateUtils.INSTANCE.endOfDay(DateUtils.INSTANCE.now()));
                }
            }

            // An empty form id searches without a form; a null one throws and ends in the catch.
            if (search_form_id.length() == 0) {
                if (searchType == 0) {
                    array_list_data = dataManager.getHashMapList("" + searched_value, startDate, endDate);
                } else {
                    array_list_data = dataManager.searchTasksInRange(searched_value, searchType, limit, startDate, endDate);
                }
            } else {
                if (searchType == 0) {
                    array_list_data = dataManager.searchTaskMetaData(search_form_id, "" + searched_value, startDate, endDate);
                } else {
                    array_list_data = dataManager.searchTasksByFormInRange(search_form_id, searched_value, searchType, limit, startDate, endDate);
                }
            }
            getMvpView().showSearchResults(array_list_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
