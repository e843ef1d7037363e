/*
 * Supplies RoutePlanPresenter to the Dagger graph through the static create method, which passes
 * its four arguments straight to the constructor. The instance method get() cannot be used.
 */
package competent.groove.feetport.ui.calender.routeplan;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class RoutePlanPresenterFactory implements Factory<RoutePlanPresenter> {
    public static RoutePlanPresenter create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        // The returned presenter still has a null apiHeaders; it must be field-injected before
        // loadRoutePlans is called.
        return new RoutePlanPresenter(context, dataManager, prefsDataManager, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public RoutePlanPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds RoutePlanPresenter through RoutePlanPresenterFactory.create");
    }
}
