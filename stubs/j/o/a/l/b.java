// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served), under the short names the app calls: a slide showing a fragment the app gives (FragmentSlide).
package j.o.a.l;

import android.view.View;

import androidx.fragment.app.Fragment;

public class b implements f {
    private final a builder;

    b(a builder) {
        this.builder = builder;
    }

    @Override
    public Fragment e() {
        return builder.fragment;
    }

    @Override
    public int background() {
        return builder.background;
    }

    @Override
    public String[] permissions() {
        return new String[0];
    }

    @Override
    public int ctaLabel() {
        return builder.ctaLabel;
    }

    @Override
    public View.OnClickListener ctaListener() {
        return builder.ctaListener;
    }

    /** FragmentSlide.Builder */
    public static class a {
        int background, backgroundDark, ctaLabel;
        View.OnClickListener ctaListener;
        Fragment fragment;

        /** background(colorRes) */
        public a i(int colorRes) {
            background = colorRes;
            return this;
        }

        /** backgroundDark(colorRes) */
        public a j(int colorRes) {
            backgroundDark = colorRes;
            return this;
        }

        /** buttonCtaClickListener(listener) */
        public a l(View.OnClickListener listener) {
            ctaListener = listener;
            return this;
        }

        /** buttonCtaLabel(stringRes) */
        public a m(int stringRes) {
            ctaLabel = stringRes;
            return this;
        }

        /** fragment(fragment) */
        public a n(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /** build() */
        public b k() {
            return new b(this);
        }
    }
}
