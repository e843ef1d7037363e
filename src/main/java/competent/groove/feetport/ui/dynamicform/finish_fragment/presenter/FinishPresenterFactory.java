/*
 * Dagger factory for FinishPresenter whose only working path is the static newInstance method.
 * newInstance builds a presenter from the four dependencies the caller passes in. get() always
 * throws, so nothing may resolve FinishPresenter through this factory as a provider.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class FinishPresenterFactory implements Factory<FinishPresenter> {

    /**
     * Passes the arguments to the constructor in the same order and caches nothing, so each call
     * returns a new presenter.
     */
    public static FinishPresenter newInstance(Context context, ApiService2 apiService2, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new FinishPresenter(context, apiService2, dataManager, prefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public FinishPresenter get() {
        // Any code that calls get() gets an UnsupportedOperationException at runtime.
        throw new UnsupportedOperationException("ActivityComponentImpl builds FinishPresenter through FinishPresenterFactory.newInstance");
    }
}
