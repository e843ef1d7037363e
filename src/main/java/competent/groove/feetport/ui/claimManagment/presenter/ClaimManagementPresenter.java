/*
 * Presenter with an untyped view whose injected constructor accepts a context and both data
 * managers but keeps none of them.
 */
package competent.groove.feetport.ui.claimManagment.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;

import javax.inject.Inject;

public final class ClaimManagementPresenter extends BasePresenter<Object> {
	@Inject
	public ClaimManagementPresenter( Context context,  DataManager mDataManager,  PrefsDataManager mPrefsDataManager) {
	}
}
