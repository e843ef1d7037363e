package competent.groove.feetport.network.uploadprofilepic;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class UploadProfilePicFactory implements Factory<UploadProfilePic> {
    @Override
    public UploadProfilePic get() {
        return newInstance(null,null,null,null);
    }

    /**
     * Builds through the constructor only, so mApiHeaders is not injected here.
     */
    public static UploadProfilePic newInstance(Context context, DataManager manager, PrefsDataManager prefsManager, ApiService2 restService)
    {
        return new UploadProfilePic(context, manager, prefsManager, restService);
    }
}
