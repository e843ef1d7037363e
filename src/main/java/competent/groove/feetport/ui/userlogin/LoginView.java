package competent.groove.feetport.ui.userlogin;

import competent.groove.feetport.ui.base.MvpView;

public interface LoginView extends MvpView {

    void onSyncFailed();
    void onSuccess();
    void showAttendance(String attendance_allowed);
    void setTrackInterval(int interval);
    /**
     * The order here is baseUrl, then scheme, then tenant. syncUserProfile takes scheme before
     * baseUrl.
     */
    void onConfigLoaded(String baseUrl,String scheme,String tenant);
}
