package competent.groove.feetport.check_version;

import competent.groove.feetport.network.CheckVersion;

/**
 * Sets CheckVersionReceiver's injected fields for the component code.
 */
public final class CheckVersionReceiver_MembersInjector {
    public static void injectCheckVersion(CheckVersionReceiver instance, CheckVersion checkVersion) {
        instance.checkVersion = checkVersion;
    }
}
