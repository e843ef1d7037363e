/*
 * Callbacks a claim form screen receives when the form resets, loads, shows trip info or saves.
 */
package competent.groove.feetport.ui.claimManagment.view;

import competent.groove.feetport.ui.base.MvpView;

public interface ClaimFormView extends MvpView {
	void onFormReset();

	void onFormLoaded();

	void showTripInfo(String title, String date);

	void onSaveSuccess();
}
