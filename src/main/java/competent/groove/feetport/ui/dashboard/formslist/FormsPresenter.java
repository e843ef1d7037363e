/*
 * Builds the dashboard's list of form territories with per-territory task counts and sync totals,
 * runs a two-minute countdown that reports sync counts, and fetches pending task data from the
 * server. loadFormsList reads everything from DataManager, moves the stored territory to the
 * front, and hands all lists to FormsView in one call. requestTaskData builds the request through
 * the injected TaskData, then fetchTaskData signs it with the stored API salt and saves the
 * response through DataManager. The injected dataSettings and mApiHeaders fields must be set
 * before either request method runs, because their getters throw otherwise.
 */
package competent.groove.feetport.ui.dashboard.formslist;

import android.os.CountDownTimer;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dashboard.model.SyncDataModel;
import competent.groove.feetport.ui.dashboard.model.TaskConutsModel;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.MediaCounter;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public final class FormsPresenter extends BasePresenter<FormsView> {

  private final DataManager dataManager;
  private final ApiService2 restService;
  /**
   * Holds the latest task request; fetchTaskData unsubscribes it before starting another, so only
   * the newest response is tracked.
   */
  private Subscription subscription;

  @Inject
  public TaskData dataSettings;

  @Inject
  public ApiHeaders mApiHeaders;

  /**
   * Only one countdown runs at a time, because startTimer cancels the previous timer before
   * replacing it.
   */
  private  CountDownTimer timer;

  @Inject
  public FormsPresenter(DataManager mDataManager,ApiService2 mRestService) {
    this.dataManager =mDataManager;
    this.restService =mRestService;
  }


  /**
   * Errors are printed and swallowed, and an early failure means the view is never updated. The
   * method always returns Unit.INSTANCE.
   */
  public final Unit loadFormsList() {
    try {
      Timber.d("default log to trigger function");
      ArrayList<FormTerritories> list = dataManager.getFormTerritories();
      ArrayList<TaskConutsModel> list1 = new ArrayList<>();
      ArrayList<FormsMetaData> activityList = dataManager.getFormsMetaAll();
      ArrayList<FormTerritories> newList = new ArrayList();
      // A null territory list or forms list throws here and skips the whole refresh.
      Intrinsics.checkNotNull(list);
      newList.addAll(list);
      HashMap<String, FormsMetaData> map = new HashMap();

      Intrinsics.checkNotNull(activityList);
      int i = 0;
      // Indexes forms by form id, so a duplicate id keeps the last entry read.
      for (int lastIndex = activityList.size() - 1; i <= lastIndex; ++i) {
        map.put(((FormsMetaData) activityList.get(i)).getForm_id(), activityList.get(i));
      }

      String str = dataManager.getStringHolder();
      int lastTerritory = list.size() - 1;
      // Move the first territory whose code matches the stored one to the top
      for (int j = 0; j <= lastTerritory; ++j) {
        if (kotlin.text.StringsKt.equals(list.get(j).getCode(), str, true)) {
          FormTerritories territories = list.get(j);
          // newList starts as a copy of list, so index j still points at the same territory. With
          // codes A, B, C and stored code "b", the result is B, A, C, because the match ignores
          // case.
          newList.remove(j);
          newList.add(0, territories);
          break;
        }
      }

      try {
        new ArrayList();
        // Counts pending route-plan tasks, plus one for a staged route task. The total only
        // chooses a branch below, and failures in this block do not stop the list from being
        // shown.
        ArrayList<TaskMetaData> list4 = dataManager.getPendingRoutePlanData(AppConstants.INSTANCE.getEmptyValue());
        int taskCount = 0;
        Timber.d(Intrinsics.stringPlus("todayCounts  ", 0));
        Intrinsics.checkNotNull(list4);
        if (list4.size() != 0) {
          taskCount = 0 + list4.size();
        }

        Timber.d(Intrinsics.stringPlus("todayCounts 1111 ", taskCount));
        if (dataManager.getRouteStageTask() != null) {
          ++taskCount;
        }
        Timber.d(Intrinsics.stringPlus("todayCounts 2222 ", taskCount));
        try {
          if (dataManager.getRoutePlanData() != null ) {
            if (taskCount != 0) {
              MediaCounter.instance.formatLarge(" • ");
            } else {
              try {
                dataManager.isLoggedIn();
              } catch (Exception e3) {
                e3.printStackTrace();
              }
            }
          }
        } catch (Exception e4) {
          e4.printStackTrace();
        }

        Timber.d("fromslistadp size  " + newList.size() + " ffffffffffff  " + newList);
        Timber.d("fromslistadp size afteeeee " + newList.size() + " ffffffffffff  " + newList);
      } catch(Exception e5) {
        e5.printStackTrace();
      }

      int m = 0;
      int k = newList.size() - 1;
      // Walks newList from index 0 through its last index. The guard skips the loop when the list
      // is empty, where k is -1.
      if( m <=k) {
        do {
          int n=0;
          try{ TaskConutsModel taskConutsModel = new TaskConutsModel();
            // The built-in today route plan entry gets zero counts without any database lookups.
            if (kotlin.text.StringsKt.equals(newList.get(m).getName(), "##default_today_route_plan##", true)) {
              taskConutsModel.setCompletedCount("0");
              taskConutsModel.setTaskCount("0");
              taskConutsModel.setAltCount("0");
            }else {
              ArrayList<TaskMetaData> taskMetaData = dataManager.getTaskDataList(newList.get(m).getCode());

              // An existing task entry for the territory counts as one more task
              if (dataManager.getTaskData(((FormTerritories) newList.get(m)).getCode()) != null) {
                Intrinsics.checkNotNull(taskMetaData);
                // For example, four task rows plus an existing entry give the string "5".
                taskConutsModel.setTaskCount(Intrinsics.stringPlus("", taskMetaData.size() + 1));
              } else {
                Intrinsics.checkNotNull(taskMetaData);
                taskConutsModel.setTaskCount(Intrinsics.stringPlus("", taskMetaData.size()));
              }
              ArrayList<TaskMetaData> listAlt2 = dataManager.getTaskListAlt2(newList.get(m).getCode());
              Intrinsics.checkNotNull(listAlt2);
              taskConutsModel
                      .setAltCount(Intrinsics.stringPlus("", listAlt2.size()));
              ArrayList<TaskMetaData> completedTasks = dataManager.getCompletedTasks(newList.get(m).getCode());
              ArrayList<TaskMetaData> tasksByState = dataManager.getTasksByState(newList.get(m).getCode());
              ArrayList<TaskMetaData> second = dataManager.getTasksByKey(newList.get(m).getCode());
              ArrayList<TaskMetaData> third = dataManager.getTasksByKeyList(newList.get(m).getCode());
              ArrayList<TaskMetaData> listSixth = dataManager.getTaskListSixth(newList.get(m).getCode());
              Intrinsics.checkNotNull(completedTasks);
              // The completed count is the sum of five list sizes; sizes 2, 1, 0, 3 and 1 give
              // "7".
              n = completedTasks.size();
              Intrinsics.checkNotNull(tasksByState);
              n += tasksByState.size();
              Intrinsics.checkNotNull(second);
              n += second.size();
              Intrinsics.checkNotNull(third);
              n += third.size();
              Intrinsics.checkNotNull(listSixth);
              taskConutsModel
                      .setCompletedCount(Intrinsics.stringPlus("", n + listSixth.size()));
            }

            // A model is appended only when counting succeeds; an exception skips this territory's
            // model.
            list1.add(taskConutsModel);
          }catch (Exception e4)
          {
            e4.printStackTrace();
          }

          // The loop stops after the last index here instead of in its condition.
          if (m == k) {
            break;
          }

          ++m;
        } while (true);
      }

      SyncDataModel syncCounts = new SyncDataModel();
      try {
        // The three helper getters return 0 on their own failures, so only getTaskCount can throw
        // here and leave the task count unset.
        syncCounts.setSubmittedCount(this.getSubmittedCount());
        syncCounts.setPendingFormCount(this.getPendingFormCount());
        syncCounts.setDraftCount(this.getDraftCount());
        syncCounts.setTaskCount(dataManager.getTaskCount());

      } catch (Exception e3) {
        e3.printStackTrace();
      }

      // The stored territory code goes in as the fourth argument, alongside the reordered
      // territories, the form-id map and the counts.
      getView().showFormsList(newList, map, list1, str, syncCounts);
    } catch (Exception e4) {
      e4.printStackTrace();
    }

    return Unit.INSTANCE;
  }

  /**
   * Returns the count from countTasksOfInterfaceType, or 0 if the query throws.
   */
  public final int getPendingFormCount() {
    int count;
    try {

      count = dataManager.countTasksOfInterfaceType();
    } catch (Exception e6) {
      e6.printStackTrace();
      count = 0;
    }

    return count;
  }

  /**
   * Returns the count from getCountInt, or 0 if the query throws.
   */
  public final int getDraftCount() {
    int count;
    try {
      count = dataManager.getCountInt();
    } catch (Exception e6) {
      e6.printStackTrace();
      count = 0;
    }

    return count;
  }

  /**
   * Returns the count from getTaskCountAlt, or 0 if the query throws; the countdown reuses this
   * value.
   */
  public final int getSubmittedCount() {
    int count;
    try {

      count = dataManager.getTaskCountAlt();
    } catch (Exception e6) {
      e6.printStackTrace();
      count = 0;
    }

    return count;
  }


  public final void startTimer() {
    try {
      if (timer != null) {
        timer.cancel();
      }
      // Runs for 120000 ms with a 1000 ms interval, which gives about 120 ticks.
      timer = new CountDownTimer(120000L, 1000) {
        @Override
        public void onFinish() {
          // When the countdown ends, the view gets 0 along with the finished timer.
          getView().updateTimer(0,timer);
        }

        @Override
        public void onTick(long l) {
          // Reports the submitted count, or the DataManager task count when nothing is submitted;
          // 0 submitted and 3 tasks reports 3.
          int counts = getSubmittedCount();
          if (counts == 0) {
            counts=  dataManager.getTaskCount();
          }
          int i = counts;
          Timber.d(Intrinsics.stringPlus("startTimer counts ", counts));
          getView().updateTimer(i,timer);

        }
      }.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public final void checkSyncPrompt() {
    // The dialog shows only when both flags are set, and isFlagSet is not read when isFlagSetAlt
    // is false.
    if (dataManager.isFlagSetAlt()) {
      if (dataManager.isFlagSet()) {

        getView().showSyncDialog();


      }
    }
  }


  public final void requestTaskData(String formActScrCounts, String filterCounts) {
      try {
        // The string form of the request JSON is the text that fetchTaskData hashes with the salt.
        JSONObject request_object = getDataSettings().buildPendingTaskJson(formActScrCounts, filterCounts);
        String signature = request_object.toString();
        fetchTaskData(signature, request_object);
      } catch (NullPointerException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }

  }

  public  final TaskData getDataSettings() {
    TaskData dataSettings = this.dataSettings;
    if (dataSettings != null) {
      return dataSettings;
    } else {
      // This call always throws, so the null return below is never reached and an uninjected field
      // fails at first use.
      Intrinsics.throwUninitializedPropertyAccessException("dataSettings");
    }

    return null;
  }

  public final ApiHeaders getApiHeaders() {
    ApiHeaders apiHeaders = mApiHeaders;
    if (apiHeaders != null) {
      return apiHeaders;
    } else {
      // This call always throws when the headers were never injected.
      Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
    }
    return null;
  }

    public final void fetchTaskData(String signature, JSONObject request_object) {

        final String signature1 = signature;
        final JSONObject request_object1 = request_object;
        Timber.d("getTaskData");
        final JSONObject jsonObj = new JSONObject();

        try {
            // The request travels as a string inside a "data" field, not as a nested object.
            jsonObj.put("data", request_object1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Timber.d(Intrinsics.stringPlus("", jsonObj));

        JsonObject body = JsonUtils.INSTANCE.toJsonObject(jsonObj);
        // Dropping the earlier request before starting a new one keeps its callbacks from reaching
        // the view.
        SubscriptionUtils.unsubscribe(subscription);

        String salt = dataManager.getApiSalt();

        // Requests are signed with the SHA-256 of the signature plus the stored salt
        String sign = Sha256Util.INSTANCE.sha256(Intrinsics.stringPlus(signature1, salt));
        Map apiHeaders = getApiHeaders().getSignedHeaders(sign);

        // The call runs on the IO scheduler and its callbacks on the Android main thread, so the
        // view methods run on the UI thread.
        subscription = restService.getTasks(apiHeaders, body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {

                    @Override
                    public void onCompleted() {
                        // This runs only after onNext has finished normally; RxJava delivers
                        // onError instead when the call fails.
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext( Response<JsonObject> taskMetaDataResponse) {

                        Intrinsics.checkNotNullParameter(taskMetaDataResponse, "jsonObjectResponse");
                        try {
                            getView().hideLoading();
                            // Any other successful status with a body is treated as data to save.
                            // A failure while saving is caught, and loading is still hidden at 373.
                            if (!taskMetaDataResponse.isSuccessful()) {

                                // Non-2xx responses are wrapped in an HttpException so the view
                                // handles them the same way as network errors.
                                getView().handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(taskMetaDataResponse));

                            } else if (taskMetaDataResponse.code() == 204 || taskMetaDataResponse.body() == null) {

                                // A 204, or a success with no body, shows the no-content message
                                // and saves nothing.
                                getView().showError(R.string.error_no_content);

                            } else {

                                JsonObject response = (JsonObject) taskMetaDataResponse.body();
                                DataManager manager = dataManager;
                                Intrinsics.checkNotNull(response);
                                manager.saveTaskData(response);
                                // Sync success is shown only after saveTaskData returns without
                                // throwing.
                                getView().showSyncSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs whether or not the block above threw.
                        getView().hideLoading();
                    }


                    @Override
                    public void onError( Throwable throwable) {


                            Intrinsics.checkNotNullParameter(throwable, "throwable");
                            // Loading is hidden before the error is shown, and onCompleted does
                            // not follow an error.
                            getView().hideLoading();
                            getView().handleRetrofitError(throwable);
                        }

                });
    }

}
