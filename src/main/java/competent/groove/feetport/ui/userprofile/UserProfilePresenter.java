/*
 * Supplies profile data to the profile screen: the name and email come from the local data
 * manager, and fetchUserProfile reloads the full profile from the server. A fetched profile is
 * saved as the login user. When its picture path is a web URL, the image is downloaded and
 * ProfileUploadCallback then stores the URL in shared preferences through getPrefsDataManager. The
 * injected mApiHeaders field must be set before fetchUserProfile runs, because the request headers
 * are built from it.
 */
package competent.groove.feetport.ui.userprofile;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.image.ImageDownloader;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import rx.Observer;
import rx.Subscription;

public final class UserProfilePresenter extends BasePresenter<ProfileView> {
    private Context context;
    private DataManager dataManager;

    //Rest Service Port
    private final ApiService2 restService;
    private Subscription subscription;

    //Shared Preference Port
    private final PrefsDataManager prefsDataManager;

    //Properties to assign api headers
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public UserProfilePresenter(Context context, PrefsDataManager prefsDataManager, DataManager mDataManager, ApiService2 mRestService) {
        super();


        this.context = context;
        this.prefsDataManager = prefsDataManager;
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    /**
     * Static accessor that lets ProfileUploadCallback reach the private preferences manager.
     */
    public static PrefsDataManager getPrefsDataManager(UserProfilePresenter presenter) {
        return presenter.prefsDataManager;
    }

    public String getSessionToken() {
        return dataManager.getCompanyName();
    }

    public Context getContext() {
        return context;
    }

    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public LoginUser getLoginUser() {
        return dataManager.getLoginUserAlt();
    }



    /**
     * When the stored value is null or empty the view is not touched, so any text it already shows
     * remains.
     */
    public Unit loadName() {
        String name = dataManager.getCompanyLogoUrl();
        if (name != null && !name.isEmpty()) {
            getView().setName(name);
        }
        return Unit.INSTANCE;
    }

    public Unit loadEmail() {
        String email = dataManager.getFullName();
        if (email != null && !email.isEmpty()) {
            getView().setEmail(email);
        }
        return Unit.INSTANCE;
    }



    public Unit fetchUserProfile() {
        getView().showLoading();
        // Cancels any earlier request first, so only the latest response reaches the view.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String,String> map = getApiHeaders().getUserHeaders();
        // The request runs on the IO scheduler, and its callbacks are delivered on the Android
        // main thread, where the view can be updated.
        subscription = restService.getMyProfile(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onNext(JsonObject loginUser) {

                        getView().hideLoading();

                        timber.log.Timber.d("getUserProfileData onNextinserted ");

                        // The profile is saved first and then read back with getLoginUserAlt to
                        // get its picture path.
                        getDataManager().saveLoginUser(loginUser);

                        try {
                            LoginUser mLoginUser = getDataManager().getLoginUserAlt();
                           String profilePicPath = mLoginUser.getProfile_pic();

                            if(profilePicPath.startsWith("http://")||profilePicPath.startsWith("https://")){
                                ImageDownloader.instance.loadImage(profilePicPath,getContext(),new ProfileUploadCallback(UserProfilePresenter.this));
                            }

                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only logs and clears the loading state; stored data is left
                        // unchanged.
                        timber.log.Timber.d("Throwable error " + e);

                        getView().hideLoading();
                    }


                    @Override
                    public void onCompleted() {
                    }
                });

        return Unit.INSTANCE;
    }
}
