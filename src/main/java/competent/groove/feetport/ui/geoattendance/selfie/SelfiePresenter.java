/*
 * Drives the selfie attendance screen: it checks a GPS fix against today's stored geofences and
 * the login user's flags to tell the view whether the user is outside every fence and whether that
 * matters. It also posts the attendance record to the server with signed headers and queues it for
 * sync, and it uploads a profile picture to whichever file store the company is configured for.
 * Company and user settings come from DataManager and device state from PrefsDataManager, and
 * results reach the screen through SelfieView calls such as updateFaceStatus, showError and
 * hideLoading. The upload path shares the filePath and fileUrl fields between uploadImage, the
 * background task and its callbacks, so those fields must stay unchanged until the upload reports
 * back. Tracking, network and upload work finish asynchronously, and many methods catch and print
 * any exception, then fall back to a false, empty or no-op result.
 */
package competent.groove.feetport.ui.geoattendance.selfie;

import android.content.Context;
import android.os.AsyncTask;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FpAttendance;
import competent.groove.feetport.data.db.model.LocationErrorLogs;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.awsrequest.callback.FileUploadCallback;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadCallback;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.AppHelper;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Presenter bound to a SelfieView through BasePresenter. Each callback calls getView() and casts
 * it to SelfieView when it fires, so it reaches whichever view is attached at that moment rather
 * than the one present when the work started.
 */
public final class SelfiePresenter extends BasePresenter<SelfieView> {
    /**
     * These collaborators are field-injected, so the injector fills them only after the
     * constructor returns and the constructor must not touch them. The upload task reaches the
     * file-store and profile-picture collaborators through the getters below, and
     * saveGeofencingData reaches the headers the same way.
     */
    @Inject
    public AwsRequestApi awsRequestApi;
    @Inject
    public AzureRequestApi azureRequestApi;
    /**
     * Holds the in-flight saveGeoAttendance call. saveGeofencingData unsubscribes the previous one
     * before storing the new one.
     */
    private Subscription subscription;
    @Inject
    public ApiHeaders mApiHeaders;
    @Inject
    public MinioFileUploading minioFileUploading;
    @Inject
    public UploadProfilePic uploadProfilePic;
    private final DataManager mDataManager;
    private final PrefsDataManager mPrefsDataManager;
    private final ApiService2 mRestService;
    private Context context;
    /**
     * Set by uploadImage and read back by the upload task and its callbacks through the getters.
     * They start as empty strings, not null, so "" + getFileName() never produces the text "null"
     * from the initial state.
     */
    private String filePath = "";
    private String fileUrl = "";
    private String fileName = "";

    /**
     * Receives its core dependencies through constructor injection. The field-injected members
     * above are not yet set while this body runs.
     */
    @Inject
    public SelfiePresenter(Context context, ApiService2 mRestService, DataManager mDataManager, PrefsDataManager prefsDataManager) {
        super();
        this.context = context;
        this.mRestService = mRestService;
        this.mDataManager = mDataManager;
        this.mPrefsDataManager = prefsDataManager;
    }

    public final AwsRequestApi getAwsRequestApi() {
        return this.awsRequestApi;
    }

