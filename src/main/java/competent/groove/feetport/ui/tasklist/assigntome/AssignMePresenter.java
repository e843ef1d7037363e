/*
 * Fetches a page of unassigned tasks for one form and territory, lets the user claim a task, and
 * turns the returned task JSON into rows for a list screen. loadTasksPage and assignTask each
 * build a small JSON payload. The payload is wrapped as a string under "data", signed with a
 * SHA-256 hash of the payload text plus the API salt, and posted through ApiService2 on the io
 * scheduler, with results observed on the main thread. A claim reply other than 204 shows the
 * server's message and reloads the first page. prepareTaskModels reads form and workflow records
 * from DataManager, builds one row model per task and passes them to the view. Both request paths
 * share assignDisposable.
 */
package competent.groove.feetport.ui.tasklist.assigntome;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskMovementDetails;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.MediaCounter;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public final class AssignMePresenter extends BasePresenter<AssignMeView> {
   private Context context;
   private DataManager dataManager;
   /**
    * apiHeaders is set by field injection after the constructor has run, so getApiHeaders returns
    * null if it is called before injection finishes.
    */
   @Inject
   public ApiHeaders apiHeaders;
   private ApiService2 restService;
   @Inject
   public TaskData dataSettings;
   /**
    * Holds the subscription of the most recent request from assignTask or requestInsertedTasks;
    * each method unsubscribes the stored one before storing its own.
    */
   private Subscription assignDisposable;
   /**
    * Rebuilt from scratch on every prepareTaskModels call and handed to the view, so it reflects
    * only the last array processed.
    */
   private ArrayList<TaskListAdapterModel> taskModels;

   @Inject
   public AssignMePresenter(Context context,
                            DataManager dataManager,
                            PrefsDataManager prefsManager,
                            ApiService2 restService) {
      super();
      this.context = context;
      this.dataManager = dataManager;
      this.restService = restService;
   }

   /**
    * Sends a claim for one task. Each value is joined to "" first, so a null argument is sent as
    * the text "null" instead of being left out.
    */
   public final void assignTask(String id, String formId, String territory, String formCanonicalName) {
      Timber.d("getInsertedTask");

      try {
         this.getMvpView().showLoading();
         JSONObject localIntent = new JSONObject();
         localIntent.put("form_id", "" + formId);
         localIntent.put("form_canonical_name", "" + formCanonicalName);
         localIntent.put("territory", "" + territory);
         localIntent.put("task_id", "" + id);
         String requestString = localIntent.toString();
         this.requestInsertedTasks(requestString, localIntent);
         JSONObject job = new JSONObject();

         try {
            job.put("data", localIntent.toString());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         Timber.d("" + job);
         JsonObject jsObject = JsonUtils.INSTANCE.toJsonObject(job);
         SubscriptionUtils.unsubscribe(assignDisposable);
         String apiSalt = dataManager.getApiSalt();
         // the request is signed with a hash of the payload followed by the API salt
         String signature = Sha256Util.INSTANCE.sha256(localIntent.toString() + apiSalt);
         Map<String, String> headers = this.getApiHeaders().getSignedHeaders(signature);
         // subscribeOn moves the network call off the main thread, and observeOn brings the
         // callbacks back to it so they can update the view directly.
         assignDisposable = restService.getAssignedToMe(headers, jsObject)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<JsonObject>>() {
               @Override
               public void onCompleted() {
                  AssignMePresenter.this.getMvpView().hideLoading();
               }

               @Override
               public void onNext(Response<JsonObject> jsonObjectResponse) {
                  try {
                     AssignMePresenter.this.getMvpView().hideLoading();
                     // A 204 reply is treated as the task being taken already: no body is read and
                     // the list is not reloaded.
                     if (jsonObjectResponse.code() == 204) {
                        AssignMePresenter.this.getMvpView().showError("This Task has been assigned to some other user");
                     } else {
                        JsonObject body = jsonObjectResponse.body();
                        JSONObject formsData = JsonUtils.INSTANCE.toJSONObject(body);
                        Timber.d("formsData  " + formsData);

                        try {
                           // Any other reply is expected to carry a "message", which is shown
                           // through showError even when it reports success. A missing key only
                           // skips the message, and the reload below still runs.
                           String message = formsData.getString("message");
                           AssignMePresenter.this.getMvpView().showError("" + message);
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                        try {
                           // Restarts from offset 0, which starts a new signed unassigned-tasks
                           // request, so the view receives a fresh first page.
                           AssignMePresenter.this.loadTasksPage(formId, territory, 0);
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  // hideLoading is called at both the start and end of onNext, and again in
                  // onCompleted, so the view must tolerate repeated calls.
                  AssignMePresenter.this.getMvpView().hideLoading();
               }

               @Override
               public void onError(Throwable throwable) {
                  AssignMePresenter.this.getMvpView().hideLoading();
                  AssignMePresenter.this.getMvpView().handleRetrofitError(throwable);
               }
            });
      } catch (NullPointerException e) {
         e.printStackTrace();
         this.getMvpView().hideLoading();
      } catch (Exception e) {
         e.printStackTrace();
         this.getMvpView().hideLoading();
      }
   }

   public final ApiHeaders getApiHeaders() {
      return apiHeaders;
   }

   /**
    * Posts requestObject as a string under "data" to the unassigned-tasks endpoint. The signature
    * parameter is the plain text to be signed, not a hash. Callers pass requestObject.toString(),
    * so the hash covers the same text that is sent as "data".
    */
   public final void requestInsertedTasks(String signature, JSONObject requestObject) {
      Timber.d("getInsertedTask");
      JSONObject job = new JSONObject();

      try {
         // If put throws, job stays empty and an empty object is still converted and sent.
         job.put("data", requestObject.toString());
      } catch (JSONException e) {
         e.printStackTrace();
      }

      Timber.d("" + job);
      JsonObject jsObject = JsonUtils.INSTANCE.toJsonObject(job);
      SubscriptionUtils.unsubscribe(assignDisposable);
      String apiSalt = dataManager.getApiSalt();
      String signatureHash = Sha256Util.INSTANCE.sha256(signature + apiSalt);
      Map<String, String> headers = this.getApiHeaders().getSignedHeaders(signatureHash);
      assignDisposable = restService.getUnassignedTasks(headers, jsObject)
         .subscribeOn(rx.schedulers.Schedulers.io())
         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
         .subscribe(new Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
               AssignMePresenter.this.getMvpView().hideLoading();
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
               try {
                  AssignMePresenter.this.getMvpView().hideLoading();
                  // A 204 reply skips onDataLoaded entirely, so the view keeps whatever list it
                  // already shows.
                  if (jsonObjectResponse.code() != 204) {
                     JsonObject visbleTypeData = jsonObjectResponse.body();
                     JSONObject formsData = JsonUtils.INSTANCE.toJSONObject(visbleTypeData);
                     // The tasks arrive as a JSON array encoded as a string inside the "data"
                     // field, so the string is parsed a second time. A missing or malformed field
                     // is caught, and onDataLoaded is not called.
                     JSONArray data_array = new JSONArray(formsData.getString("data"));
                     Timber.d("data_array  " + data_array);
                     AssignMePresenter.this.getMvpView().onDataLoaded(data_array);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               AssignMePresenter.this.getMvpView().hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
               AssignMePresenter.this.getMvpView().hideLoading();
               AssignMePresenter.this.getMvpView().handleRetrofitError(throwable);
            }
         });
   }

   /**
    * Turns an array of objects with "key" and "value" fields into a map. For
    * [{"key":"name","value":"A"},{"key":"city","value":"B"}] the result is {name=A, city=B}. A
    * repeated key keeps the later value. An element lacking either field stops the loop, and the
    * entries read before it are returned.
    */
   public final HashMap<String, String> toKeyValueMap(JSONArray data) {
      HashMap<String, String> data_map = new HashMap<>();

      try {
         int length = data.length();
         for (int i = 0; i < length; i++) {
            data_map.put(data.getJSONObject(i).getString("key"), data.getJSONObject(i).getString("value"));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return data_map;
   }

   /**
    * Builds one TaskListAdapterModel per task object. Each part sits in its own try, so a bad
    * field leaves only that part unset. Models keep the input order, and showTaskList receives
    * both the raw array and the models.
    */
   public final void prepareTaskModels(JSONArray list) {
      this.taskModels = new ArrayList<>();
      int count = list.length();
      // formFieldsPriorityList and formMetaData keep the previous task's values when a lookup below fails
      RealmList<FormsFieldsPriority> formFieldsPriorityList = null;
      FormsMetaData formMetaData = null;
      WorkFlow workFlow = null;
      HashMap<String, String> dataMap = null;

      for (int i = 0; i < count; i++) {
         try {
            // Reset on every task so that a failed state lookup cannot reuse the previous task's
            // workflow.
            workFlow = null;
            String formId = list.getJSONObject(i).getString("form_id");
            formFieldsPriorityList = dataManager.getFormsFieldsPriority(formId);
            formMetaData = dataManager.getFormsMetaByForm(list.getJSONObject(i).getString("form_id"));
            workFlow = dataManager.getWorkFlow("" + list.getJSONObject(i).getString("state"));
         } catch (Exception e) {
            e.printStackTrace();
         }

         TaskListAdapterModel m = new TaskListAdapterModel();

         try {
            m.setCanonicalName("" + formMetaData.getCanonical_name());
            m.setFormName("" + formMetaData.getForm_name());
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            Timber.i("getworkflowdata  " + workFlow);
            // Each movement entry whose action matches the finish, hold or return status, ignoring
            // case, sets that action's label and availability. Availability is true only for the
            // text "true" in any case. If two entries match the same status, the later one wins.
            if (workFlow != null) {
               RealmList<TaskMovementDetails> taskMovementTo = workFlow.getTask_movement_to();
               int lastIndex = taskMovementTo.size() - 1;
               for (int index = 0; index <= lastIndex; index++) {
                  TaskMovementDetails details = taskMovementTo.get(index);
                  String action = details.getAction();
                  AppConstants appConstants = AppConstants.INSTANCE;
                  if (kotlin.text.StringsKt.equals(action, appConstants.getFinishStatus(), true)) {
                     m.setFinishLabel(taskMovementTo.get(index).getLabel());
                     m.setFinishAvailable(kotlin.text.StringsKt.equals(taskMovementTo.get(index).getAvail(), "true", true));
                  } else if (kotlin.text.StringsKt.equals(taskMovementTo.get(index).getAction(), appConstants.getHoldStatus(), true)) {
                     m.setHoldLabel(taskMovementTo.get(index).getLabel());
                     m.setHoldAvailable(kotlin.text.StringsKt.equals(taskMovementTo.get(index).getAvail(), "true", true));
                  } else if (kotlin.text.StringsKt.equals(taskMovementTo.get(index).getAction(), appConstants.getReturnStatus(), true)) {
                     m.setReturnLabel(taskMovementTo.get(index).getLabel());
                     m.setReturnAvailable(kotlin.text.StringsKt.equals(taskMovementTo.get(index).getAvail(), "true", true));
                  }
               }

               m.setStateLabel(workFlow.getLabel());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            // Starts at the current time, so a missing or unparsable created_date is dated and
            // timed as if the task were created now.
            Date d = new Date();

            try {
               String createdDate = list.getJSONObject(i).getString("created_date");
               // The trailing Z is matched as a literal, and the format's zone is set to UTC. The
               // timestamp is therefore read as UTC.
               SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
               utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
               d = utcFormat.parse(createdDate);
            } catch (Exception e) {
               e.printStackTrace();
            }

            DateUtils dateUtils = DateUtils.INSTANCE;
            String taskDate = dateUtils.formatDayMonthYearShort(d);
            String current_date = dateUtils.currentDayMonthYear();
            CharSequence yesterday = dateUtils.yesterdayShortString();
            CharSequence tomorrow = dateUtils.formatDateOffsetDays(1);
            Timber.d("prepareModelData  date " + taskDate + "  current_date  " + current_date);
            String todayStringTrimedSpace = taskDate.trim();
            // sticky header: today, yesterday, tomorrow or the task's own date
            if (!kotlin.text.StringsKt.equals(todayStringTrimedSpace, current_date.trim(), true)) {
               String yesterday_trimmed = yesterday.toString().trim();
               if (kotlin.text.StringsKt.equals(taskDate.trim(), yesterday_trimmed, true)) {
                  m.setStickyHeader("" + context.getResources()
                     .getString(R.string.sticky_header_for_yesterday_task));
               } else {
                  String tomorrow_trimmed = tomorrow.toString().trim();
                  if (kotlin.text.StringsKt.equals(taskDate.trim(), tomorrow_trimmed, true)) {
                     m.setStickyHeader("" + context.getResources()
                        .getString(R.string.sticky_header_for_tomorrow_task));
                  } else {
                     m.setStickyHeader(taskDate);
                  }
               }
            } else {
               m.setStickyHeader("" + context.getResources()
                  .getString(R.string.sticky_header_for_today_task));
            }

            m.setTaskTime(DateUtils.INSTANCE.formatTime12h(d));
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            // Reset before "data" is read, so that a task without that array does not reuse the
            // previous task's values.
            dataMap = new HashMap<>();
            JSONArray dataArray = list.getJSONObject(i).getJSONArray("data");
            dataMap = this.toKeyValueMap(dataArray);
            // The priority list says which data keys fill the row: entry 0 fills col1 and entry 1
            // fills col2. A key missing from the task's data gives an empty string. A null
            // priority list throws here, the catch skips the whole block, and the default-label
            // check below does not run.
            if (formFieldsPriorityList.size() != 0) {
               String col_1_val = dataMap.get(formFieldsPriorityList.get(0).getCol());
               if (col_1_val == null) {
                  m.setCol1("");
               } else {
                  m.setCol1(col_1_val);
               }
            }

            if (formFieldsPriorityList.size() > 1) {
               String col_2_val = dataMap.get(formFieldsPriorityList.get(1).getCol());
               if (col_2_val == null) {
                  m.setCol2("");
               } else {
                  m.setCol2(col_2_val);
               }
            }

            if (formFieldsPriorityList.size() > 2) {
               // Entries from index 2 on are joined into col3. Null and empty values are skipped,
               // and the separator is appended after each value that is kept.
               String separator = MediaCounter.instance.formatLarge(" • ");
               int size = formFieldsPriorityList.size();
               String priority_values = "";
               for (int index = 2; index < size; index++) {
                  String value = dataMap.get(formFieldsPriorityList.get(index).getCol());
                  if (value != null && !(value.length() == 0)) {
                     priority_values = priority_values + value + separator;
                  }
               }

               try {
                  if (priority_values != null && !(priority_values.length() == 0)) {
                     // Cuts the string at the last literal " • ", searching back from its final
                     // character, to drop the trailing separator. If the separator is exactly " •
                     // ", values A and B give "A • B • ", and the cut yields "A • B". If no " • "
                     // is found, substring throws, and the catch keeps the uncut string.
                     priority_values = priority_values.substring(0,
                        kotlin.text.StringsKt.lastIndexOf(priority_values, " • ", kotlin.text.StringsKt.getLastIndex(priority_values), false));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // col3 is set whenever there are more than two priority entries, even to an empty
               // string when none of them has a value.
               m.setCol3(priority_values);
            }

            Timber.d("Priortiy list col1 " + m.getCol1());
            Timber.d("Priortiy list col2 " + m.getCol2());
            Timber.d("Priortiy list col3  " + m.getCol3());
            Timber.d("taskiddd id 111 " + list.getJSONObject(i).get("id"));
            // When all three columns are empty, the row falls back to the default label followed
            // by the task's id.
            if (m.getCol1().length() == 0 && m.getCol2().length() == 0 && m.getCol3().length() == 0) {
               m.setCol1(context.getResources()
                  .getString(R.string.default_label) + list.getJSONObject(i).get("id"));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         try {
            m.setDescription("");
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Unlike the blocks above, these calls sit outside any try. A null formMetaData gives null
         // lists, so phone and address are left unset below.
         RealmList<RealmString> add_field_arr = formMetaData == null ? null : formMetaData.getAddress_fields();
         RealmList<RealmString> phone_field_arr = formMetaData == null ? null : formMetaData.getPhone_fields();

         try {
            String phone_value;
            // Phone parts are appended with no separator, so fields holding 98 and 76 give 9876.
            // Null values are skipped.
            if (phone_field_arr.size() > 0) {
               int lastPhoneIndex = phone_field_arr.size() - 1;
               phone_value = "";
               for (int index = 0; index <= lastPhoneIndex; index++) {
                  String phone_col = "" + phone_field_arr.get(index).getValue();
                  Timber.d("phone_col  " + phone_col);
                  // If reading "data" failed above, dataMap is empty for this task.
                  String value = dataMap.get(phone_col);
                  Timber.d("phone_col  value " + value);
                  if (value != null) {
                     phone_value = phone_value + value;
                  }

                  Timber.d("phone_col  phone_value " + phone_value);
               }

               m.setPhone(phone_value);
            } else {
               phone_value = "";
            }

            // This second setPhone covers the empty-list branch, which sets an empty string.
            m.setPhone(phone_value);
            String address_value;
            if (add_field_arr.size() > 0) {
               int lastAddressIndex = add_field_arr.size() - 1;
               address_value = "";
               for (int index = 0; index <= lastAddressIndex; index++) {
                  String address_col = "" + add_field_arr.get(index).getValue();
                  Timber.d("phone_col address_col " + address_col);
                  String value = dataMap.get(address_col);
                  Timber.d("phone_col address_col value  " + value);
                  if (value != null) {
                     // Each address part is prefixed with a space, so values A and B give " A B",
                     // with a leading space. Null values are skipped.
                     address_value = address_value + " " + value;
                  }

                  Timber.d("phone_col  address_col address_value  " + address_value);
               }

               m.setAddress(address_value);
            } else {
               address_value = "";
            }

            m.setAddress(address_value);
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The model is added even when blocks above have failed, leaving the failed parts at
         // their defaults.
         this.taskModels.add(m);
      }

      this.getMvpView().showTaskList(list, this.taskModels);
   }

   /**
    * Requests one page of unassigned tasks, with offset sent as a number. Unlike in assignTask,
    * form id and territory are put as given, without joining them to "".
    */
   public final void loadTasksPage(String formId, String territory, int offset) {
      try {
         this.getMvpView().showLoading();
         JSONObject localIntent = new JSONObject();
         localIntent.put("form_id", formId);
         localIntent.put("territory", territory);
         localIntent.put("offset", offset);
         String requestString = localIntent.toString();
         // Results reach the view through onDataLoaded in the subscriber, not through a return
         // value.
         this.requestInsertedTasks(requestString, localIntent);
      } catch (NullPointerException e) {
         e.printStackTrace();
         this.getMvpView().hideLoading();
      } catch (Exception e) {
         e.printStackTrace();
         this.getMvpView().hideLoading();
      }
   }
}
