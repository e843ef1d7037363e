/*
 * Dagger Factory for SchedulerFragmentPresenter that holds no providers. The static newInstance
 * simply calls the constructor with the two managers it is given, and get always throws.
 */
package competent.groove.feetport.ui.scheduler.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

public final class SchedulerFragmentPresenterFactory implements Factory<SchedulerFragmentPresenter> {
    /**
     * The result still lacks formSettings, which needs field injection afterwards.
     */
    public static SchedulerFragmentPresenter newInstance(DataManager dataManager,PrefsDataManager prefsDataManager) {
        return new SchedulerFragmentPresenter(dataManager,prefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public SchedulerFragmentPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds SchedulerFragmentPresenter through SchedulerFragmentPresenterFactory.newInstance");
    }
}
