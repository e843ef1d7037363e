/*
 * Turns a home-screen shortcut into navigation: openShortcut matches the item's module name,
 * ignoring case, against a fixed list and either starts the matching activity with the item's
 * extras or, when the module config reports the feature as off, shows a one-button dialog saying
 * the shortcut is disabled. open and launch only forward to it. The class holds no state; its
 * single INSTANCE lets the static methods reach the private dialog helper. A null item, an
 * unmatched module, or a "link" item without a link starts nothing.
 */
package competent.groove.feetport.ui.homeBuilder.shortcuts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.dialogs.CustomAlerts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShortcutLauncher {
    public static final ShortcutLauncher INSTANCE = new ShortcutLauncher();

    private ShortcutLauncher() {
    }

    /** The callers' names for openShortcut. */
    public static final void open(Context context, ItemsShortcuts itemsShortcuts, ModulesConfigPresenter modulesConfigPresenter) {
        openShortcut(context, itemsShortcuts, modulesConfigPresenter);
    }

    /**
     * Same as open: forwards its arguments unchanged to openShortcut.
     */
    public static final void launch(Context context, ItemsShortcuts itemsShortcuts, ModulesConfigPresenter modulesConfigPresenter) {
        openShortcut(context, itemsShortcuts, modulesConfigPresenter);
    }

    public static final void openShortcut(Context context, ItemsShortcuts itemsShortcuts, ModulesConfigPresenter modulesConfigPresenter) {
        Intent intent;
        // Context and presenter must be non-null; checkNotNullParameter throws
        // NullPointerException naming the parameter otherwise.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modulesConfigPresenter, "configPresenter");
        // A null item returns without doing anything.
        if (itemsShortcuts != null) {
            itemsShortcuts.toString();
            // StringsKt.equals with ignoreCase true matches "Contacts" or "CONTACTS"; a null
            // module equals none of the literals, so it falls through every branch.
            if (StringsKt.equals(itemsShortcuts.getModule(), "contacts", true)) {
                // Gated branches ask the presenter whether the feature is on and otherwise show
                // the disabled dialog; for contacts the gate is isBeatPlan.
                if (modulesConfigPresenter.isBeatPlan()) {
                    intent = new Intent(context, BeatPlanContacts.class);
                    // Marks the intent with the shortcut flag and forwards the item's module,
                    // type, canonical and screen as extras.
                    intent.putExtra(AppConstants.INSTANCE.getIsShortcutKey(), true);
                    intent.putExtra("module", itemsShortcuts.getModule());
                    intent.putExtra("type", itemsShortcuts.getType());
                    intent.putExtra("canonical", itemsShortcuts.getCanonical());
                    intent.putExtra("screen", itemsShortcuts.getScreen());
                    context.startActivity(intent);
                    // The return keeps the disabled-dialog call below from running after a
                    // successful launch.
                    return;
                }
                INSTANCE.showDisabledDialog(context);
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "filemanager", true)) {
                Intent intent2 = new Intent(context, ManualActivity.class);
                AppConstants appConstants = AppConstants.INSTANCE;
                // stringPlus appends the canonical to an empty string, so a null canonical arrives
                // as the text "null".
                intent2.putExtra(appConstants.getDataKey(), Intrinsics.stringPlus("", itemsShortcuts.getCanonical()));
                intent2.putExtra(appConstants.getIsShortcutKey(), true);
                intent2.putExtra("type", itemsShortcuts.getType());
                intent2.putExtra("screen", itemsShortcuts.getScreen());
                context.startActivity(intent2);
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "activities", true)) {
                // Activities are gated on hasFormsMetaData, and the screen goes under the data key
                // rather than a "screen" extra.
                if (modulesConfigPresenter.hasFormsMetaData()) {
                    Intent intent3 = new Intent(context, TaskStageListActivity.class);
                    AppConstants appConstants2 = AppConstants.INSTANCE;
                    intent3.putExtra(appConstants2.getIsShortcutKey(), true);
                    intent3.putExtra(appConstants2.getDataKey(), itemsShortcuts.getScreen());
                    intent3.putExtra("canonical", itemsShortcuts.getCanonical());
                    context.startActivity(intent3);
                    return;
                }
                INSTANCE.showDisabledDialog(context);
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "reminder", true)) {
                // Reminders open only when isReminder is true.
                if (modulesConfigPresenter.isReminder()) {
                    context.startActivity(new Intent(context, RemindersListActivity.class));
                } else {
                    INSTANCE.showDisabledDialog(context);
                }
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "attendance", true)) {
                // Attendance opens only when isSettingEnabled is true.
                if (modulesConfigPresenter.isSettingEnabled()) {
                    context.startActivity(new Intent(context, GeoAttendanceActivity.class));
                } else {
                    INSTANCE.showDisabledDialog(context);
                }
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "learning", true)) {
                // Learning opens only when isQuizAllowed is true.
                if (modulesConfigPresenter.isQuizAllowed()) {
                    context.startActivity(new Intent(context, NewLearningActivity.class));
                } else {
                    INSTANCE.showDisabledDialog(context);
                }
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "products", true)) {
                // Products are gated on hasPendingForms; when allowed, the shared static-modules
                // screen opens with key "products" and a title from the string resources.
                if (!modulesConfigPresenter.hasPendingForms()) {
                    INSTANCE.showDisabledDialog(context);
                } else {
                    context.startActivity(new Intent(context, DashBoardStaticModulesActivity.class).putExtra("key", "products")
                            .putExtra("title", context.getString(R.string.products)));
                }
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "profile", true)) {
                // Profile, expenses and settings open with no gate and no extras.
                context.startActivity(new Intent(context, UserProfileActivity.class));
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "expenses", true)) {
                context.startActivity(new Intent(context, ClaimManagementActivity.class));
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "settings", true)) {
                context.startActivity(new Intent(context, SettingsActivity.class));
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "alerts", true)) {
                // Alerts reuse the static-modules screen with key "alerts" and a fixed English
                // title, and carry screen and canonical the same way as the activities branch.
                Intent intent4 = new Intent(context, DashBoardStaticModulesActivity.class);
                intent4.putExtra("key", "alerts");
                intent4.putExtra("title", "Alerts");
                AppConstants appConstants3 = AppConstants.INSTANCE;
                intent4.putExtra(appConstants3.getIsShortcutKey(), true);
                intent4.putExtra(appConstants3.getDataKey(), itemsShortcuts.getScreen());
                intent4.putExtra("canonical", itemsShortcuts.getCanonical());
                context.startActivity(intent4);
            } else if (StringsKt.equals(itemsShortcuts.getModule(), "link", true) && itemsShortcuts.getLink() != null) {
                // An open_in of "webview", in any case, keeps the link inside the app. Any other
                // value, including null, hands it to an app that handles ACTION_VIEW.
                // When no such app exists, the tap does nothing.
                if (StringsKt.equals(itemsShortcuts.getOpen_in(), "webview", true)) {
                    // The WebView screen gets the app name as title, the isTitleChange flag set,
                    // and the link under the data key.
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", context.getResources().getString(R.string.app_name));
                    intent.putExtra("isTitleChange", true);
                    intent.putExtra(AppConstants.INSTANCE.getDataKey(), itemsShortcuts.getLink());
                    context.startActivity(intent);
                    return;
                }
                // Only ActivityNotFoundException is caught here; the in-app WebView launch above
                // is outside this try.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(itemsShortcuts.getLink())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Tells the user that the module behind the shortcut is disabled.
    private final void showDisabledDialog(Context context) {
        // Any exception, including a ClassCastException when the context is not an Activity, is
        // caught and printed, so no dialog appears in that case.
        try {
            CustomAlerts.AlertDialogs alertDialogs = CustomAlerts.alertDialogs;
            // The message comes from a string resource; any {{app_name}} placeholder in it is
            // replaced below.
            String string = context.getResources().getString(com.feetport.bsnl.sfas.salesport.R.string.error_on_click_disable_shortcut_fields);
            Intrinsics.checkNotNullExpressionValue(string, "context.getResources().g…_disable_shortcut_fields)");
            // The placeholder is replaced case-sensitively with BrandConfig's app name; the title
            // is empty, the only button shows the OK string, and its listener does nothing.
            alertDialogs.showActionDialog((Activity) context, "", Intrinsics.stringPlus("", StringsKt.replace(string, "{{app_name}}", BrandConfig.INSTANCE.getAppName(), false)), Intrinsics.stringPlus("", context.getResources().getString(com.feetport.bsnl.sfas.salesport.R.string.dialog_button_ok)), new ShortcutDialogListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
