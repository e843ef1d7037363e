/*
 * Callback through which KiosKSettingsPresenter delivers the list of kiosk-form settings it
 * builds.
 */
package competent.groove.feetport.ui.kiosk.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.kiosk.model.KioskSettingsModel;

import java.util.ArrayList;

public interface KioskSettingsView extends MvpView {
    void onSettingsLoaded(ArrayList<KioskSettingsModel> kioskSettingsModelArrayList);
}
