/*
 * Lets the dependency graph create SignUpPresenter by passing its three dependencies straight to
 * the constructor; get always throws, so newInstance is the only way to build one here.
 */
package competent.groove.feetport.ui.signup.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService;

import dagger.internal.Factory;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
    /**
     * The returned presenter still needs mApiHeaders injected before use.
     */
    public static SignUpPresenter newInstance(DataManager dataManager, ApiService restService, PrefsDataManager prefsManager) {
        return new SignUpPresenter(dataManager, restService, prefsManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public SignUpPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds SignUpPresenter through SignUpPresenter_Factory.newInstance");
    }
}
