/*
 * Callbacks for the kiosk screen: onFormsLoaded gets the complete form metadata list from
 * loadForms, and showKioskConfig gets the company's kiosk configuration.
 */
package competent.groove.feetport.ui.kiosk.view;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.kioskSettings;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface KioskView extends MvpView {
    void onFormsLoaded(ArrayList<FormsMetaData> forms);
    void showKioskConfig(kioskSettings kioskPinSettings);

}
