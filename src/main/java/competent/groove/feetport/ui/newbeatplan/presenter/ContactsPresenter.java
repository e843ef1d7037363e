/*
 * Loads the contacts list for the current collection and answers create-permission checks for its
 * screens. getData, loadContacts and getConActsWithMissedCall build a request, either at once with
 * "0.0" coordinates or through a GpsLocationTracker whose listener adds the fix.
 * getDataFromServerRoutes then wraps, signs and posts it, turns each returned row into a DataModel
 * appended to dataModels, and shows the whole list. The subscription field holds the running
 * request and is unsubscribed by getDataFromServerRoutes and onDetach. getRoutes separately passes
 * assigned routes to the view as a raw array. The create checks combine the login user's group
 * permissions with company flags.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CollectionDataPermission;
import competent.groove.feetport.data.db.model.CollectionPermission;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.GroupPermission;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

/**
 * Presenter for the contacts list.
 */
public final class ContactsPresenter extends BasePresenter<BeatPlanDataView> {

    /**
     * Rows gathered across pages. The list is cleared only when getData or
     * getConActsWithMissedCall start at offset 0; otherwise each response appends to it. The same
     * list instance goes to showJsonRoutes and is returned by getDataModels.
     */
    private ArrayList<DataModel> dataModels = new ArrayList<>();
    /**
     * apiHeaders is filled by field injection, not by the constructor. Both request paths read it
     * through this getter, for user headers or for signed headers.
     */
    public ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    @Inject
    public ApiHeaders apiHeaders ;

    private ApiService2 restService ;
    private Context context ;

    /**
     * Single slot for the current request. getDataFromServerRoutes unsubscribes it before starting
     * the next one, so an older page still in flight never reaches the view. getRoutes also stores
     * its request here.
     */
    private Subscription subscription;
    private PrefsDataManager prefsDataManager;

