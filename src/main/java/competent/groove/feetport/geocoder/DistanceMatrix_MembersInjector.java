package competent.groove.feetport.geocoder;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets DistanceMatrix's injected fields for the component code.
 */
public final class DistanceMatrix_MembersInjector {
    public static void injectMDataManager(DistanceMatrix instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsDataManager(DistanceMatrix instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
