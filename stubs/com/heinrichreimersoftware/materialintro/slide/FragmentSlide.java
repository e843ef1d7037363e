// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served): a slide showing a fragment the app gives (FragmentSlide).
package com.heinrichreimersoftware.materialintro.slide;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentSlide implements Slide {
    private final Builder builder;

    FragmentSlide(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Fragment getFragment() {
        return builder.fragment;
    }

    @Override
    public int getBackground() {
        return builder.background;
    }

    @Override
    public String[] permissions() {
        return new String[0];
    }

    @Override
    public int getButtonCtaLabelRes() {
        return builder.ctaLabel;
    }

    @Override
    public View.OnClickListener getButtonCtaClickListener() {
        return builder.ctaListener;
    }

    public static class Builder {
        int background, backgroundDark, ctaLabel;
        View.OnClickListener ctaListener;
        Fragment fragment;

        public Builder background(int colorRes) {
            background = colorRes;
            return this;
        }

        public Builder backgroundDark(int colorRes) {
            backgroundDark = colorRes;
            return this;
        }

        public Builder buttonCtaClickListener(View.OnClickListener listener) {
            ctaListener = listener;
            return this;
        }

        public Builder buttonCtaLabel(int stringRes) {
            ctaLabel = stringRes;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public FragmentSlide build() {
            return new FragmentSlide(this);
        }
    }
}