    public final AzureRequestApi getAzureRequestApi() {
        return this.azureRequestApi;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    public final MinioFileUploading getMinioFileUploading() {
        return this.minioFileUploading;
    }

    /**
     * Looks up the areas stored for today, keyed by the start of the current day in GMT. Any
     * exception yields null, which verifyGeoAttendance treats the same way as an empty list.
     */
    public final ArrayList<MyGeoFencingArea> getGeoFencingAreas() {
        ArrayList<MyGeoFencingArea> geofenceList;
        try {
            Date trackingDateObj = DateUtils.INSTANCE.startOfTodayGmtDate();
            DataManager dataManager = this.mDataManager;
            geofenceList = dataManager.getGeoFencingAreasByDate(trackingDateObj);
        } catch (Exception ex) {
            ex.printStackTrace();
            geofenceList = null;
        }
        return geofenceList;
    }

    // The names the selfie screen calls the members below by.
    public final boolean isFaceRecognition() { return isFaceRecognitionOn(); }
    public final boolean isFaceMatchMandatory() { return isFaceRecognitionRequired(); }
    public final boolean isProfilePicUploaded() { return hasProfilePic(); }
    public final String getProfileUrl(String name) { return buildFileUrl(name); }
    public final void updateProfilePic(String filePath, String fileUrl) { uploadImage(filePath, fileUrl); }
    /**
     * verifyGeoAttendance answers later through updateFaceStatus or showError, so the returned
     * Unit carries no result.
     */
    public final Unit validateGeoFence() { return verifyGeoAttendance(); }
    /**
     * Callers pass the complete attendance JSON, which needs an "id" for the sync-queue step after
     * a successful save.
     */
    public final void markAttendance(JSONObject geoAttendanceData) { saveGeofencingData(geoAttendanceData); }
    public final Unit loadUserDetails() { return loadUserName(); }

    public final String buildFileUrl(String name) {
        String fildUrl = "";
        try {
            Company company = this.mDataManager.getCompany();
            // Only the minio and s3 protocols produce a URL. Any other value, including
            // azure-blob, returns "", as does any exception raised while reading the settings.
            if ("minio".equalsIgnoreCase(company.getFs_protocol())) {
                StringBuilder sb = new StringBuilder();
                Company company2 = this.mDataManager.getCompany();
                // String.valueOf turns a null domain into the text "null" instead of failing.
                sb.append(String.valueOf(company2.getFs_domain()));
                sb.append("/");
                Company company3 = this.mDataManager.getCompany();
                sb.append(company3.getFs_bucket());
                sb.append("/v2/");
                sb.append(this.mPrefsDataManager.getTenantId());
                sb.append("/dp/");
                sb.append(this.mDataManager.getUserId());
                sb.append("/");
                sb.append(name);
                fildUrl = sb.toString();
            } else {
                Company company4 = this.mDataManager.getCompany();
                if ("s3".equalsIgnoreCase(company4.getFs_protocol())) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("https://");
                    Company company5 = this.mDataManager.getCompany();
                    sb2.append(company5.getFs_bucket());
                    sb2.append(".s3.amazonaws.com/v2/");
                    sb2.append(this.mPrefsDataManager.getTenantId());
                    sb2.append("/dp/");
                    sb2.append(this.mDataManager.getUserId());
                    sb2.append("/");
                    sb2.append(name);
                    fildUrl = sb2.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fildUrl;
    }

    public final UploadProfilePic getUploadProfilePic() {
        return this.uploadProfilePic;
    }

    /**
     * Sends the stored user name to the view's showMessage. A failed lookup is printed, and no
     * message is shown.
     */
    public final Unit loadUserName() {
        try {
            String userName = this.mDataManager.getUserName();
            SelfieView mvpView = (SelfieView) getView();
            mvpView.showMessage(userName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Company-wide switch that gates both isFaceRecognitionOn and isFaceRecognitionRequired. It is
     * true only when the company value is exactly "1"; null, "0", "true" or a failed lookup all
     * give false.
     */
    public final boolean isFaceRecognitionEnabled() {
        boolean flag = false;
        try {
            Company company = this.mDataManager.getCompany();
            if (company.is_face_recognition() != null) {
                Company company2 = this.mDataManager.getCompany();
                flag = "1".equals(company2.is_face_recognition());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * Checks the user's position against today's geofences and reports the result to the view,
     * sometimes immediately and sometimes later from the GPS callback. The Unit return value
     * exists only to satisfy callers that expect a value.
     */
    public final Unit verifyGeoAttendance() {
        try {
            final ArrayList<MyGeoFencingArea> geofenceData = getGeoFencingAreas();
            // With no geofence for today there is nothing to check, so the view is told the user
            // is not outside and the check is not mandatory.
            if (geofenceData == null || geofenceData.size() == 0) {
                SelfieView mvpView = (SelfieView) getView();
                mvpView.updateFaceStatus(false, false);
            } else {
                // When tracking is disabled, the else branch below reports the same not-outside,
                // not-mandatory status without asking for a fix.
                Boolean isGpsEnabled = this.mPrefsDataManager.isTrackingEnabled();
                if (isGpsEnabled.booleanValue()) {
                    // The tracker reports asynchronously through deliver, which receives either a
                    // fix or null. The null case is treated as a failure to get coordinates.
                    new GpsLocationTracker(this.context, new TrackingCallback() {
                        @Override
                        public void deliver(LocationTrackingRequest request) {
                            if (request != null) {
                                double latitude = Double.parseDouble(request.getLatitude());
                                double longitude = Double.parseDouble(request.getLongitude());
                                LoginUser loginUser = mDataManager.getLoginUserAlt();
                                FpAttendance fpAttend = loginUser.getFp_attend();
                                String mandatoryGeoFence = fpAttend.getMandatoryGeoFence();
                                // Geofencing is mandatory for this user only when the attendance
                                // setting equals "1", ignoring case. Null or any other value makes
                                // it optional.
                                boolean isMandatory = mandatoryGeoFence != null && "1".equalsIgnoreCase(mandatoryGeoFence);
                                // stays true only if the location was outside every geofence that could be checked
                                boolean isOutside = false;
                                for (int index = 0; index < geofenceData.size(); index++) {
                                    MyGeoFencingArea area = geofenceData.get(index);
                                    if (area != null) {
                                        String areaLatitude = area.getLatitude();
                                        String areaLongitude = area.getLongitude();
                                        String radius;
                                        try {
                                            LoginUser user = mDataManager.getLoginUserAlt();
                                            // Joining with "" turns a null radius into the text
                                            // "null", which the check below catches. A null, empty
                                            // or "null" radius falls back to 1000, as does any
                                            // exception while reading the user.
                                            radius = "" + user.getGeo_attendance_radius();
                                            if (radius == null || radius.length() == 0 || "null".equalsIgnoreCase(radius)) {
                                                radius = "1000";
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            radius = "1000";
                                        }
                                        // Areas without a latitude are skipped and leave isOutside
                                        // as it was.
                                        if (areaLatitude != null) {
                                            double fenceLatitude = Double.parseDouble(areaLatitude);
                                            double fenceLongitude = Double.parseDouble(areaLongitude);
                                            double fenceRadius = Double.parseDouble(radius);
                                            double distance = AppHelper.INSTANCE.calculateDistance(latitude,
                                                    longitude, fenceLatitude, fenceLongitude);
                                            timber.log.Timber.d("distance  " + distance + " radius " + fenceRadius);
                                            // For example, with radius 1000 and fences at
                                            // distances 1500 and then 600, isOutside becomes true
                                            // after the first fence, then false with a break at
                                            // the second. With distances 1500 and 1200 the loop
                                            // ends true. A distance equal to the radius counts as
                                            // outside.
                                            if (distance < fenceRadius) {
                                                isOutside = false;
                                                break;
                                            }
                                            isOutside = true;
                                        }
                                    }
                                }
                                SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                // The first argument says whether the fix lay outside the fences
                                // checked; the second says whether geofencing is mandatory for
                                // this user.
                                mvpView.updateFaceStatus(isOutside, isMandatory);
                            } else {
                                // No fix was delivered. If the user's bypass-on-error flag is "1",
                                // a location error log tagged GeoAttendance is saved and the view
                                // gets the not-outside, not-mandatory status. Otherwise the view
                                // shows the coordinates error and receives no face status.
                                LoginUser loginUser = mDataManager.getLoginUserAlt();
                                String bypassOnError = loginUser.is_bypass_location_on_error();
                                if (bypassOnError != null && "1".equalsIgnoreCase(bypassOnError)) {
                                    try {
                                        LocationErrorLogs logs = new LocationErrorLogs();
                                        logs.setActivity_code("");
                                        logs.setTask_id("");
                                        logs.setMsg("");
                                        logs.setMeta("GeoAttendance");
                                        logs.setTimestamp(DateUtils.INSTANCE.getCurrentTimestamp());
                                        // A failed log save is printed and does not stop the
                                        // bypass status from being sent.
                                        mDataManager.saveLocationErrorLog(logs);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                    mvpView.updateFaceStatus(false, false);
                                } else {
                                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                    mvpView.showError(SelfiePresenter.this.getContext()
                                            .getString(R.string.error_fetch_coordinates));
                                }
                            }
                        }
                    }).restartTracking();
                } else {
                    SelfieView mvpView2 = (SelfieView) getView();
                    mvpView2.updateFaceStatus(false, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    public final boolean hasProfilePic() {
        boolean checkUrl = false;
        try {
            LoginUser loginUser = this.mDataManager.getLoginUserAlt();
            if (loginUser.getProfile_pic() != null) {
                LoginUser loginUser2 = this.mDataManager.getLoginUserAlt();
                String profilePic = loginUser2.getProfile_pic();
                if (profilePic.trim().length() > 0) {
                    LoginUser loginUser3 = this.mDataManager.getLoginUserAlt();
                    String profile_pic = loginUser3.getProfile_pic();
                    if (profile_pic.startsWith("http://")) {
                        return true;
                    }
                    LoginUser loginUser4 = this.mDataManager.getLoginUserAlt();
                    String profile_pic2 = loginUser4.getProfile_pic();
                    checkUrl = profile_pic2.startsWith("https://");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return checkUrl;
    }

    /**
     * Per-user face recognition counts only when the company switch is on and the user's own flag
     * is exactly "1". Either flag off, or any exception, gives false.
     */
    public final boolean isFaceRecognitionOn() {
        boolean isFaceRecognitionOn = false;
        try {
            if (isFaceRecognitionEnabled()) {
                LoginUser loginUser = this.mDataManager.getLoginUserAlt();
                if (loginUser.is_face_recognition() != null) {
                    LoginUser loginUser2 = this.mDataManager.getLoginUserAlt();
                    isFaceRecognitionOn = "1".equals(loginUser2.is_face_recognition());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isFaceRecognitionOn;
    }

    /**
     * Uses the same two-level check as isFaceRecognitionOn, but reads the user's required flag.
     * This lets a company enable the feature while making the face match optional per user.
     */
    public final boolean isFaceRecognitionRequired() {
        boolean isFaceRecognitionRequired = false;
        try {
            if (isFaceRecognitionEnabled()) {
                LoginUser loginUser = this.mDataManager.getLoginUserAlt();
                if (loginUser.is_face_recognition_required() != null) {
                    LoginUser loginUser2 = this.mDataManager.getLoginUserAlt();
                    isFaceRecognitionRequired = "1".equals(loginUser2.is_face_recognition_required());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isFaceRecognitionRequired;
    }

    private void showProgress() {
        // Assumes a view is attached; this call is not wrapped in a try block.
        getView().showLoading();
    }

    /**
     * Posts one attendance record to the server. On success it clears the pending-attendance state
     * in preferences, stores the record locally and queues it for sync; on failure it lets the
     * view handle the error.
     */
    public final void saveGeofencingData(final JSONObject geo_attendance_data) {
        try {
            timber.log.Timber.d("saveGeofencingData");
            showProgress();
            SubscriptionUtils.unsubscribe(this.subscription);
            SelfieView mvpView = (SelfieView) getView();
            mvpView.showLoading();
            JSONObject request_object = new JSONObject();
            // The record goes into the body as a JSON string under "data", not as a nested object,
            // e.g. {"data":"{\"id\":\"a1\"}"}.
            request_object.put("data", geo_attendance_data.toString());
            // The signature hash is taken over the same toString() text that goes into the body,
            // followed by the API salt, and hashed with SHA-256.
            Map<String, String> map = getApiHeaders().getSignedHeaders(Sha256Util.INSTANCE.sha256(geo_attendance_data.toString() + this.mDataManager.getApiSalt()));
            timber.log.Timber.d("updateTaskStateApi map " + map);
            timber.log.Timber.d("updateTaskStateApi request_object " + request_object);
            // The request runs on the IO scheduler and its results are observed on the Android
            // main thread, so every view call in this observer happens on the UI thread.
            this.subscription = this.mRestService.saveGeoAttendance(map, JsonUtils.INSTANCE.toJsonObject(request_object)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                @Override
                public void onCompleted() {
                    // Runs after onNext on success and hides the loader that onNext leaves
                    // showing.
                    timber.log.Timber.d("Completed successfully");
                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                    mvpView.hideLoading();
                }

                @Override
                public void onNext(JsonObject response) {
                    try {
                        timber.log.Timber.i("Next event trigger");
                        // The pending-attendance markers in preferences are cleared first, so they
                        // are reset even if the local insert below fails.
                        mPrefsDataManager.setGeoAttendanceId("");
                        mPrefsDataManager.setGeoAttendanceData("");
                        mPrefsDataManager.setGeoAttendancePending(false);
                        // A sync-queue entry is added only after a successful local insert, and it
                        // uses the record's "id" for both the action and the task unique ids. A
                        // missing "id" throws, the catch prints it, and onGeoAttendanceSaved is
                        // still called.
                        if (mDataManager.insertGeoAttendance(geo_attendance_data)) {
                            SyncQueueManager manager = new SyncQueueManager();
                            manager.setAction_name(AppConstants.INSTANCE.getGeoAttendanceAction());
                            manager.setTimestamp(DateUtils.INSTANCE.getCurrentSyncTimestamp());
                            manager.setAction_unq_id(geo_attendance_data.getString("id"));
                            manager.setTask_unq_id(geo_attendance_data.getString("id"));
                            mDataManager.addToSyncQueue(manager);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                    mvpView.onGeoAttendanceSaved();
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure the loader is hidden first, then the view handles the error, then
                    // it is told the attendance failed.
                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                    mvpView.hideLoading();
                    SelfieView mvpView1 = (SelfieView) SelfiePresenter.this.getView();
                    mvpView1.handleRetrofitError(throwable);
                    SelfieView mvpView2 = (SelfieView) SelfiePresenter.this.getView();
                    mvpView2.onGeoAttendanceFailed();
                }
            });
        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the uploaded file's URL as the key to DataManager.deleteStringKey. Failures are
     * printed and ignored.
     */
    public final void saveProfilePicPath(String file_url) {
        try {
            this.mDataManager.deleteStringKey(file_url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a profile-picture upload of the local file at file_path to the store location
     * file_url. The values are kept in fields because the task and its callbacks read them back
     * through the getters.
     */
    public final void uploadImage(String file_path, String file_url) {
        try {
            timber.log.Timber.d("uploadImage uploadProfileImage  ");
            this.filePath = file_path;
            this.fileUrl = file_url;
            // Runs on the shared thread pool rather than AsyncTask's serial default executor. No
            // arguments are passed, because the task reads its inputs from the fields set just
            // above.
            new UploadImageTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the file store from the company's fs_protocol (minio, s3 or azure-blob), uploads the
     * file, and on success points the user's profile picture at fileUrl. The loader shown in
     * onPreExecute is hidden either by the upload callbacks or by onPostExecute, depending on what
     * doInBackground returns.
     */
    final class UploadImageTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                timber.log.Timber.d("uploadImage on Pre execute");
                SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                mvpView.showLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                timber.log.Timber.d("uploadImage on do in bg ");
                Company company = SelfiePresenter.this.mDataManager.getCompany();
                if ("minio".equalsIgnoreCase(company.getFs_protocol())) {
                    SelfiePresenter.this.getMinioFileUploading().uploadFile(SelfiePresenter.this.getFileUrl(), SelfiePresenter.this.getFilePath(), "" + SelfiePresenter.this.getFileName(), new FileUploadCallback() {

                        @Override
                        public void onComplete(String imageKey, boolean isUploadSuccess) {
                            // The local path is saved only after both the file upload and the
                            // profile update report back; on upload failure an error message is
                            // shown and the loader hidden.
                            if (isUploadSuccess) {
                                try {
                                    // uploadProfilePicture receives fileUrl, not the key returned
                                    // by the store; neither imageKey nor imageUrl is used.
                                    SelfiePresenter.this.getUploadProfilePic().uploadProfilePicture(SelfiePresenter.this.getFileUrl(), new UploadCallback() {

                                        @Override
                                        public void onProfilePicUploaded(String imageUrl) {
                                            try {
                                                timber.log.Timber.d("uploadImage on do in bg1 ");
                                                SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                                mvpView.showError("Profile picture has updated successfully, Take photo to mark attendance");
                                                // The device path goes to preferences, then fileUrl
                                                // is passed to saveProfilePicPath, and the loader is
                                                // hidden last.
                                                SelfiePresenter.this.mPrefsDataManager.setProfilePicPath(SelfiePresenter.this.getFilePath());
                                                SelfiePresenter.this.saveProfilePicPath(SelfiePresenter.this.getFileUrl());
                                                SelfieView mvpView1 = (SelfieView) SelfiePresenter.this.getView();
                                                mvpView1.hideLoading();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                timber.log.Timber.d("uploadImage on do in bg 33");
                                timber.log.Timber.d("uploadImage on do in bg 55");
                                SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                mvpView.showError("Profile picture has failed to upload.");
                                mvpView.hideLoading();
                            }
                        }
                    });
                } else {
                    Company company2 = SelfiePresenter.this.mDataManager.getCompany();
                    if ("s3".equalsIgnoreCase(company2.getFs_protocol())) {
                        // The s3 and azure-blob calls take an extra first argument, passed here as
                        // "". Apart from that and their log text, these branches follow the minio
                        // branch step by step.
                        SelfiePresenter.this.getAwsRequestApi().upload("", SelfiePresenter.this.getFileUrl(), SelfiePresenter.this.getFilePath(), "" + SelfiePresenter.this.getFileName(), new FileUploadCallback() {

                            @Override
                            public void onComplete(String imageKey, boolean isUploadSuccess) {
                                if (isUploadSuccess) {
                                    try {
                                        SelfiePresenter.this.getUploadProfilePic().uploadProfilePicture(SelfiePresenter.this.getFileUrl(), new UploadCallback() {

                                            @Override
                                            public void onProfilePicUploaded(String imageUrl) {
                                                try {
                                                    timber.log.Timber.d("uploadImage on do in bg111 ");
                                                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                                    mvpView.showError("Profile picture has updated successfully, Take photo to mark attendance");
                                                    SelfiePresenter.this.mPrefsDataManager.setProfilePicPath(SelfiePresenter.this.getFilePath());
                                                    SelfiePresenter.this.saveProfilePicPath(SelfiePresenter.this.getFileUrl());
                                                    SelfieView mvpView1 = (SelfieView) SelfiePresenter.this.getView();
                                                    mvpView1.hideLoading();
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    timber.log.Timber.d("uploadImage on do in bg 55");
                                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                    mvpView.showError("Profile picture has failed to upload.");
                                    mvpView.hideLoading();
                                }
                            }
                        });
                    } else {
                        Company company3 = SelfiePresenter.this.mDataManager.getCompany();
                        if ("azure-blob".equalsIgnoreCase(company3.getFs_protocol())) {
                            SelfiePresenter.this.getAzureRequestApi().uploadFile("", SelfiePresenter.this.getFileUrl(), SelfiePresenter.this.getFilePath(), "" + SelfiePresenter.this.getFileName(), new FileUploadCallback() {

                                @Override
                                public void onComplete(String imageKey, boolean isUploadSuccess) {
                                    if (isUploadSuccess) {
                                        try {
                                            SelfiePresenter.this.getUploadProfilePic().uploadProfilePicture(SelfiePresenter.this.getFileUrl(), new UploadCallback() {

                                                @Override
                                                public void onProfilePicUploaded(String imageUrl) {
                                                    try {
                                                        timber.log.Timber.d("uploadImage on do in bg111 ");
                                                        SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                                        mvpView.showError("Profile picture has updated successfully, Take photo to mark attendance");
                                                        SelfiePresenter.this.mPrefsDataManager.setProfilePicPath(SelfiePresenter.this.getFilePath());
                                                        SelfiePresenter.this.saveProfilePicPath(SelfiePresenter.this.getFileUrl());
                                                        SelfieView mvpView1 = (SelfieView) SelfiePresenter.this.getView();
                                                        mvpView1.hideLoading();
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        timber.log.Timber.d("uploadImage on do in bg 55");
                                        SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                                        mvpView.showError("Profile picture has failed to upload.");
                                        mvpView.hideLoading();
                                    }
                                }
                            });
                        } else {
                            // Unknown protocol: returning "" lets onPostExecute hide the loader,
                            // because no upload callback will run.
                            return "";
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
            // null means an upload is in flight, so the loader is left for the upload callbacks to
            // hide.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                timber.log.Timber.d("uploadImage on post execute");
                // result is "" for an unknown protocol or an exception, and the loader is hidden
                // here. It is null when an upload was started, and then the callbacks own the
                // loader.
                if (result != null) {
                    SelfieView mvpView = (SelfieView) SelfiePresenter.this.getView();
                    mvpView.hideLoading();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Forwards a copy of the progress values to the base class. Nothing in this task
            // publishes progress.
            super.onProgressUpdate(Arrays.copyOf(values, values.length));
        }
    }
}
