/*
 * Builds a "What's New" dialog with the WhatsNew library and shows it; the dialog holds six
 * feature items and a closing italic note. show picks the Html.fromHtml overload that the device's
 * API level supports and builds the same seven items in both branches. It then styles the title,
 * button, item text and icons from the passed theme colours and hands the dialog to
 * presentAutomatically.
 */
package competent.groove.feetport.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.appcompat.app.AppCompatActivity;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import io.github.tonnyl.whatsnew.WhatsNew;
import io.github.tonnyl.whatsnew.item.WhatsNewItem;
import io.github.tonnyl.whatsnew.util.PresentationOption;

public final class WhatsNewDialog {
    // Shows the "What's New" dialog listing the app's feature highlights.
    public static final void show(Activity activity, ModifyThemeColour modifyThemeColour) {
        WhatsNew dialog;
        // Html.fromHtml(String, int) exists only from API 24 (N), and its flag 0 is
        // FROM_HTML_MODE_LEGACY. Older devices take the else branch, which uses the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Items are passed to the library in array order, and this text must be kept in step
            // with the else branch.
            WhatsNewItem[] items = new WhatsNewItem[7];
            items[0] = new WhatsNewItem("Say Hello!", "Your day begins will not only ask for attendance but also show you what needs your attention!", R.drawable.what_new_attendence);
            items[1] = new WhatsNewItem("Today is the day", "Prioritise your work by viewing all your tasks for the day, on a single screen, across all activities.", R.drawable.what_new_activity);
            items[2] = new WhatsNewItem("Take the shortest route", "Today has a secret. It also gives you the ability to set a route and navigate on the shortest one.", R.drawable.what_new_route_plan);
            items[3] = new WhatsNewItem("Reimagined Customer 360", "The feature everyone's been waiting for. Puts all your customers front and center. Like never before!", R.drawable.what_new_360);
            items[4] = new WhatsNewItem("Tag your communication", "It's simple to update your manager on the calls you made to your customers. All in one click.", R.drawable.what_new_call_log);
            items[5] = new WhatsNewItem("Stay updated", "Powerful notifications to keep you in the loop on your tasks and its related changes.", R.drawable.what_new_alerts_update);
            Spanned note = Html.fromHtml("<i>In case any feature is not enabled on your app, please contact your manager.</i>", 0);
            // The final item has an empty title and 0 in place of an icon resource id, so it holds
            // only the italic note.
            items[6] = new WhatsNewItem("", note, 0);
            dialog = WhatsNew.Companion.newInstance(items);
        } else {
            WhatsNewItem[] items = new WhatsNewItem[7];
            items[0] = new WhatsNewItem("Say Hello!", "Your day begins will not only ask for attendance but also show you what needs your attention!", R.drawable.what_new_attendence);
            items[1] = new WhatsNewItem("Today is the day", "Prioritise your work by viewing all your tasks for the day, on a single screen, across all activities.", R.drawable.what_new_activity);
            items[2] = new WhatsNewItem("Take the shortest route", "Today has a secret. It also gives you the ability to set a route and navigate on the shortest one.", R.drawable.what_new_route_plan);
            items[3] = new WhatsNewItem("Reimagined Customer 360", "The feature everyone's been waiting for. Puts all your customers front and center. Like never before!", R.drawable.what_new_360);
            items[4] = new WhatsNewItem("Tag your communication", "It's simple to update your manager on the calls you made to your customers. All in one click.", R.drawable.what_new_call_log);
            items[5] = new WhatsNewItem("Stay updated", "Powerful notifications to keep you in the loop on your tasks and its related changes.", R.drawable.what_new_alerts_update);
            Spanned note = Html.fromHtml("<i>In case any feature is not enabled on your app, please contact your manager.</i>");
            items[6] = new WhatsNewItem("", note, 0);
            dialog = WhatsNew.Companion.newInstance(items);
        }
        dialog.setPresentationOption(PresentationOption.DEBUG);
        dialog.setTitleColor(modifyThemeColour.getPrimaryDarkColorInt());
        dialog.setTitleText("What's New");
        dialog.setTitleTextSize(24.0f);
        dialog.setButtonText("Continue");
        dialog.setButtonBackground(modifyThemeColour.getPrimaryDarkColorInt());
        // The button shows primary-colour text on a primary-dark background.
        dialog.setButtonTextColor(modifyThemeColour.getPrimaryColorInt());
        // Item body text uses a fixed grey instead of a theme colour.
        dialog.setItemContentColor(Color.parseColor("#808080"));
        dialog.setItemTitleColor(modifyThemeColour.getPrimaryDarkColorInt());
        // ColorStateList.valueOf(c).getDefaultColor() returns c, so icons use the same
        // primary-dark colour as the titles and the button.
        dialog.setIconColor(ColorStateList.valueOf(modifyThemeColour.getPrimaryDarkColorInt()).getDefaultColor());
        // Passing a plain Activity makes this cast fail with ClassCastException.
        dialog.presentAutomatically((AppCompatActivity) activity);
    }
}
