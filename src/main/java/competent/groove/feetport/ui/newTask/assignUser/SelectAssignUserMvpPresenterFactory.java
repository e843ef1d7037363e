/*
 * Creates SelectAssignUserMvpPresenter for Dagger. The static newInstance builds the presenter
 * from the context, data manager and REST service it is given, while get() always throws.
 */
package competent.groove.feetport.ui.newTask.assignUser;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class SelectAssignUserMvpPresenterFactory implements dagger.internal.Factory<SelectAssignUserMvpPresenter> {
   public static SelectAssignUserMvpPresenter newInstance(Context context, DataManager mDataManager, ApiService2 mRestService) {
      return new SelectAssignUserMvpPresenter(context, mDataManager, mRestService);
   }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public SelectAssignUserMvpPresenter get() {
        // The exception points callers to newInstance.
        throw new UnsupportedOperationException("ActivityComponentImpl builds SelectAssignUserMvpPresenter through SelectAssignUserMvpPresenterFactory.newInstance");
    }
}
