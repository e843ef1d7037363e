// Stand-in for WhatsNew (io.github.tonnyl.whatsnew, not served): the dialog listing what is new (WhatsNew). IF_NEEDED shows it once
// per installed app version (remembered in the preferences "whatsnew").
package io.github.tonnyl.whatsnew;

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

import io.github.tonnyl.whatsnew.item.WhatsNewItem;
import io.github.tonnyl.whatsnew.util.PresentationOption;

public class WhatsNew extends DialogFragment {
    /** The Kotlin companion, as Java sees it. */
    public static final Companion Companion = new Companion();

    private WhatsNewItem[] items = new WhatsNewItem[0];
    private PresentationOption option = PresentationOption.IF_NEEDED;
    private String titleText = "What's New", buttonText = "Continue";
    private float titleSize = 30f;
    private int titleColor, buttonBackground, buttonTextColor, iconColor, itemContentColor, itemTitleColor;

    public static final class Companion {
        public WhatsNew newInstance(WhatsNewItem... items) {
            WhatsNew dialog = new WhatsNew();
            dialog.items = items;
            return dialog;
        }
    }

    public void setPresentationOption(PresentationOption option) {
        this.option = option;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public void setTitleTextSize(float sp) {
        titleSize = sp;
    }

    public void setButtonText(String text) {
        buttonText = text;
    }

    public void setButtonBackground(int color) {
        buttonBackground = color;
    }

    public void setButtonTextColor(int color) {
        buttonTextColor = color;
    }

    public void setItemContentColor(int color) {
        itemContentColor = color;
    }

    public void setItemTitleColor(int color) {
        itemTitleColor = color;
    }

    public void setIconColor(int color) {
        iconColor = color;
    }

    public void presentAutomatically(AppCompatActivity activity) {
        if (option == PresentationOption.NEVER) return;
        SharedPreferences prefs = activity.getSharedPreferences("whatsnew", Context.MODE_PRIVATE);
        long version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            version = 0;
        }
        if (option == PresentationOption.IF_NEEDED && prefs.getLong("shown_version", -1) == version) return;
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
        for (WhatsNewItem item : items) {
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
