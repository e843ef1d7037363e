/*
 * Marker interface for the settings screen's view; it adds nothing to MvpView.
 */
package competent.groove.feetport.ui.settings.view;

import competent.groove.feetport.ui.base.MvpView;

public interface SettingsView extends MvpView {
}
