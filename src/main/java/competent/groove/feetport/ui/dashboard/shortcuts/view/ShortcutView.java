package competent.groove.feetport.ui.dashboard.shortcuts.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dashboard.shortcuts.model.ShortcutModels;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What ShortcutPresenter and ModulesConfigPresenter call on the home grid (ShortcutFragment) and
 * on the pinned-shortcut entry (ShortcutIntentActivity). The two screens name the same callbacks
 * differently, so each pair forwards to the other name: a screen implements one of each pair.
 */
public interface ShortcutView extends MvpView {

    /** The shortcut keys and, per key, "true" when its module is enabled. */
    default void displayShortcuts(ArrayList<ShortcutModels> modules, HashMap<String, String> extraPerms) {
    }

    default void openAttendanceInfo() {
        openGeoAttendance();
    }

    default void openGeoAttendance() {
        openAttendanceInfo();
    }

    default void showErrorDialog(String error) {
        showErrorAndGoToDashboard(error);
    }

    default void showErrorAndGoToDashboard(String error) {
        showErrorDialog(error);
    }

    default void showRetryDialog(String error) {
        showErrorAndRetryGeoAttendance(error);
    }

    default void showErrorAndRetryGeoAttendance(String error) {
        showRetryDialog(error);
    }
}