    private DataManager dataManager;
    /**
     * Context is kept for starting GPS tracking and for checking GPS status in getData and
     * getConActsWithMissedCall.
     */
    @Inject
    public ContactsPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService){
       this.context=  context;
       this.dataManager=dataManager;
       this.prefsDataManager=prefsDataManager;
       this.restService= restService;
    }
    /**
     * Same as getRoutes, ignoring its Unit result.
     */
    public void fetchAssignedRoutes() {
        getRoutes();
    }

    /**
     * Subscribes and returns Unit.INSTANCE at once, with the network work on the io scheduler. The
     * routes arrive later on the main thread through showAssignedContacts, or through
     * handleRetrofitError on failure.
     */
    public Unit getRoutes() {

        timber.log.Timber.d("getAssignedRoutes");
        getView().showLoading();

        // The collection code is the collection's name with every "df_" removed, e.g. "df_shops"
        // becomes "shops". showLoading above is matched by hideLoading in both onNext and onError.
        subscription = restService.getAssignedRoutes(getApiHeaders().getUserHeaders(),prefsDataManager.getCollectionName().replace("df_","")).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>(){
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getTopicsUserData onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("getTopicsUserData error "+e );
                        getView().hideLoading();
                        getView().handleRetrofitError(e);
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        timber.log.Timber.d("getTopicsUserData onNextinserted ");
                        try {
                            // Loading is hidden before parsing, so a malformed body still closes
                            // the indicator. The parse error is then passed to the view as an
                            // error.
                            getView().hideLoading();
                            // A 204 carries no body, so an empty array is shown instead of
                            // parsing.
                            if (jsonObjectResponse.code() == 204) {
                                getView().showAssignedContacts(new JSONArray());
                            } else {
                                JSONObject json_object = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                                // The "data" member is read as text and parsed a second time as a
                                // JSONArray. A missing member or text that is not an array throws
                                // and lands in the catch below.
                                JSONArray json = new JSONArray(json_object.getString("data"));

                                getView().showAssignedContacts(json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures go through the same view error handler as network
                            // errors.
                            getView().handleRetrofitError(e);
                        }
                    }
                });
        return Unit.INSTANCE;
    }
    /**
     * True only when the login user has a group permission with module "collection" that contains
     * an entry whose code equals the collection's name without "df_". That entry must hold a
     * permission named code whose isPermit is exactly "1". Name and code matches ignore case, and
     * a null list anywhere on the path yields false.
     */
    private boolean hasPermission(String code){
        boolean hasPermition=false;
        // A null login user throws here; the can* wrappers catch that and answer false.
        List groupPermissions = dataManager.getLoginUser().getGroup_permissions();
        if (groupPermissions != null) {
            for (int i = 0; i <groupPermissions.size(); i++) {
                if("collection".equalsIgnoreCase(((GroupPermission)groupPermissions.get(i)).getModule())){
                    List contactPermission = ((GroupPermission)groupPermissions.get(i)).getPermissions();

                    if (contactPermission != null) {
                        for (int j = 0; j <contactPermission.size(); j++) {
                            if(prefsDataManager.getCollectionName().replace("df_","").equalsIgnoreCase(((CollectionDataPermission)contactPermission.get(j)).getCode())){
                                List collectionPermission = ((CollectionDataPermission)contactPermission.get(j)).getPermissions();
                                if (collectionPermission != null) {
                                    for (int k = 0; k <collectionPermission.size(); k++) {
                                        if(code.equalsIgnoreCase(((CollectionPermission)collectionPermission.get(k)).getName())){
                                            if("1".equals(((CollectionPermission)collectionPermission.get(k)).isPermit())){
                                                hasPermition=true;
                                                // The break leaves only the innermost loop. The
                                                // outer loops go on, but the flag is never reset, so
                                                // the result stays true.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return  hasPermition;
    }

    /**
     * Posts one contacts request and turns the reply into rows. The fallback paths of getData and
     * getConActsWithMissedCall call it directly. The location listeners call it once a fix
     * arrives.
     */
    public  void  getDataFromServerRoutes(JSONObject request_object){
        // A location that arrives after the screen detached sends nothing.
        if (!isViewAttached()) {
            return;
        }
        try{

            timber.log.Timber.d("request_object "+request_object);
            JSONObject myObj = new JSONObject();
            try {

                // The request is stored as a string, so the body is {"data":"<request text>"}. For
                // example, {"offset":"0"} travels as {"data":"{\"offset\":\"0\"}"}.
                myObj.put("data",""+request_object);

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            JsonObject out = JsonUtils.INSTANCE.toJsonObject(myObj);

            // Dropping the previous request first means only the newest request's reply reaches
            // the view. A page still loading is discarded when another request starts.
            SubscriptionUtils.unsubscribe(subscription);

            String baseString = dataManager.getApiSalt();
            // The signature is the SHA-256 of the same request text placed in the body, followed
            // by the API salt. The request must not change between wrapping and signing, or the
            // signed text and the sent text would differ.
            String signedString = Sha256Util.INSTANCE.sha256(""+request_object + baseString);
            Map<String, String> mHeaders = getApiHeaders().getSignedHeaders(signedString);

            // Like getRoutes, this runs on the io scheduler and reports on the main thread.
            // showLoading is called by getData and getConActsWithMissedCall beforehand, and both
            // callbacks here hide it.
            subscription= restService.fetchBeatPlanData(mHeaders,out).
                    subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>(){
                        @Override
                        public void onCompleted() {
                            timber.log.Timber.d("getTopicsUserData onCompleted ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.d("getTopicsUserData error "+e);
                            // A network failure hides loading and reports the error; the rows
                            // collected so far are not shown again.
                            getView().hideLoading();
                            getView().handleRetrofitError(e);

                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            timber.log.Timber.d("getTopicsUserData onNextinserted ");
                            try {
                                getView().hideLoading();
                                // A reply with no content leaves the list as it was, so rows from
                                // earlier pages are still shown.
                                if (jsonObjectResponse.code()==204){
                                    getView().showJsonRoutes(dataModels);
                                }else {
                                    JSONObject json_object = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                                    // As in getRoutes, "data" is a string holding an array. A
                                    // missing member throws to the outer catch, which shows the
                                    // rows already collected.
                                    JSONArray json=new JSONArray(json_object.getString("data"));

                                    // Metadata must exist for the collection's name. If it is null
                                    // the next line throws, and the outer catch shows whatever
                                    // rows were already collected.
                                    FormsMetaData colllectionMetaData=getFormsMetaData(prefsDataManager.getCollectionName());
                                    // The form id from the metadata is saved to prefs on each
                                    // reply that gets this far.
                                    prefsDataManager.setFormId(colllectionMetaData.getForm_id());

                                    // Each field below has its own try, so a missing or malformed
                                    // value leaves only that field unset and the row is still
                                    // added.
                                    int len = json.length();

                                    for (int i = 0; i < len; i++) {
                                        DataModel mDataModel=new DataModel();
                                        // getJSONObject throws for an element that is not an
                                        // object. Nothing inside the loop catches that, so the
                                        // outer catch ends parsing and shows the rows added before
                                        // it.
                                        JSONObject obj = json.getJSONObject(i);

                                        try {
                                            // The assigned activity is the first entry of the
                                            // metadata's list; an empty or null list leaves it
                                            // unset.
                                            mDataModel.setAssignedActivity(colllectionMetaData.getAssigned_activities().get(0).getValue());
                                        }catch (Exception e){
                                        }

                                        try{
                                            mDataModel.setLatitude(obj.getString("latitude"));
                                        }catch (Exception e1){
                                        }
                                        try{
                                            mDataModel.setLongitude(obj.getString("longitude"));
                                        }catch (Exception e1){
                                        }
                                        try{
                                            // A row without "id" is still added, with its id
                                            // unset.
                                            mDataModel.setId(obj.getString("id").toString());
                                        }
                                        catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            // A "contactable" of "0" gives an empty percentage,
                                            // and any other value gets "%" appended, so "75"
                                            // becomes "75%". A missing key throws and leaves the
                                            // percentage unset.
                                            if(obj.getString("contactable")!=null){
                                                if(!obj.getString("contactable").equalsIgnoreCase("0"))
                                                    mDataModel.setPercentageTime(obj.getString("contactable")+"%");
                                                else {
                                                    mDataModel.setPercentageTime("");
                                                }
                                            }else {
                                                mDataModel.setPercentageTime("");
                                            }
                                        }
                                        catch (Exception e){
                                        }

                                        try{
                                            // The row's "data" array of key/value objects becomes
                                            // a map; for example, [{"key":"c1","value":"Ann"}]
                                            // gives {c1=Ann}. Entries without "value" are skipped,
                                            // and a repeated key keeps its last value. If the
                                            // array is missing, the catch closing this block skips
                                            // the phone, address, email, log and priority steps
                                            // below.
                                            JSONArray data=obj.getJSONArray("data");
                                            HashMap<String, String> valuesData=new HashMap<String, String>();
                                            int lenData=data.length();

                                            for (int j = 0; j < lenData; j++) {
                                                if(data.getJSONObject(j).has("value")){
                                                    timber.log.Timber.d("priorityList value "+data.getJSONObject(j).getString("value"));
                                                    if(data.getJSONObject(j).getString("value")!=null){
                                                        valuesData.put(data.getJSONObject(j).getString("key"),data.getJSONObject(j).getString("value"));
                                                    }
                                                }
                                            }

                                            timber.log.Timber.d("priorityList valuesMap "+valuesData);
                                            mDataModel.setValuesData(valuesData);

                                            try{
                                                // Phone, address and email are each looked up by the
                                                // column named in the first entry of the matching
                                                // metadata list. A null or empty column name leaves
                                                // that field unset.
                                                String col = colllectionMetaData.getPhone_fields().get(0).getValue();
                                                if(col!=null){
                                                    if(!col.equalsIgnoreCase("")){
                                                        mDataModel.setPhoneNumber(valuesData.get(col));
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try{
                                                String col2 = colllectionMetaData.getAddress_fields().get(0).getValue();
                                                if(col2!=null){
                                                    if(!col2.equalsIgnoreCase("")){
                                                        mDataModel.setAddress(valuesData.get(col2));
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            try{
                                                String col3 = colllectionMetaData.getEmail_fields().get(0).getValue();
                                                if(col3!=null){
                                                    if(!col3.equalsIgnoreCase("")){
                                                        mDataModel.setEmail(valuesData.get(col3));
                                                    }
                                                }


                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                           try{


                                               // Only the first contact log is read. It counts only
                                               // when its number equals the stored phone number,
                                               // with or without "+91" in front, ignoring case. For
                                               // example, phone "9800000000" matches log numbers
                                               // "9800000000" and "+919800000000". A CALL_LOG sets
                                               // the call state and time, and an SMS_LOG sets the
                                               // SMS state and time.
                                               JSONObject pbj= obj.getJSONArray("contact_logs").getJSONObject(0);
                                               if(pbj.getString("type").equalsIgnoreCase("CALL_LOG")){
                                                   timber.log.Timber.d("priorityList pbj  "+pbj);
                                                   // A log without "number" throws here and skips this
                                                   // row's log handling, but not the priority columns
                                                   // handled after it.
                                                   String number=pbj.getJSONObject("log").getString("number");
                                                   if(mDataModel.getPhoneNumber()!=null){
                                                       if(!mDataModel.getPhoneNumber().equalsIgnoreCase("")){
                                                           timber.log.Timber.d("priorityList timestamp contact_logs number  "+number);
                                                           timber.log.Timber.d("priorityList timestamp contact_logs model.getPhone_number()  "+mDataModel.getPhoneNumber());

                                                           String ccNumber="+91"+mDataModel.getPhoneNumber();

                                                           if(mDataModel.getPhoneNumber().equalsIgnoreCase(number) || ccNumber.equalsIgnoreCase(number)){
                                                               String call_state=pbj.getJSONObject("log").getString("call_state");
                                                               String timestamp=pbj.getJSONObject("log").getString("timestamp");

                                                               timber.log.Timber.d("priorityList timestamp contact_logs timestamp  "+timestamp);
                                                               timber.log.Timber.d("priorityList timestamp contact_logs call_state  "+call_state);
                                                               mDataModel.setCallState(call_state);
                                                               mDataModel.setCallTimestamp(timestamp);
                                                           }


                                                       }
                                                   }


                                               }else if(pbj.getString("type").equalsIgnoreCase("SMS_LOG")){
                                                   String number=pbj.getJSONObject("log").getString("number");
                                                   if(mDataModel.getPhoneNumber()!=null){
                                                       if(!mDataModel.getPhoneNumber().equalsIgnoreCase("")){

                                                           String ccNumber="+91"+mDataModel.getPhoneNumber();

                                                           if(mDataModel.getPhoneNumber().equalsIgnoreCase(number) || ccNumber.equalsIgnoreCase(number)){
                                                               // SMS entries keep their state under the same
                                                               // "call_state" key as call entries.
                                                               String call_state=pbj.getJSONObject("log").getString("call_state");
                                                               String timestamp=pbj.getJSONObject("log").getString("timestamp");

                                                               timber.log.Timber.d("SMS_LOG timestamp  "+timestamp);
                                                               timber.log.Timber.d("SMS_LOG call_state  "+call_state);
                                                               mDataModel.setSmsState(call_state);
                                                               mDataModel.setSmsTimestamp(timestamp);
                                                           }


                                                       }
                                                   }


                                               }

                                           }catch (Exception e){
                                               e.printStackTrace();
                                           }

                                            try {
                                                // The first two priority fields name the columns
                                                // shown as col1 and col2, and a column with no value
                                                // in the map shows "". For example, priority columns
                                                // c1 and c2 with values {c1=Ann} give col1 "Ann" and
                                                // col2 "".
                                                RealmList<FormsFieldsPriority> priorityList = getPriorityFields(colllectionMetaData);

                                                int priorityFieldsSize=priorityList.size();
                                                if (priorityFieldsSize!=0){


                                                    String value_priority1=valuesData.get(priorityList.get(0).getCol());
                                                    timber.log.Timber.d("priorityList priorityList.get(0).getCol() "+priorityList.get(0).getCol());
                                                    timber.log.Timber.d("priorityList value_priority1 "+value_priority1);
                                                    if (value_priority1==null) value_priority1="";
                                                    mDataModel.setCol1(value_priority1);
                                                }

                                                if (priorityFieldsSize>1) {

                                                    String value_priority2=valuesData.get(priorityList.get(1).getCol());
                                                    timber.log.Timber.d("priorityList priorityList.get(1).getCol() "+priorityList.get(1).getCol());
                                                    timber.log.Timber.d("priorityList value_priority2 "+value_priority2);
                                                    if (value_priority2==null) value_priority2="";
                                                    mDataModel.setCol2(value_priority2);
                                                }

                                            }catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }





                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            // Stage and colour come from the row's "state" object,
                                            // each in its own try, so one can be set without the
                                            // other.
                                            JSONObject state=obj.getJSONObject("state");
                                            try {
                                                mDataModel.setStage(state.getString("label"));
                                            }catch (Exception e){
                                            }

                                            try {
                                                mDataModel.setColor(state.getString("color"));
                                            }catch (Exception e){

                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try {
                                            // An access date that is missing or fails to format is
                                            // shown as "".
                                            mDataModel.setAccessDate(DateUtils.INSTANCE.formatIsoAsDayMonthYearLocal(obj.getString("access_date")));
                                        }catch (Exception e1){
                                            mDataModel.setAccessDate("");
                                        }
                                        try {
                                            // The day count from DateUtils.daysBetween, run on the
                                            // creation date and the current time, is stored as
                                            // text. A missing or unparsable date leaves it unset.
                                            Date d1 = new Date();
                                            Date strCrDate=DateUtils.INSTANCE.parseIsoDateDefaultZone(obj.getString("created_date"));
                                            mDataModel.setCreated("" + DateUtils.INSTANCE.daysBetween(strCrDate,d1));
                                        }catch (Exception e1){
                                        }
                                        try {
                                            mDataModel.setCreatedDate(DateUtils.INSTANCE.formatIsoAsDayMonthYearLocal(obj.getString("created_date")));
                                        }catch (Exception e1){
                                        }
                                        try {
                                            Date d1 = new Date();
                                            Date strCrDate=DateUtils.INSTANCE.parseIsoDateDefaultZone(obj.getString("last_contacted"));
                                            mDataModel.setContacted("" + DateUtils.INSTANCE.daysBetween(strCrDate,d1));
                                            // The last-contacted date is kept as the raw string,
                                            // unlike the created and access dates, which are
                                            // reformatted.
                                            mDataModel.setContactedDate(obj.getString("last_contacted"));
                                        }catch (Exception e1){
                                        }
                                        try {
                                            Date d1 = new Date();
                                            Date strCrDate=DateUtils.INSTANCE.parseIsoDateDefaultZone(obj.getString("last_used"));
                                            mDataModel.setLastUsed("" + DateUtils.INSTANCE.daysBetween(strCrDate,d1));
                                        }catch (Exception e1){
                                        }
                                        try{
                                            String distance = obj.getString("distance");
                                            // Distance is shown only for rows with a "latitude"
                                            // key; without one, getString throws and the catch
                                            // below sets "".
                                            if(obj.getString("latitude")!=null){

                                                if(distance!=null){
                                                    // distance arrives in metres; shown in km
                                                    if(distance.length()>0){
                                                        double d = Double.parseDouble(distance);
                                                        timber.log.Timber.d("distance d "+d);
                                                        d=d*0.001;

                                                        timber.log.Timber.d("distance km "+d);
                                                        // For example, "1534" metres gives 1.534 and then
                                                        // "1.53 kms ". String.format uses the default
                                                        // locale, so the decimal mark can differ. An empty
                                                        // distance string leaves the field unset.
                                                        String d1= String.format("%.2f", d)+" kms ";
                                                        timber.log.Timber.d("distance d1 "+d1);
                                                        mDataModel.setDistance(""+d1);
                                                    }

                                                }else {
                                                    mDataModel.setDistance("");
                                                }

                                            }else {
                                                mDataModel.setDistance("");
                                            }


                                        }catch (Exception e1){
                                            e1.printStackTrace();
                                            // A missing "distance" key or a number that
                                            // parseDouble rejects also ends here and shows "".
                                            mDataModel.setDistance("");
                                        }



                                        // The row is appended even if every field above failed.
                                        dataModels.add(mDataModel);

                                    }


                                    // The whole accumulated list is passed, not just this page's
                                    // rows.
                                    getView().showJsonRoutes(dataModels);



                                }

                            } catch (Exception e) {
                                timber.log.Timber.e( "Error 2 : "+e.getMessage());
                                e.printStackTrace();

                                getView().showJsonRoutes(dataModels);
                            }


                        }
                    });
        }
        catch(Exception e){
            // A failure while wrapping, signing or subscribing is only logged, and no view
            // callback runs.
            timber.log.Timber.e( "Error 1 : "+e.getMessage());
            e.printStackTrace();


        }


    }

    /** The contact tabs' name for getData. */
    public void loadContacts(String filter_id, String sub_filter_id, String order_by, String is_my, int offset, String type, String subType) {
        getData(filter_id, sub_filter_id, order_by, is_my, offset, type, subType);
    }

    /**
     * Starts a contacts request for one page. showLoading comes first and is hidden by the
     * callbacks in getDataFromServerRoutes or by the catches below.
     */
    public void getData(String filter_id, String sub_filter_id, String order_by, String is_my, int offset, String type, String subType) {
        timber.log.Timber.d( "getAssignedRoutes  getData filter_id  " + filter_id);
        timber.log.Timber.d( "getAssignedRoutes  getData sub_filter_id  " + sub_filter_id);
        getView().showLoading();
        JSONObject mRequestObject = new JSONObject();


        // Offset 0 means a fresh first page, so earlier rows are dropped; any other offset appends
        // to the rows kept.
        if (offset==0){

            dataModels.clear();
        }

        try {
            try {
                // With tracking and GPS both on, the listener finishes the request later with the
                // fix. With GPS off or tracking off, the request is sent now with latitude and
                // longitude "0.0", since ""+0.0 is "0.0".
                if(prefsDataManager.isTrackingEnabled()){
                    if (LocationStatusHelper.INSTANCE.isGpsEnabled(LocationStatusHelper.INSTANCE.getTag(), context)){
                        // The tracker is not stored. Its listener fills this same mRequestObject
                        // and calls getDataFromServerRoutes when restartTracking delivers a
                        // location.
                        new GpsLocationTracker(context,new ContactsLocationListener(mRequestObject,filter_id,sub_filter_id,subType,this,offset,order_by,type)).restartTracking();
                    }

                            else {
                                try {
                                    mRequestObject.put("filter_id", "" + filter_id);
                                    mRequestObject.put("sub_filter_id", "" + sub_filter_id);
                                    mRequestObject.put("sub_type", "" + subType);
                                    // canonical_name carries the full collection name, whereas
                                    // getRoutes sends it with "df_" removed.
                                    mRequestObject.put("canonical_name", "" + prefsDataManager.getCollectionName());
                                    mRequestObject.put("offset", "" + offset);
                                    mRequestObject.put("order_by", "" + order_by);
                                    mRequestObject.put("order_type", "+");
                                    mRequestObject.put("latitude", "" + 0.0);
                                    mRequestObject.put("longitude", "" +0.0 );
                                    mRequestObject.put("type", "" + type);





                                    timber.log.Timber.d( "request_object " + mRequestObject);

                                    // Sent at once, but getDataFromServerRoutes still skips it if
                                    // the view has detached.
                                    getDataFromServerRoutes(mRequestObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                } else {
                    try {
                        mRequestObject.put("filter_id", "" + filter_id);
                        mRequestObject.put("sub_filter_id", "" + sub_filter_id);
                        mRequestObject.put("sub_type", "" + subType);
                        mRequestObject.put("canonical_name", "" + prefsDataManager.getCollectionName());
                        mRequestObject.put("offset", "" + offset);
                        mRequestObject.put("order_by", "" + order_by);
                        mRequestObject.put("order_type", "+");
                        mRequestObject.put("latitude", "" + 0.0);
                        mRequestObject.put("longitude", "" + 0.0);
                        mRequestObject.put("type", "" + type);



                        timber.log.Timber.d( "request_object " + mRequestObject);

                        getDataFromServerRoutes(mRequestObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
            catch (SecurityException e){
                e.printStackTrace();
                getView().hideLoading();
            }

        }catch (Exception e){
            e.printStackTrace();
            getView().hideLoading();
        }

    }

    /**
     * Follows the same three paths as getData, but uses MissedContactsLocationListener and adds
     * show_missed to every request it builds.
     */
    public void getConActsWithMissedCall(String filter_id, String sub_filter_id, String order_by, String is_my, int offset, String type, String subType, boolean showMissed) {
        timber.log.Timber.d( "getAssignedRoutes  getData filter_id  " + filter_id);
        timber.log.Timber.d( "getAssignedRoutes  getData sub_filter_id  " + sub_filter_id);
        getView().showLoading();
        JSONObject mRequestObject = new JSONObject();


        if (offset==0){

            dataModels.clear();
        }

        try {
            try {
                if(prefsDataManager.isTrackingEnabled()){
                    if (LocationStatusHelper.INSTANCE.isGpsEnabled(LocationStatusHelper.INSTANCE.getTag(), context)){
                        new GpsLocationTracker(context,new MissedContactsLocationListener(mRequestObject,filter_id,sub_filter_id,subType,this,offset,order_by,type,showMissed)).restartTracking();
                    }

                    else {
                        try {
                            mRequestObject.put("filter_id", "" + filter_id);
                            mRequestObject.put("sub_filter_id", "" + sub_filter_id);
                            mRequestObject.put("sub_type", "" + subType);
                            mRequestObject.put("canonical_name", "" + prefsDataManager.getCollectionName());
                            mRequestObject.put("offset", "" + offset);
                            mRequestObject.put("order_by", "" + order_by);
                            mRequestObject.put("order_type", "+");
                            mRequestObject.put("latitude", "" + 0.0);
                            mRequestObject.put("longitude", "" +0.0 );
                            mRequestObject.put("type", "" + type);
                            // show_missed goes in as a boolean, so it appears unquoted, as in
                            // "show_missed":false, while the other fields are strings.
                            mRequestObject.put("show_missed", showMissed);





                            timber.log.Timber.d( "request_object " + mRequestObject);

                            getDataFromServerRoutes(mRequestObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    try {
                        mRequestObject.put("filter_id", "" + filter_id);
                        mRequestObject.put("sub_filter_id", "" + sub_filter_id);
                        mRequestObject.put("sub_type", "" + subType);
                        mRequestObject.put("canonical_name", "" + prefsDataManager.getCollectionName());
                        mRequestObject.put("offset", "" + offset);
                        mRequestObject.put("order_by", "" + order_by);
                        mRequestObject.put("order_type", "+");
                        mRequestObject.put("latitude", "" + 0.0);
                        mRequestObject.put("longitude", "" + 0.0);
                        mRequestObject.put("type", "" + type);
                        mRequestObject.put("show_missed", showMissed);



                        timber.log.Timber.d( "request_object " + mRequestObject);

                        getDataFromServerRoutes(mRequestObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
            catch (SecurityException e){
                e.printStackTrace();
                getView().hideLoading();
            }

        }catch (Exception e){
            e.printStackTrace();
            getView().hideLoading();
        }

    }

    /** The running request is dropped with the view, so no late answer reaches a closed screen. */
    @Override
    public void onDetach() {
        SubscriptionUtils.unsubscribe(subscription);
        super.onDetach();
    }

    /**
     * Returns the presenter's own list, which later responses keep appending to and offset-0
     * requests clear.
     */
    public ArrayList<DataModel> getDataModels() {
        return dataModels;
    }

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }


    /**
     * Returns the metadata's priority list itself. The log line below calls size() on it, so a
     * null list throws NullPointerException here; the caller's try catches it and col1 and col2
     * stay unset.
     */
    public RealmList<FormsFieldsPriority> getPriorityFields(FormsMetaData colllectionMetaData){
        timber.log.Timber.d( "getBeatPlanDataFromDB colllectionMetaData " + colllectionMetaData.getCanonical_name());
        RealmList<FormsFieldsPriority> priorityList=null;
        priorityList = colllectionMetaData.getPriority_fields();


        String priorityCols = ""+colllectionMetaData.getPriority_fields();
        timber.log.Timber.d("getBeatPlanDataFromDB priorityCols " + priorityCols+"size  "+colllectionMetaData.getPriority_fields().size());

        return  priorityList;
    }

    /**
     * True only when metadata exists for the collection and its first form setting's general
     * is_col_states is "true", ignoring case. Any missing link, such as an empty settings list,
     * throws and is swallowed, giving false.
     */
    public boolean isColStatesEnabled(){
        FormsMetaData fmd  =  dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName());

        boolean isState=false;
        try {
            if(fmd!=null){
                String col = fmd.getForm_settings().get(0).getGeneral().is_col_states();
                if (col!=null&&col.length()>0){
                    isState = col.equalsIgnoreCase("true");
                }

            }
        }
        catch (Exception e){}

        return  isState;
    }

    public FormsMetaData getFormsMetaData(String canonicalName){

                return  dataManager.getFormsMetaByKey(canonicalName);

    }

    /**
     * Any exception from the permission walk, such as a null login user, gives false.
     */
    public boolean canCreateItem(){
        boolean hasPer=false;
        try {
            hasPer= hasPermission("create_item");
        }
        catch (Exception e){

        }
        return hasPer;
    }

    public boolean canCreateReminder(){
        boolean hasPer=false;
        try {
            // The reminder flag must equal "1"; null or any other value turns reminders off
            // whatever the user's permission.
            boolean isEnabled= (dataManager.getCompany().is_reminder()==null)?false:(dataManager.getCompany().is_reminder().equals("1"));
            hasPer= hasPermission("create_reminder") && isEnabled;
        }
        catch (Exception e){

        }
        return hasPer;
    }
    public boolean canCreateTask(){
        boolean hasPer=false;
        try {
            hasPer= hasPermission("create_task");
        }
        catch (Exception e){

        }
        return hasPer;
    }

    // The last-week tab's names for the three create checks.
    public boolean hasMeetingPermission() {
        return canCreateMeeting();
    }

    public boolean hasTaskPermission() {
        return canCreateTask();
    }

    public boolean hasReminderPermission() {
        return canCreateReminder();
    }

    // The contact action sheet's names for the same checks.
    public boolean isScheduleMeetingEnabled() {
        return canCreateMeeting();
    }

    public boolean isCreateTaskEnabled() {
        return canCreateTask();
    }

    public boolean isSetReminderEnabled() {
        return canCreateReminder();
    }

    /**
     * Needs both the company's meeting module flag equal to "1" and the create_meeting permission.
     * hasPermission runs even when the module is off, because both values are computed before the
     * &&.
     */
    public boolean canCreateMeeting(){
        boolean hasPer=false;
        try {
            boolean isEnabled= (dataManager.getCompany().is_meeting_module()==null)?false:(dataManager.getCompany().is_meeting_module().equals("1"));
           boolean  createMeeting = hasPermission("create_meeting");

            timber.log.Timber.d("Create Meeting : " + createMeeting);
            hasPer=isEnabled && createMeeting;
        }
        catch (Exception e){

        }
        return hasPer;
    }

}
