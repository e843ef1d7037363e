// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served), under the short names the app calls: a slide with an image, a title, a text and the permissions it asks
// for (SimpleSlide).
package j.o.a.l;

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

public class d implements f {
    private final b builder;
    private Fragment fragment;

    d(b builder) {
        this.builder = builder;
    }

    @Override
    public Fragment e() {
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
    public int background() {
        return builder.background;
    }

    @Override
    public String[] permissions() {
        return builder.permissions;
    }

    @Override
    public int ctaLabel() {
        return 0;
    }

    @Override
    public View.OnClickListener ctaListener() {
        return null;
    }

    /** SimpleSlide.Builder */
    public static class b {
        int background, backgroundDark, image;
        String title, description;
        String[] permissions = new String[0];
        boolean scrollable;

        /** background(colorRes) */
        public b q(int colorRes) {
            background = colorRes;
            return this;
        }

        /** backgroundDark(colorRes) */
        public b r(int colorRes) {
            backgroundDark = colorRes;
            return this;
        }

        /** description(text) */
        public b t(String text) {
            description = text;
            return this;
        }

        /** image(drawableRes) */
        public b u(int drawableRes) {
            image = drawableRes;
            return this;
        }

        /** permissions(names) */
        public b v(String[] names) {
            permissions = names;
            return this;
        }

        /** scrollable(scrollable) */
        public b w(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /** title(text) */
        public b x(String text) {
            title = text;
            return this;
        }

        /** build() */
        public d s() {
            return new d(this);
        }
    }

    /** The slide's view: image, title and text, one under the other. */
    public static class SlideView extends j.o.a.k.e {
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
