// Stand-in for WhatsNew (io.github.tonnyl.whatsnew, not served), under the short names the app calls: the dialog listing what is new (WhatsNew). IF_NEEDED shows it once
// per installed app version (remembered in the preferences "whatsnew").
package k.a.c.a;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import k.a.c.a.i.b;

public class d extends DialogFragment {
    /** The companion (newInstance). */
    public static final a e1 = new a();

    private k.a.c.a.h.a[] items = new k.a.c.a.h.a[0];
    private b option = b.IF_NEEDED;
    private String titleText = "What's New", buttonText = "Continue";
    private float titleSize = 30f;
    private int titleColor, buttonBackground, buttonTextColor, iconColor, itemContentColor, itemTitleColor;

    /** The companion's type (WhatsNew.Companion). */
    public static final class a {
        /** newInstance(items) */
        public d b(k.a.c.a.h.a... items) {
            d dialog = new d();
            dialog.items = items;
            return dialog;
        }
    }

    /** setPresentationOption(option) */
    public void ba(b option) {
        this.option = option;
    }

    /** setTitleColor(color) */
    public void ca(int color) {
        titleColor = color;
    }

    /** setTitleText(text) */
    public void ea(String text) {
        titleText = text;
    }

    /** setTitleTextSize(sp) */
    public void da(float sp) {
        titleSize = sp;
    }

    /** setButtonText(text) */
    public void W9(String text) {
        buttonText = text;
    }

    /** setButtonBackground(color) */
    public void V9(int color) {
        buttonBackground = color;
    }

    /** setButtonTextColor(color) */
    public void X9(int color) {
        buttonTextColor = color;
    }

    /** setItemContentColor(color) */
    public void Z9(int color) {
        itemContentColor = color;
    }

    /** setItemTitleColor(color) */
    public void aa(int color) {
        itemTitleColor = color;
    }

    /** setIconColor(color) */
    public void Y9(int color) {
        iconColor = color;
    }

    /** presentAutomatically(activity) */
    public void U9(AppCompatActivity activity) {
        if (option == b.NEVER) return;
        SharedPreferences prefs = activity.getSharedPreferences("whatsnew", Context.MODE_PRIVATE);
        long version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            version = 0;
        }
        if (option == b.IF_NEEDED && prefs.getLong("shown_version", -1) == version) return;
        prefs.edit().putLong("shown_version", version).apply();
        show(activity.getSupportFragmentManager(), "whatsnew");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 48, 48, 48);
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(titleSize);
        title.setGravity(Gravity.CENTER);
        if (titleColor != 0) title.setTextColor(titleColor);
        column.addView(title);
        for (k.a.c.a.h.a item : items) {
            TextView row = new TextView(context);
            row.setText(item.title.isEmpty() ? item.content : item.title + "\n" + item.content);
            if (itemContentColor != 0) row.setTextColor(itemContentColor);
            if (item.imageRes != 0) row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.imageRes, 0, 0, 0);
            row.setCompoundDrawablePadding(24);
            row.setPadding(0, 24, 0, 0);
            column.addView(row);
        }
        Button button = new Button(context);
        button.setText(buttonText);
        if (buttonBackground != 0) button.setBackgroundColor(buttonBackground);
        if (buttonTextColor != 0) button.setTextColor(buttonTextColor);
        button.setOnClickListener(v -> dismiss());
        column.addView(button);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(scroll);
        if (items.length == 0) setShowsDialog(false);
        return dialog;
    }
}
