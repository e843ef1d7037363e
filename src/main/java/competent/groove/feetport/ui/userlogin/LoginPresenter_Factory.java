package competent.groove.feetport.ui.userlogin;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class LoginPresenter_Factory implements dagger.internal.Factory<LoginPresenter> {
    /**
     * Constructor-only creation, so prefsDataManager and mApiHeaders stay null until member
     * injection. getPrefsDataManager returns null before then.
     */
    public static LoginPresenter newInstance(Context context, ApiService2 mApiService, DataManager mDataManager) {
        return new LoginPresenter(context, mApiService, mDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public LoginPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds LoginPresenter through LoginPresenter_Factory.newInstance");
    }
}
