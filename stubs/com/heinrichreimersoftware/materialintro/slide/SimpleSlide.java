// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served): a slide with an image, a title, a text and the permissions it asks
// for (SimpleSlide).
package com.heinrichreimersoftware.materialintro.slide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SimpleSlide implements Slide {
    private final Builder builder;
    private Fragment fragment;

    SimpleSlide(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            Bundle args = new Bundle();
            args.putInt("image", builder.image);
            args.putString("title", builder.title);
            args.putString("description", builder.description);
            args.putBoolean("scrollable", builder.scrollable);
            fragment = new SlideView();
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getBackground() {
        return builder.background;
    }

    @Override
    public String[] permissions() {
        return builder.permissions;
    }

    @Override
    public int getButtonCtaLabelRes() {
        return 0;
    }

    @Override
    public View.OnClickListener getButtonCtaClickListener() {
        return null;
    }

    public static class Builder {
        int background, backgroundDark, image;
        String title, description;
        String[] permissions = new String[0];
        boolean scrollable;

        public Builder background(int colorRes) {
            background = colorRes;
            return this;
        }

        public Builder backgroundDark(int colorRes) {
            backgroundDark = colorRes;
            return this;
        }

        public Builder description(String text) {
            description = text;
            return this;
        }

        public Builder image(int drawableRes) {
            image = drawableRes;
            return this;
        }

        public Builder permissions(String[] names) {
            permissions = names;
            return this;
        }

        public Builder scrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder title(String text) {
            title = text;
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }

    /** The slide's view: image, title and text, one under the other. */
    public static class SlideView extends com.heinrichreimersoftware.materialintro.app.SlideFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            Bundle args = requireArguments();
            LinearLayout column = new LinearLayout(requireContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            column.setPadding(padding, padding, padding, padding);
            if (args.getInt("image") != 0) {
                ImageView image = new ImageView(requireContext());
                image.setImageResource(args.getInt("image"));
                column.addView(image);
            }
            TextView title = new TextView(requireContext());
            title.setText(args.getString("title"));
            title.setTextSize(22);
            title.setGravity(Gravity.CENTER);
            column.addView(title);
            TextView text = new TextView(requireContext());
            text.setText(args.getString("description"));
            text.setGravity(Gravity.CENTER);
            column.addView(text);
            if (!args.getBoolean("scrollable")) return column;
            ScrollView scroll = new ScrollView(requireContext());
            scroll.addView(column);
            return scroll;
        }
    }
}
