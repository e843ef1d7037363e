package competent.groove.feetport.ui.userlogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.prefs.AppSharedPreferences;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.log.LogConstants;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DeviceInfo;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.image.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;
import competent.groove.feetport.utils.BaseUrls;

/**
 * Login Screen Presenter
 */
public final class LoginPresenter extends BasePresenter<LoginView> {

    @Inject
    public PrefsDataManager prefsDataManager;
    private final DataManager dataManager;
    private final ApiService2 restService;
    @Inject
    public ApiHeaders mApiHeaders;
    private Context context;
    private Subscription subscription;

    @Inject
    public LoginPresenter(Context context, ApiService2 mRestService, DataManager mDataManager) {
        this.context = context;
        this.restService = mRestService;
        this.dataManager = mDataManager;
    }

    private void showLoading() {
        if (isViewAttached()) {
            getView().showLoading();
        }
    }

    /**
     * Only the two JSON headers are ever added. The DeviceInfo results are not used, and an
     * exception there leaves the map empty.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        try {
            DeviceInfo info = new DeviceInfo();
            info.isRooted(context);

            DeviceInfo.Companion.getHelper().load(context);

            headers.put("Content-type", "application/json");
            headers.put("Accept", "application/json");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * Reads the brand config asset and stores the two colours in prefs before passing domain,
     * scheme and tenant to the view.
     */
    public void applyConfig()
    {
        try {
            JSONObject obj = new JSONObject(readConfigFromAssets());

            // optString returns "" for absent keys, so missing entries reach the view as empty
            // strings.
            String scheme = obj.optString("scheme");
            String baseUrl = obj.optString("mobile_domain");
            String tenant = obj.optString("unique_code");
            String[] target = BaseUrls.split(scheme, baseUrl);
            scheme = target[0];
            baseUrl = target[1];
            // The parts are joined with no separator, so scheme must carry the "://" itself. This
            // value is only logged.
            String base_url = scheme + baseUrl;
            Timber.d("baseurl API_BASE_URL base_url " + base_url);
            getPrefsDataManager().setPrimaryColor(obj.optString("primary_color"));
            getPrefsDataManager().setPrimaryDarkColor(obj.optString("primary_dark_color"));
            getView().onConfigLoaded(baseUrl,scheme,tenant);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Despite the method name, the value is the stored company name.
     */
    public String getSessionToken() {
        return dataManager.getCompanyName();
    }

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    /**
     * Static accessor the anonymous subscriber uses to reach the private dataManager.
     */
    public static DataManager dataManagerOf(LoginPresenter obj)
    {
        return obj.dataManager;
    }

    /**
     * Posts bodyObj to scheme + baseUrl + "/oauth/profile" and cancels any earlier sync. On
     * success it stores user details, resets the attempt count, saves the base URL and may fetch
     * the profile picture. On failure it increments the attempt count.
     */
    public void syncUserProfile(JsonObject bodyObj,String scheme,String baseUrl) {
        try {
            String profile_url = scheme + baseUrl + "/oauth/profile";
            Timber.d("getUserData");
            showLoading();
            SubscriptionUtils.unsubscribe(subscription);

            Map<String, String> headers = getHeaders();

            subscription = restService.postDynamicUrl (headers, bodyObj,profile_url).subscribeOn(rx.schedulers.Schedulers.io()).
                    observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {
                            Timber.i("on syncing complete");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideLoading();
                            Timber.e("Error in syncing " + throwable);
                            getView().handleRetrofitError(throwable);
                            getView().onSyncFailed();
                            // Each failed sync adds one. The counter returns to 0 only in onNext.
                            int loginAttempts = getPrefsDataManager().getLoginAttempts();
                            loginAttempts = loginAttempts + 1;
                            getPrefsDataManager().setLoginAttempts(loginAttempts);
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            Timber.e("on next after completion");
                            getView().writeAuditLogs(LogConstants.actionSuccess);
                            // User details are saved before getCompany and getLoginUserAlt are
                            // read below.
                            dataManagerOf(LoginPresenter.this).saveUserDetails(response);
                            getPrefsDataManager().setUserId(dataManagerOf(LoginPresenter.this).getUserId());
                            getPrefsDataManager().setLogin(true);
                            getView().hideLoading();
                            getView().onSuccess();
                            getPrefsDataManager().setLoginAttempts(0);


                            try {
                                Company company = dataManagerOf(LoginPresenter.this).getCompany();
                                String basurl = company.getScheme() + company.getMobile_domain();
                                Timber.d("API_BASE_URL base_url " + basurl);
                                // Written to the fixed-name prefs file. commit() is synchronous,
                                // so the log on the next line sees the new value.
                                AppSharedPreferences appSharedPreferences = new AppSharedPreferences(getContext(), getContext().getSharedPreferences(AppConstants.INSTANCE.getFixedPrefsName(), Context.MODE_PRIVATE));

                                SharedPreferences.Editor editor = appSharedPreferences.edit();
                                editor.putString("base_url",basurl);
                                editor.commit();
                                Timber.d("baseurl API_BASE_URL baseurl login 111111 " + appSharedPreferences.getString("base_url",""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                LoginUser loginUser = dataManagerOf(LoginPresenter.this).getLoginUserAlt();
                                String profile_pic = loginUser.getProfile_pic();
                                Timber.d("profileUrl  " + profile_pic);

                                // Only absolute http or https URLs are downloaded. A null
                                // profile_pic throws here and is caught, skipping the download.
                                if (profile_pic.startsWith("http://") || profile_pic.startsWith("https://")) {
                                    ImageDownloader.instance.loadImage(profile_pic, getContext(), new ProfilePicUpdater(LoginPresenter.this));


                                }
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ex) {
                                    ex.printStackTrace();

                                }
                            }
                        }
                    });

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * If getCompany returns null, the exception is caught and showAttendance is not called. The
     * method always returns Unit.
     */
    public Unit checkAttendance()
    {
        try {
            Company company = dataManager.getCompany();
            String attendance_allowed = company.getAttendance_allowed();
            getView().showAttendance(attendance_allowed);


        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }


    /**
     * If getLoginUser returns null, the exception is caught and setTrackInterval is not called.
     */
    public Unit loadTrackInterval() {
        try {
            LoginUser loginUser = dataManager.getLoginUser();
            int interval = loginUser.getTrack_interval();
            getView().setTrackInterval(interval);

        } catch (Exception e) {
            e .printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8. Returns null on
     * IOException.
     */
    public String readConfigFromAssets(){
        String json;
        try {
            InputStream is = context.getAssets().open(BrandConfig.INSTANCE.getJSONFileName());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, Charset.forName("UTF-8"));
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

}
