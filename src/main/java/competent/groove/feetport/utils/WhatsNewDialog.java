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

import k.a.c.a.d;
import k.a.c.a.h.a;
import k.a.c.a.i.b;

/**
 * Builds and shows the feature-highlights dialog. All texts are fixed here; only the colours come
 * from the theme.
 */
public final class WhatsNewDialog {
    // Shows the "What's New" dialog listing the app's feature highlights.
    public static final void show(Activity activity, ModifyThemeColour modifyThemeColour) {
        d dialog;
        // Html.fromHtml(String, int) exists only from API 24, so older devices use the deprecated
        // one-argument form. Both branches must build the same seven items, so edit them together.
        if (Build.VERSION.SDK_INT >= 24) {
            d.a companion = d.e1;
            a[] items = new a[7];
            items[0] = new a("Say Hello!", "Your day begins will not only ask for attendance but also show you what needs your attention!", R.drawable.what_new_attendence);
            items[1] = new a("Today is the day", "Prioritise your work by viewing all your tasks for the day, on a single screen, across all activities.", R.drawable.what_new_activity);
            items[2] = new a("Take the shortest route", "Today has a secret. It also gives you the ability to set a route and navigate on the shortest one.", R.drawable.what_new_route_plan);
            items[3] = new a("Reimagined Customer 360", "The feature everyone's been waiting for. Puts all your customers front and center. Like never before!", R.drawable.what_new_360);
            items[4] = new a("Tag your communication", "It's simple to update your manager on the calls you made to your customers. All in one click.", R.drawable.what_new_call_log);
            items[5] = new a("Stay updated", "Powerful notifications to keep you in the loop on your tasks and its related changes.", R.drawable.what_new_alerts_update);
            Spanned note = Html.fromHtml("<i>In case any feature is not enabled on your app, please contact your manager.</i>", 0);
            // The closing entry carries only the italic note, with an empty title and drawable 0.
            items[6] = new a("", note, 0);
            dialog = companion.b(items);
        } else {
            d.a companion = d.e1;
            a[] items = new a[7];
            items[0] = new a("Say Hello!", "Your day begins will not only ask for attendance but also show you what needs your attention!", R.drawable.what_new_attendence);
            items[1] = new a("Today is the day", "Prioritise your work by viewing all your tasks for the day, on a single screen, across all activities.", R.drawable.what_new_activity);
            items[2] = new a("Take the shortest route", "Today has a secret. It also gives you the ability to set a route and navigate on the shortest one.", R.drawable.what_new_route_plan);
            items[3] = new a("Reimagined Customer 360", "The feature everyone's been waiting for. Puts all your customers front and center. Like never before!", R.drawable.what_new_360);
            items[4] = new a("Tag your communication", "It's simple to update your manager on the calls you made to your customers. All in one click.", R.drawable.what_new_call_log);
            items[5] = new a("Stay updated", "Powerful notifications to keep you in the loop on your tasks and its related changes.", R.drawable.what_new_alerts_update);
            Spanned note = Html.fromHtml("<i>In case any feature is not enabled on your app, please contact your manager.</i>");
            items[6] = new a("", note, 0);
            dialog = companion.b(items);
        }
        dialog.ba(b.DEBUG);
        dialog.ca(modifyThemeColour.getPrimaryDarkColorInt());
        dialog.ea("What's New");
        dialog.da(24.0f);
        dialog.W9("Continue");
        dialog.V9(modifyThemeColour.getPrimaryDarkColorInt());
        dialog.X9(modifyThemeColour.getPrimaryColorInt());
        // A fixed mid grey, not taken from the theme.
        dialog.Z9(Color.parseColor("#808080"));
        dialog.aa(modifyThemeColour.getPrimaryDarkColorInt());
        // ColorStateList.valueOf(c).getDefaultColor() gives back c itself, so this passes the
        // primary dark colour unchanged.
        dialog.Y9(ColorStateList.valueOf(modifyThemeColour.getPrimaryDarkColorInt()).getDefaultColor());
        // The cast throws ClassCastException unless the caller passes an AppCompatActivity.
        dialog.U9((AppCompatActivity) activity);
    }
}
