/*
 * Builds a ProductPresenter from a data manager, a preferences manager, an API service and the
 * application context through the static newInstance. get always throws
 * UnsupportedOperationException, so callers have to use newInstance.
 */
package competent.groove.feetport.ui.productView.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class ProductPresenter_Factory implements Factory<ProductPresenter> {

   public static ProductPresenter newInstance(DataManager mDataManager, PrefsDataManager mPrefsDataManager, ApiService2 restService2, Context applicationContext) {
      return new ProductPresenter(mDataManager, mPrefsDataManager, restService2, applicationContext);
   }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public ProductPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds ProductPresenter through ProductPresenter_Factory.newInstance");
    }
}
