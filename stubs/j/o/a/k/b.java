// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served), under the short names the app calls: the intro activity (IntroActivity). It pages through its slides
// with back / next buttons and the current slide's action button; a slide that asks for permissions
// requests them when the user goes on, and blocks going on until they are granted.
package j.o.a.k;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import j.o.a.l.f;

public class b extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST = 34;
    private final List<f> slides = new ArrayList<>();
    private final List<d> blockedListeners = new ArrayList<>();
    private ViewPager pager;
    private Button back, next, cta;
    private boolean backVisible = true, nextVisible = true;
    private int nextFunction = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position).e();
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1));
        cta = new Button(this);
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> goForward());
        bar.addView(back);
        bar.addView(cta, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(next);
        root.addView(bar);
        setContentView(root);
    }

    /** setButtonNextFunction(function): 1 only goes on, 2 also finishes on the last slide. */
    public void c7(int function) {
        nextFunction = function;
        update();
    }

    /** setButtonBackVisible(visible) */
    public void b7(boolean visible) {
        backVisible = visible;
        update();
    }

    /** setButtonNextVisible(visible) */
    public void d7(boolean visible) {
        nextVisible = visible;
        update();
    }

    /** addOnNavigationBlockedListener(listener) */
    public void X5(d listener) {
        blockedListeners.add(listener);
    }

    /** addOnPageChangeListener(listener) */
    public void a6(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    /** addSlide(slide) */
    public boolean e6(f slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        update();
        return true;
    }

    /** getSlides() */
    public List<f> P6() {
        return slides;
    }

    /** getSlide(position) */
    public f O6(int position) {
        return slides.get(position);
    }

    private List<String> missingPermissions(f slide) {
        List<String> missing = new ArrayList<>();
        for (String permission : slide.permissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        return missing;
    }

    private boolean canGoForward(int position) {
        f slide = slides.get(position);
        Fragment fragment = slide.e();
        return missingPermissions(slide).isEmpty() && (!(fragment instanceof e) || ((e) fragment).canGoForward());
    }

    private void goForward() {
        int position = pager.getCurrentItem();
        if (slides.isEmpty()) return;
        List<String> missing = missingPermissions(slides.get(position));
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
            return;
        }
        if (!canGoForward(position)) {
            for (d listener : new ArrayList<>(blockedListeners)) listener.a(position, 1);
        } else if (position < slides.size() - 1) {
            pager.setCurrentItem(position + 1);
        } else if (nextFunction == 2) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST || slides.isEmpty()) return;
        int position = pager.getCurrentItem();
        if (canGoForward(position)) {
            if (position < slides.size() - 1) pager.setCurrentItem(position + 1);
        } else {
            for (d listener : new ArrayList<>(blockedListeners)) listener.a(position, 1);
        }
    }

    private void update() {
        if (pager == null) return;
        int position = pager.getCurrentItem();
        back.setVisibility(backVisible && position > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(nextVisible ? View.VISIBLE : View.INVISIBLE);
        f slide = slides.isEmpty() ? null : slides.get(position);
        if (slide != null && slide.background() != 0) pager.setBackgroundColor(ContextCompat.getColor(this, slide.background()));
        if (slide != null && slide.ctaLabel() != 0) {
            cta.setText(slide.ctaLabel());
            cta.setOnClickListener(slide.ctaListener());
            cta.setVisibility(View.VISIBLE);
        } else {
            cta.setVisibility(View.INVISIBLE);
        }
    }
}
