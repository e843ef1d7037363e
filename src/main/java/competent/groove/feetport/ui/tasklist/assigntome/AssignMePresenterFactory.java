/*
 * Dagger factory for AssignMePresenter whose only working path is newInstance, which builds the
 * presenter directly from a context, DataManager, PrefsDataManager and ApiService2.
 */
package competent.groove.feetport.ui.tasklist.assigntome;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class AssignMePresenterFactory implements Factory<AssignMePresenter> {


    public static AssignMePresenter newInstance(Context context, DataManager dMData, PrefsDataManager prefsDataManager, ApiService2 apiService2) {
        return new AssignMePresenter(context,dMData,prefsDataManager,apiService2);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public AssignMePresenter get() {
        // Calling get, as a plain Provider would, always ends in this exception.
        throw new UnsupportedOperationException("ActivityComponentImpl builds AssignMePresenter through AssignMePresenterFactory.newInstance");
    }
}
