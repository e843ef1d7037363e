package competent.groove.feetport.network.uploadprofilepic;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets UploadProfilePic's injected fields for the component code.
 */
public final class UploadProfilePic_MembersInjector {
    public static void injectMApiHeaders(UploadProfilePic instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
