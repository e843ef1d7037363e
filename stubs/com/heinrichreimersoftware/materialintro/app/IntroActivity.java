// Stand-in for material-intro (com.heinrichreimersoftware.materialintro, not served): the intro activity (IntroActivity). It pages through its slides
// with back / next buttons and the current slide's action button; a slide that asks for permissions
// requests them when the user goes on, and blocks going on until they are granted.
package com.heinrichreimersoftware.materialintro.app;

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

import com.heinrichreimersoftware.materialintro.slide.Slide;

public class IntroActivity extends AppCompatActivity {
    public static final int BUTTON_NEXT_FUNCTION_NEXT = 1;
    public static final int BUTTON_NEXT_FUNCTION_NEXT_FINISH = 2;

    private static final int PERMISSIONS_REQUEST = 34;
    private final List<Slide> slides = new ArrayList<>();
    private final List<OnNavigationBlockedListener> blockedListeners = new ArrayList<>();
    private ViewPager pager;
    private Button back, next, cta;
    private boolean backVisible = true, nextVisible = true;
    private int nextFunction = BUTTON_NEXT_FUNCTION_NEXT_FINISH;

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
                return slides.get(position).getFragment();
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

    /** BUTTON_NEXT_FUNCTION_NEXT only goes on, BUTTON_NEXT_FUNCTION_NEXT_FINISH also finishes on the last slide. */
    public void setButtonNextFunction(int function) {
        nextFunction = function;
        update();
    }

    public void setButtonBackVisible(boolean visible) {
        backVisible = visible;
        update();
    }

    public void setButtonNextVisible(boolean visible) {
        nextVisible = visible;
        update();
    }

    public void addOnNavigationBlockedListener(OnNavigationBlockedListener listener) {
        blockedListeners.add(listener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public boolean addSlide(Slide slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        update();
        return true;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public Slide getSlide(int position) {
        return slides.get(position);
    }

    private List<String> missingPermissions(Slide slide) {
        List<String> missing = new ArrayList<>();
        for (String permission : slide.permissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        return missing;
    }

    private boolean canGoForward(int position) {
        Slide slide = slides.get(position);
        Fragment fragment = slide.getFragment();
        return missingPermissions(slide).isEmpty() && (!(fragment instanceof SlideFragment) || ((SlideFragment) fragment).canGoForward());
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
            for (OnNavigationBlockedListener listener : new ArrayList<>(blockedListeners)) listener.onNavigationBlocked(position, 1);
        } else if (position < slides.size() - 1) {
            pager.setCurrentItem(position + 1);
        } else if (nextFunction == BUTTON_NEXT_FUNCTION_NEXT_FINISH) {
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
            for (OnNavigationBlockedListener listener : new ArrayList<>(blockedListeners)) listener.onNavigationBlocked(position, 1);
        }
    }

    private void update() {
        if (pager == null) return;
        int position = pager.getCurrentItem();
        back.setVisibility(backVisible && position > 0 ? View.VISIBLE : View.INVISIBLE);
        next.setVisibility(nextVisible ? View.VISIBLE : View.INVISIBLE);
        Slide slide = slides.isEmpty() ? null : slides.get(position);
        if (slide != null && slide.getBackground() != 0) pager.setBackgroundColor(ContextCompat.getColor(this, slide.getBackground()));
        if (slide != null && slide.getButtonCtaLabelRes() != 0) {
            cta.setText(slide.getButtonCtaLabelRes());
            cta.setOnClickListener(slide.getButtonCtaClickListener());
            cta.setVisibility(View.VISIBLE);
        } else {
            cta.setVisibility(View.INVISIBLE);
        }
    }
}
