package competent.groove.feetport.ui.tasklist.assigntome;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets AssignMeActivity's injected fields for the component code.
 */
public final class AssignMeActivity_MembersInjector {
    public static void injectAssignMePresenter(AssignMeActivity instance, AssignMePresenter assignMePresenter) {
        instance.assignMePresenter = assignMePresenter;
    }

    public static void injectMPrefsDataManager(AssignMeActivity instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
