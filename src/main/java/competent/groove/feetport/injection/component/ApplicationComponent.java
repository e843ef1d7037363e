/*
 * Declares the app-wide Dagger component built from ApplicationModule and RestModule, which
 * DaggerApplicationComponent implements. The getters expose shared services such as storage,
 * preferences, network clients, sync and notification helpers. They serve app code and any
 * component that lists this one as a dependency, because such a component can only use bindings
 * exposed here. The inject methods set the injected fields of objects the platform creates itself:
 * the application and several broadcast receivers.
 */
package competent.groove.feetport.injection.component;

import android.content.Context;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.check_version.CheckVersionReceiver;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.fcm.NewNotificationHandler;
import competent.groove.feetport.fcm.NotificationPurpose;
import competent.groove.feetport.fcm.service.NotificationActionsPresenter;
import competent.groove.feetport.injection.module.ApplicationModule;
import competent.groove.feetport.injection.module.RestModule;
import competent.groove.feetport.log.AuditLogs;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.stickyNotification.AcknowledgementApi;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.syncManager.api.SyncQueueApi;
import competent.groove.feetport.syncManager.api.SyncQuizData;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceInReciever;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceOutReciever;
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import competent.groove.feetport.weather.ApiWeatherInfo;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton lets scoped bindings be kept once per component. In the implementation most getters
 * return one cached object, but some, such as getApiHeaders and getStickyNotification, build a new
 * object on each call.
 */
@Singleton
@Component(modules = {ApplicationModule.class, RestModule.class})
public interface ApplicationComponent {
    //*****************    Syncing ************
    SyncQuizData getSyncQuizData();                      //For syncing quiz data..
    SyncQueueApi getSyncQueueApi();

    PiwikTracker getPiwikTracker();
    AwsRequestApi getAwsRequestApi();
    NotificationPurpose getNotificationPurpose();
    // Returns the Context supplied by ApplicationModule; the implementation asks the module again
    // on every call instead of caching it.
    Context getContext();
    MinioFileUploading getMinioFileUploading();
    ApiWeatherInfo getApiWeatherInfo();
    // Returns the cached ApiService, which is built on the shared Gson and OkHttpClient.
    ApiService getNetworkClient();

    ApiHeaders getApiHeaders();
    CustomTapTarget getCustomTapTarget();

    DataManager getDataManager();
    PrefsDataManager getPrefsDataManager();
    RolesPermissions getRolesPermissions();
    // Despite the similar name, this returns ApiService2 rather than ApiService, and the
    // implementation creates a new one on every call.
    ApiService2 getNetworkService();
    UploadProfilePic getUploadProfilePic();
    NotificationActionsPresenter getNotificationActionsPresenter();
    AcknowledgementApi getAcknowledgementApi();
    AzureRequestApi getAzureRequestApi();
    FormData getFormData();
    AuditLogs getAuditLogs();
    Logout getLogout();
    TaskData getTaskData();
    ApiRecoverDatabase getApiRecoverDatabase();
    NewNotificationHandler getNewNotificationHandler();
    ModifyThemeColour getModifyThemeColour();
    LocationUtils getLocationUtils();

    StickyNotification getStickyNotification();

    // Inject.
    void injectAttendanceInReceiver(AttendanceInReciever attendanceInReciever);
    // The framework, not Dagger, constructs these receivers, so their injected fields stay unset
    // until this is called on each new instance.
    void injectAttendanceOutReceiver(AttendanceOutReciever attendanceOutReciever);
    // Gives the application object the same cached DataManager and PrefsDataManager that the
    // getters return.
    void injectFPApplication(FPApplication fpApplication);
    void injectCheckVersionReceiver(CheckVersionReceiver checkVersionReceiver);
    void injectLocationDailyReceiver(LocationDailyReceiver locationDailyReceiver);
}
