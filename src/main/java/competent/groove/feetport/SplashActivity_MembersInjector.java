package competent.groove.feetport;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.userlogin.LoginPresenter;

/**
 * Sets SplashActivity's injected fields for the component code.
 */
public final class SplashActivity_MembersInjector {
    public static void injectMLoginPresenter(SplashActivity instance, LoginPresenter mLoginPresenter) {
        instance.mLoginPresenter = mLoginPresenter;
    }

    public static void injectMPrefsDataManager(SplashActivity instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
