/*
 * Fetches the beat plan filter list from the server and hands it to a FiltersView. loadFilters
 * shows the loader and sends the request with the injected headers and the stored collection name
 * on an IO thread. Back on the main thread, it turns the response's data array into
 * FiltersDataModel items and marks as selected those whose id matches one of two stored
 * favourites. Failures of the request, or of parsing the response's outer shape, reach the view's
 * handleRetrofitError.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.model.FiltersDataModel;
import competent.groove.feetport.ui.newbeatplan.view.FiltersView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class FiltersPresenter extends BasePresenter<FiltersView> {
  private PrefsDataManager prefsDataManager;
  
  private ApiService2 restService;
  
  /**
   * Holds the request in flight; each loadFilters call replaces it.
   */
  private Subscription subscription;
  
  /**
   * Set by field injection, which runs after the constructor, so it is still null inside the
   * constructor and is first usable once injection has finished.
   */
  @Inject
  public ApiHeaders apiHeaders;
  
  @Inject
  public FiltersPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
    this.prefsDataManager = prefsDataManager;
    this.restService = restService;
  }
  
  public final ApiHeaders getApiHeaders() {
    return this.apiHeaders;
  }
  
  public final PrefsDataManager getPrefsDataManager() {
    return this.prefsDataManager;
  }
  
  /**
   * Must run after injection because it reads apiHeaders; each callback looks the view up afresh
   * through getMvpView.
   */
  public final void loadFilters(BeatPlanContacts beatPlanContacts) {
    FiltersView filtersView = getMvpView();
    filtersView.showLoading();
    // The previous subscription is handed to SubscriptionUtils before the field is overwritten,
    // because its reference is lost afterwards; on the first call the field is still null.
    SubscriptionUtils.unsubscribe(this.subscription);
    Map<String, String> map = getApiHeaders().getHeaders();
    ApiService2 apiService2 = this.restService;
    // The open collection's canonical name is joined to "" to make a String. A null name would be sent as the text "null".
    this.subscription = apiService2.getBeatPlanFilters(map, "" + this.prefsDataManager.getCollectionName())
      .subscribeOn(rx.schedulers.Schedulers.io())
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      
      .subscribe(new rx.Observer<Response<JsonObject>>() {
          // Only logs; the loader is hidden in onNext or onError instead.
          @Override
          public void onCompleted() {
            timber.log.Timber.d("getTopicsUserData onCompleted ");
          }
          
          // The loader is hidden before the error is reported, so the view is not left loading; no
          // filter list is shown on this path.
          @Override
          public void onError(Throwable e) {
            timber.log.Timber.d("getTopicsUserData error " + e);
            FiltersView filtersView = FiltersPresenter.this.getMvpView();
            filtersView.hideLoading();
            filtersView = FiltersPresenter.this.getMvpView();
            filtersView.handleRetrofitError(e);
          }
          
          // Delivered on the main thread because of observeOn, so view calls made here are
          // allowed.
          @Override
          public void onNext(Response<JsonObject> jsonObjectResponse) {
            timber.log.Timber.d("getTopicsUserData onNextinserted ");
            try {
              FiltersView filtersView = FiltersPresenter.this.getMvpView();
              filtersView.hideLoading();
              int code = jsonObjectResponse.code();
              ArrayList<FiltersDataModel> arrayList = new ArrayList<>();
              // HTTP 204 carries no body, so parsing is skipped and an empty list still goes to
              // showFilters; every successful response therefore gives the view a list.
              if (code != 204) {
                JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                // If data is missing or its text is not a JSON array, a JSONException jumps to the
                // outer catch, so showFilters is not called and the error goes to
                // handleRetrofitError; the loader was already hidden above.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                  FiltersDataModel filtersDataModel = new FiltersDataModel();
                  // Each key is read in its own try, so a missing id, meta, description or name
                  // leaves only that field unset and the item is still added; the stack trace is
                  // printed and the loop goes on.
                  try {
                    filtersDataModel.setId("" + jsonArray.getJSONObject(i).getString("id"));
                  } catch (Exception exception) {
                    exception.printStackTrace();
                  } 
                  try {
                    // The meta array is stored as its JSON text, such as ["a","b"], so it must be
                    // parsed again where it is used.
                    filtersDataModel.setMeta("" + jsonArray.getJSONObject(i).getJSONArray("meta"));
                  } catch (Exception exception) {
                    exception.printStackTrace();
                  } 
                  try {
                    filtersDataModel.setDescription("" + jsonArray.getJSONObject(i).getString("description"));
                  } catch (Exception exception) {
                    exception.printStackTrace();
                  } 
                  try {
                    filtersDataModel.setName(
                        "" + jsonArray.getJSONObject(i).getString("name"));
                  } catch (Exception exception) {
                    exception.printStackTrace();
                  } 
                  // A filter is selected when it matches either filter id stored in the preferences
                  String primaryFilterId = FiltersPresenter.this.getPrefsDataManager().getFirstFavourite();
                  String filterId = "" + filtersDataModel.getId();
                  boolean selected = true;
                  // The comparison ignores case: with a first favourite of "F12", an item with id
                  // "f12" is selected. A null favourite never matches, because the id string built
                  // above is never null.
                  if (!kotlin.text.StringsKt.equals(primaryFilterId, filterId, true)
                      && !kotlin.text.StringsKt.equals(FiltersPresenter.this.getPrefsDataManager().getSecondFavourite(),
                          "" + filtersDataModel.getId(), true)) {
                    selected = false;
                  }
                  filtersDataModel.setSelected(selected);
                  // Unlike the other keys, a missing icon_name is skipped without logging.
                  try {
                    filtersDataModel.setIconName(
                        "" + jsonArray.getJSONObject(i).getString("icon_name"));
                  } catch (Exception exception) {}
                  // Items keep the order of the server's array.
                  arrayList.add(filtersDataModel);
                }
              } 
              filtersView = FiltersPresenter.this.getMvpView();
              filtersView.showFilters(arrayList);
            } catch (Exception exception) {
              exception.printStackTrace();
              FiltersPresenter.this.getMvpView().handleRetrofitError(exception);
            } 
          }
        });
  }
}
