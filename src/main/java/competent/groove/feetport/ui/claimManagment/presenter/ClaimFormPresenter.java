/*
 * Backs a claim item form: it fetches merchant and tag lists from the network, copies a chosen
 * attachment into app storage, and validates and stores one claim item locally. Each list request
 * cancels its own earlier request, runs on the RxJava io scheduler and passes the response's
 * "data" array to a caller-supplied callback on the Android main thread. saveAttachment records
 * the URI and starts SaveAttachmentTask. Its onPostExecute updates fileName and savedFilePath,
 * which the view reads back through the getters or receives through showTripInfo. submitClaim
 * applies the required-field, number and GSTIN checks, then builds a ClaimTripItemData tagged with
 * the trip id from preferences and saves it through DataManager, after which the view is told to
 * reset.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CadreConveyances;
import competent.groove.feetport.data.db.model.ClaimTripItemData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.claimManagment.adapter.JsonResultCallback;
import competent.groove.feetport.ui.claimManagment.view.ClaimFormView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.GstinValidator;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.MediaUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public final class ClaimFormPresenter extends BasePresenter<ClaimFormView> {

    /**
     * Source of stored claim items, cadre data and the user id; both the save path and the
     * attachment file name depend on it.
     */
    private DataManager dataManager;
    private final ApiService2 restService;
    @Inject
    public ApiHeaders mApiHeaders;
    /**
     * Handle for the merchant request only, so a new loadMerchants call cancels an earlier one
     * without touching the tag request.
     */
    private Subscription subscription;
    /**
     * Handle for the tag request only. Keeping it apart from subscription lets merchant and tag
     * lookups run at the same time.
     */
    private Subscription tagsSubscription;
    private PrefsDataManager prefsDataManager;
    /**
     * Passed to MediaUtils for the extension lookup, the cache copy and the internal path.
     */
    private Context context;
    /**
     * Both fields start empty and are written by SaveAttachmentTask on the main thread or through
     * the setters. The view reads them back through the getters or through showTripInfo.
     */
    private String fileName="";
    private String savedFilePath="";
    /**
     * Dagger supplies these four dependencies. The remaining injected field, mApiHeaders, is set
     * afterwards.
     */
    @Inject
    public ClaimFormPresenter(DataManager mDataManager, ApiService2 restService, PrefsDataManager mPrefsManager,
                              Context context) {

        this.dataManager = mDataManager;
        this.restService = restService;
        this.prefsDataManager = mPrefsManager;
        this.context = context;
    }


    /**
     * The view gets onFormReset only when saveClaimItem returns normally. If it throws, the trace
     * is printed and the view gets no callback, so the form stays as filled.
     */
    private void saveTripItem(ClaimTripItemData data){
        try {
            dataManager.saveClaimItem(data);
            getMvpView().onFormReset();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns null when getPayment throws, so callers must handle null both for an unknown id and
     * for a failed lookup.
     */
    public ClaimTripItemData findTripItem(String auto_id){
        ClaimTripItemData data=null;
        try {
            data = dataManager.getPayment(auto_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }
    public Context getContext() {
        return context;
    }

    /**
     * A null cadre from getCadreInfo makes getConveyances throw, which is caught here, so the
     * result is null in that case as well as on any lookup error.
     */
    public RealmList<CadreConveyances> findConveyances(String cadre_id){
        RealmList<CadreConveyances> cadreconveyances=null;
        try {
            cadreconveyances = dataManager.getCadreInfo(cadre_id).getConveyances();
        }catch (Exception e){
            e.printStackTrace();
        }
        return cadreconveyances;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavedFilePath() {
        return savedFilePath;
    }

    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }
    /**
     * The caller's listener receives only the "data" array, and only on success. If the request
     * fails, the view hides its loading state and handles the error instead.
     */
    public void loadMerchants(String merchant,final JsonResultCallback listener) {
        timber.log.Timber.d("getMerchants");
        checkViewAttached();

        // loadTags keeps its own subscription field. The earlier merchants subscription
        // is passed to unsubscribe before the field is replaced.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> params = getApiHeaders().getHeaders();


        // The request runs on the io scheduler and its callbacks come back on the main thread, so
        // both the listener and the view may update UI directly.
        subscription = restService.getMerchants(params, merchant)

                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {

                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("Completed successfully");
                    }
                    @Override
                    public void onNext(JsonObject response) {
                        try {
                            timber.log.Timber.i("Next event trigger");
                            // Converts the Gson tree into an org.json object so the "data" array
                            // can be read with getJSONArray.
                            JSONObject jsonResponse = JsonUtils.INSTANCE.toJSONObject(response);
                            timber.log.Timber.d("getMerchants response "+jsonResponse);
                            // If "data" is missing or not an array, getJSONArray throws, the catch
                            // below prints it, and the listener is never called for this response.
                            JSONArray dataArray = jsonResponse.getJSONArray("data");
                            listener.onResult(dataArray);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // Only the error path hides loading. onNext and onCompleted leave the
                        // loading state unchanged.
                        getMvpView().hideLoading();
                        getMvpView().handleRetrofitError(throwable);
                    }
                });
    }

    /**
     * Same flow as loadMerchants, but it uses getTags with the type argument and tracks its own
     * subscription.
     */
    public void loadTags(String type,final JsonResultCallback listener) {
        timber.log.Timber.d("getTags");
        checkViewAttached();

        SubscriptionUtils.unsubscribe(tagsSubscription);
        Map<String, String> params = getApiHeaders().getHeaders();

        // The same scheduler split as the merchant request: network work on io, callbacks on the
        // main thread.
        tagsSubscription = restService.getTags(params, type)

                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {

                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("Completed successfully");
                    }
                    @Override
                    public void onNext(JsonObject response) {
                        try {
                            timber.log.Timber.i("Next event trigger");
                            JSONObject jsonResponse = JsonUtils.INSTANCE.toJSONObject(response);
                            timber.log.Timber.d("getTags response "+jsonResponse);
                            JSONArray jsonArrayResponse = jsonResponse.getJSONArray("data");
                            listener.onResult(jsonArrayResponse);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        getMvpView().hideLoading();
                        getMvpView().handleRetrofitError(throwable);
                    }
                });
    }
    /**
     * Latest URI passed to saveAttachment; null before the first call.
     */
    public Uri getAttachmentUri() {
        return attachmentUri;
    }

    /**
     * Written only by saveAttachment, and read once by each new SaveAttachmentTask when that task
     * is constructed.
     */
    private Uri attachmentUri;
    /**
     * Attachments are handled one URI per call. The copy and the view update happen later, in
     * SaveAttachmentTask.
     */
    public void saveAttachment(Uri uri) {
        try {
            attachmentUri = uri;
            // A null uri is stored before this log line throws. The catch then prints the
            // exception and no task is started.
            timber.log.Timber.d("saveattachmetn uri path " + uri.getPath());
            // The task reads attachmentUri through the getter when it is created. A later call
            // to saveAttachment does not change the URI a queued task will use.
            new SaveAttachmentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the attachment into app storage under a name built from the trip, and publishes
     * fileName and savedFilePath for the view. The background result is always null, so
     * onPostExecute works from the task fields and publishes them when the copy succeeded.
     */
    private class SaveAttachmentTask extends AsyncTask<String, String, String>{

        /**
         * Captured when the task object is built, on the calling thread, so the background copy
         * works with the URI that was current at that moment.
         */
        private final Uri uri = getAttachmentUri();
        private String newFileName;
        private String newFilePath;

        public SaveAttachmentTask(){
        }

        @Override
        protected String doInBackground(String... params) {
            timber.log.Timber.d("fileAttachmentUri: "+ uri);
                // This extension call sits outside the try below, so an exception from it is not
                // caught inside doInBackground.
                String fileExtension = MediaUtils.INSTANCE.getFileExtension(getContext(), uri);
                timber.log.Timber.d("fileAttachmentUri: FilePath fileExtension " + fileExtension);
                try {
                    // The file number comes from how many items the current trip already holds. If
                    // this list cannot be read, the exception is caught and newFileName stays
                    // null.
                    ArrayList<ClaimTripItemData> items = getDataManager().getClaimTripItems(getPrefsDataManager().getTripId());
                    assert items != null;
                    // Example: trip id "T9" with 2 stored items and user "U4" gives size 3, and
                    // with extension "jpg" the name below becomes "T9_3_U4_ca.jpg".
                    int size = items.size()+1;
                    // file name
                    String name = getPrefsDataManager().getTripId()+"_"+size+"_"+getDataManager().getUserId()+"_ca."+fileExtension;

                    // The new name and path are kept only when saveFileInCache returns true,
                    // otherwise fileName and savedFilePath keep their previous values.
                    if(MediaUtils.INSTANCE.saveFileInCache(uri, name+"", getContext())){
                        // The path is looked up under the same name that was just written to the
                        // cache, so the two stay in step.
                        newFilePath = MediaUtils.INSTANCE.getInternalFilePath(getContext(), name+"");
                        newFileName = name;
                        timber.log.Timber.d("fileAttachmentUri: fileSaved " + newFilePath);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            timber.log.Timber.d("saveAsyncAttachment post");
            // newFileName is set only after a successful copy, so a failed copy leaves the
            // previous fileName and savedFilePath in place, which start as "".
            if (newFileName != null) {
                fileName = newFileName;
                savedFilePath = newFilePath;
            }
            try {
                getMvpView().hideLoading();
                // showTripInfo is called even when the copy failed, so the view then receives the
                // earlier name and path. Any exception from the view is caught here.
                getMvpView().showTripInfo( fileName ,  savedFilePath);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread before doInBackground, so the loading indicator covers the whole
         * copy until onPostExecute hides it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            timber.log.Timber.d("saveAsyncAttachment pre");
            getMvpView().showLoading();
        }
    }

    /**
     * Overwrites what the getters and the next showTripInfo report. A task that finishes later
     * still replaces this value if its copy succeeded.
     */
    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setSavedFilePath(String path) {
        this.savedFilePath=path;
    }

    /**
     * Validates the form and saves one ClaimTripItemData with status "Submit". Nothing is
     * returned. The outcome reaches the view only through onSaveSuccess (required or number check failed),
     * onFormLoaded (invalid GSTIN) or onFormReset (saved).
     */
    public void submitClaim(String attachment, String value, Date from_date, Date to_date, String from_place, String to_place, String mode,
                            String tags, String merchant, String remarks, String is_gst, String gst_value, String type, String attachment_type,
                                  String auto_id, String address1, String address2, String city, String country, String state,
                                  String postal_code, String distance, String mileage_type, String start_reading, String end_reading) {
        try {
            timber.log.Timber.d("validate if value " + value);
            timber.log.Timber.d("validate if from_date " + from_date);
            timber.log.Timber.d("validate if to_date " + to_date);
            timber.log.Timber.d("validate if from_place " + from_place);
            timber.log.Timber.d("validate if to_place " + to_place);
            timber.log.Timber.d("validate if mode " + mode);
            timber.log.Timber.d("validate if merchant " + merchant);
            timber.log.Timber.d("validate if distance " + distance);
            timber.log.Timber.d("validate if mileage_type " + mileage_type);
            timber.log.Timber.d("validate if start_reading " + start_reading);
            timber.log.Timber.d("validate if end_reading " + end_reading);
            // Required check: blank value, places, mode or merchant, a null date, or empty
            // distance, mileage_type or readings stop here. Distance is only tested with isEmpty,
            // so "  " passes on to the next branch.
            if (value.trim().isEmpty() || from_date == null || to_date == null
                    || from_place.trim().isEmpty() || to_place.trim().isEmpty() || mode.trim().isEmpty()
                    || merchant.trim().isEmpty() || distance.isEmpty() || mileage_type.isEmpty() || start_reading.isEmpty() || end_reading.isEmpty() || value.trim().isEmpty()) {
                timber.log.Timber.d("validate if required");
                // For a failed check the view is told through onSaveSuccess. Nothing is saved.
                getMvpView().onSaveSuccess();
            } else if (distance.trim().isEmpty() || distance.equalsIgnoreCase("none")) {
                // No usable distance: value and distance are not checked for a minimum
                timber.log.Timber.d("validate else required");
                // This branch is reached only when distance is non-empty, so it catches
                // whitespace-only input or "none". Here value has to be numeric, with no
                // minimum.
                try {
                    // The result is not kept. The call only rejects text that is not a number, and
                    // value is parsed again when it is stored.
                    Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    getMvpView().onSaveSuccess();
                    return;
                }
                // GST is on only when is_gst equals "1", ignoring case. Any other text, including
                // "0" or "", skips the GSTIN checks.
                if (is_gst.equalsIgnoreCase("1")) {
                    if (gst_value.trim().isEmpty()) {
                        getMvpView().onSaveSuccess();
                        return;
                    }
                }if (is_gst.equalsIgnoreCase("1")) {
                    // At this point gst_value cannot be blank, because the previous if already
                    // returned for that case, so only the format check below decides.
                    if (!gst_value.trim().isEmpty()) {
                        // An invalid GSTIN ends the submit with onFormLoaded instead of
                        // onSaveSuccess. Nothing is saved.
                        if(!GstinValidator.INSTANCE.isValidGstin(gst_value)){
                            getMvpView().onFormLoaded();
                        }else{
                            try {
                                // Every form field is copied as given, except auto_id, which may
                                // be generated, and value, which is stored as a double.
                                ClaimTripItemData data = new ClaimTripItemData();

                                data.setFrom_date(from_date);
                                data.setFrom_place(from_place);
                                data.setTo_date(to_date);
                                data.setTo_place(to_place);
                                data.setGst_value(gst_value);
                                timber.log.Timber.d("claim_item_id  "+auto_id);
                                timber.log.Timber.d("claim_item_id tripiddddd "+ getPrefsDataManager().getTripId());
                                try {
                                    // A null or blank auto_id gets a new id of "cl_" followed by
                                    // the current epoch seconds. Any other id is kept as given.
                                    if(auto_id!=null){
                                        if(auto_id.trim().isEmpty()) {
                                            data.setAuto_id("cl_" + DateUtils.INSTANCE.currentEpochSeconds());
                                        }else{
                                            data.setAuto_id(auto_id);
                                        }
                                    }else{
                                        data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                                    }
                                }catch (Exception e){
                                    // If choosing the id throws for any reason, the generated
                                    // "cl_" id is used, so the item never leaves this block
                                    // without an auto_id.
                                    e.printStackTrace();
                                    data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                                }
                                timber.log.Timber.d("claim_item_id  get "+data.getAuto_id());
                                data.set_gst(is_gst);
                                data.setMerchant(merchant);
                                data.setMode(mode);
                                data.setRemarks(remarks);
                                data.setTags(tags);
                                data.setStatus("Submit");
                                data.setAttachment(attachment);
                                data.setType(type);
                                data.setAttachment_type(attachment_type);
                                data.setAddress1(address1);
                                data.setAddress2(address2);
                                data.setCity(city);
                                data.setState(state);
                                data.setPostal_code(postal_code);
                                data.setCountry(country);
                                data.setDistance(distance);
                                data.setMileage_type(mileage_type);
                                data.setStart_reading(start_reading);
                                data.setEnd_reading(end_reading);
                                // The trip id comes from preferences when the item is saved, not
                                // from an argument, so the item belongs to whichever trip is
                                // current at that time.
                                data.setTrip_id(getPrefsDataManager().getTripId());
                                // value already parsed above, so setValue is always called.
                                try {
                                    data.setValue(Double.parseDouble(value));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Storing the item and the view reset both happen inside
                                // saveTripItem, so this branch sends no callback of its own.
                                saveTripItem(data);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }


                    }
                } else {
                    // GST is off: the item is saved with no GSTIN check, though gst_value is still
                    // stored as passed.
                    try {
                            ClaimTripItemData data = new ClaimTripItemData();

                            data.setFrom_date(from_date);
                            data.setFrom_place(from_place);
                            data.setTo_date(to_date);
                            data.setTo_place(to_place);
                            data.setGst_value(gst_value);
                            timber.log.Timber.d("claim_item_id  "+auto_id);
                            timber.log.Timber.d("claim_item_id tripiddddd "+ getPrefsDataManager().getTripId());
                            try {
                                if(auto_id!=null){
                                    if(auto_id.trim().isEmpty()) {
                                        data.setAuto_id("cl_" + DateUtils.INSTANCE.currentEpochSeconds());
                                    }else{
                                        data.setAuto_id(auto_id);
                                    }
                                }else{
                                    data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                            }
                            timber.log.Timber.d("claim_item_id  get "+data.getAuto_id());
                            data.set_gst(is_gst);
                            data.setMerchant(merchant);
                            data.setMode(mode);
                            data.setRemarks(remarks);
                            data.setTags(tags);
                            data.setStatus("Submit");
                            data.setAttachment(attachment);
                            data.setType(type);
                            data.setAttachment_type(attachment_type);
                            data.setAddress1(address1);
                            data.setAddress2(address2);
                            data.setCity(city);
                            data.setState(state);
                            data.setPostal_code(postal_code);
                            data.setCountry(country);
                            data.setDistance(distance);
                            data.setMileage_type(mileage_type);
                            data.setStart_reading(start_reading);
                            data.setEnd_reading(end_reading);
                            data.setTrip_id(getPrefsDataManager().getTripId());
                            try {
                                // value has already passed Double.parseDouble earlier in this
                                // branch, so this parse gives the same number.
                                data.setValue(Double.parseDouble(value));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            saveTripItem(data);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            } else {
                // Both strings must parse as numbers here. If either does not, nothing is saved
                // and the view gets onSaveSuccess.
                double parsedValue;
                // Declared without a value. The catch below returns, so both are assigned before
                // they are read.
                double parsedDistance;
                try {
                    parsedValue = Double.parseDouble(value);
                    parsedDistance = Double.parseDouble(distance);
                } catch (NumberFormatException e) {
                    getMvpView().onSaveSuccess();
                    return;
                }
                // Example: value "0.5" parses to 0.5, which is below 1, so the submit stops here.
                // value "250" with distance "12.5" passes both minimums.
                if (parsedValue < 1) {
                    getMvpView().onSaveSuccess();
                    return;
                }
                // Distance is held to the same minimum of 1 as value. For example, "0" stops the
                // submit here, while "1" passes.
                if (parsedDistance < 1) {
                    getMvpView().onSaveSuccess();
                    return;
                }
                timber.log.Timber.d("validate else required");
                // From here on, the GST handling matches the no-distance branch: a blank gst_value
                // stops the submit, and an invalid GSTIN gets onFormLoaded.
                if (is_gst.equalsIgnoreCase("1")) {
                    if (gst_value.trim().isEmpty()) {
                        getMvpView().onSaveSuccess();
                        return;
                    }
                }
                if (is_gst.equalsIgnoreCase("1")) {
                    if (!gst_value.trim().isEmpty()) {
                        // Reached only when gst_value is non-blank. This format check alone
                        // decides between onFormLoaded and saving.
                        if(!GstinValidator.INSTANCE.isValidGstin(gst_value)){
                            getMvpView().onFormLoaded();
                        }else{
                            try {
                                // The same field mapping as the other save blocks. distance is
                                // stored as the original string, not as parsedDistance.
                                ClaimTripItemData data = new ClaimTripItemData();

                                data.setFrom_date(from_date);
                                data.setFrom_place(from_place);
                                data.setTo_date(to_date);
                                data.setTo_place(to_place);
                                data.setGst_value(gst_value);
                                timber.log.Timber.d("claim_item_id  "+auto_id);
                                timber.log.Timber.d("claim_item_id tripiddddd "+ getPrefsDataManager().getTripId());
                                try {
                                    if(auto_id!=null){
                                        if(auto_id.trim().isEmpty()) {
                                            data.setAuto_id("cl_" + DateUtils.INSTANCE.currentEpochSeconds());
                                        }else{
                                            data.setAuto_id(auto_id);
                                        }
                                    }else{
                                        data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                                }
                                timber.log.Timber.d("claim_item_id  get "+data.getAuto_id());
                                data.set_gst(is_gst);
                                data.setMerchant(merchant);
                                data.setMode(mode);
                                data.setRemarks(remarks);
                                data.setTags(tags);
                                data.setStatus("Submit");
                                data.setAttachment(attachment);
                                data.setType(type);
                                data.setAttachment_type(attachment_type);
                                data.setAddress1(address1);
                                data.setAddress2(address2);
                                data.setCity(city);
                                data.setState(state);
                                data.setPostal_code(postal_code);
                                data.setCountry(country);
                                data.setDistance(distance);
                                data.setMileage_type(mileage_type);
                                data.setStart_reading(start_reading);
                                data.setEnd_reading(end_reading);
                                data.setTrip_id(getPrefsDataManager().getTripId());
                                try {
                                    // Parses the original string again instead of reusing
                                    // parsedValue. The result is the same number.
                                    data.setValue(Double.parseDouble(value));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                saveTripItem(data);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // GST is off in the numeric branch: both minimums have already passed, so the
                    // item is saved directly.
                    try {
                            ClaimTripItemData data = new ClaimTripItemData();

                            data.setFrom_date(from_date);
                            data.setFrom_place(from_place);
                            data.setTo_date(to_date);
                            data.setTo_place(to_place);
                            data.setGst_value(gst_value);
                            timber.log.Timber.d("claim_item_id  "+auto_id);
                            timber.log.Timber.d("claim_item_id tripiddddd "+ getPrefsDataManager().getTripId());
                            try {
                                if(auto_id!=null){
                                    if(auto_id.trim().isEmpty()) {
                                        data.setAuto_id("cl_" + DateUtils.INSTANCE.currentEpochSeconds());
                                    }else{
                                        data.setAuto_id(auto_id);
                                    }
                                }else{
                                    data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                data.setAuto_id("cl_"+ DateUtils.INSTANCE.currentEpochSeconds());
                            }
                            timber.log.Timber.d("claim_item_id  get "+data.getAuto_id());
                            data.set_gst(is_gst);
                            data.setMerchant(merchant);
                            data.setMode(mode);
                            data.setRemarks(remarks);
                            data.setTags(tags);
                            data.setStatus("Submit");
                            data.setAttachment(attachment);
                            data.setType(type);
                            data.setAttachment_type(attachment_type);
                            data.setAddress1(address1);
                            data.setAddress2(address2);
                            data.setCity(city);
                            data.setState(state);
                            data.setPostal_code(postal_code);
                            data.setCountry(country);
                            data.setDistance(distance);
                            data.setMileage_type(mileage_type);
                            data.setStart_reading(start_reading);
                            data.setEnd_reading(end_reading);
                            data.setTrip_id(getPrefsDataManager().getTripId());
                            try {
                                data.setValue(Double.parseDouble(value));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // This last save path also resets the view through saveTripItem when
                            // the store call succeeds.
                            saveTripItem(data);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            // Any exception that escapes the inner catches ends the submit with no view callback.
            // That covers null arguments.
            e.printStackTrace();
        }

    }
}
