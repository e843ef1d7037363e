/*
 * Hosts a single dashboard module screen chosen by intent extras. When "isDynamic" is true, the
 * screen is a dynamic home page chosen by "index"; otherwise createFragment maps the "key" extra,
 * ignoring case, to a fragment. Opening another section through the shortcut callback starts a new
 * instance of this same activity with "key", "title" and a forwarded "selectedTab". Fragments are
 * added to a back stack, and back or home finishes the activity when only the first fragment
 * remains. The toolbar and status bar are tinted with the theme's primary colour.
 */
package competent.groove.feetport.ui.dashboard;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.productView.ProductFragment;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment;
import competent.groove.feetport.ui.reminders.RemindersFragment;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * openSection comes from the shortcut navigator. onResult from the text callback is a no-op here.
 */
public final class DashBoardStaticModulesActivity extends BaseActivity implements ShortcutFragment.ShortcutNavigator, TextCallback, TodayNewFragment.TodayListener {

    @Inject
    public PrefsDataManager prefsDataManager;


    /**
     * Shared stateless helper; its public constructor ignores the marker argument and exists only
     * to reach the private one.
     */
    public static final ToolbarTinter toolbarTinter = new ToolbarTinter(null);


    public static final class ToolbarTinter {
        private ToolbarTinter() {
        }

        public ToolbarTinter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wrapping and mutating gives the toolbar its own copy of the drawable, so the tint does
         * not change other users of the same icon. Does nothing when the toolbar has no overflow
         * icon; a null toolbar throws from checkNotNull.
         */
        public final void tintOverflowIcon(Toolbar toolbar, int color) {
            Intrinsics.checkNotNull(toolbar);
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                Drawable r = DrawableCompat.wrap(overflowIcon);
                DrawableCompat.setTint(r.mutate(), color);
                toolbar.setOverflowIcon(r);
            }
        }
    }

    /**
     * Adds the fragment rather than replacing it and records a back stack entry, so after the
     * first call the count is 1, which onBackPressed relies on. A failure is only logged and
     * leaves the container empty.
     */
    private final void showFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            Intrinsics.checkNotNull(fragment);
            transaction.add(R.id.static_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the current "selectedTab": default 2 for calendar, default 0 for other keys, none
     * for activities. With key "contacts" and no tab extra, 0 is put, so the new screen's default
     * of 3 is not used. Every key except activities throws if the current intent has no extras.
     */
    private final void launchStaticModule(String key, String title) {
        Intent intent = new Intent(this, DashBoardStaticModulesActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        if (StringsKt.equals(key, "calendar", true)) {
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            intent.putExtra("selectedTab", extras.getInt("selectedTab", 2));
        } else if (!StringsKt.equals(key, "activities", true)) {
            Bundle extras2 = getIntent().getExtras();
            Intrinsics.checkNotNull(extras2);
            intent.putExtra("selectedTab", extras2.getInt("selectedTab", 0));
        }
        startActivity(intent);
    }

    /**
     * Keys match ignoring case, and a null or unknown key falls back to ShortcutFragment. Alerts
     * and activities get the whole incoming extras bundle; calendar and contacts get only
     * "selectedTab"; products and home get no arguments.
     */
    public final Fragment createFragment(String key) {
        Fragment shortcutFragment;
        if (StringsKt.equals(key, "alerts", true)) {
            shortcutFragment = new RemindersFragment();
            shortcutFragment.setArguments(getIntent().getExtras());
        } else if (StringsKt.equals(key, "activities", true)) {
            shortcutFragment = new FormsFragment();
            shortcutFragment.setArguments(getIntent().getExtras());
        } else if (StringsKt.equals(key, "calendar", true)) {
            // Calendar here defaults to tab 0 when the extra is absent, while launchStaticModule
            // defaults calendar to 2.
            shortcutFragment = new CalendarActivity();
            Bundle bundle = new Bundle();
            Bundle extras = getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            bundle.putInt("selectedTab", extras.getInt("selectedTab", 0));
            shortcutFragment.setArguments(bundle);
        } else if (StringsKt.equals(key, "contacts", true)) {
            shortcutFragment = new CustomerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("selectedTab", getIntent().getIntExtra("selectedTab", 3));
            shortcutFragment.setArguments(bundle2);
        } else if (StringsKt.equals(key, "products", true)) {
            shortcutFragment = new ProductFragment();
        } else if (StringsKt.equals(key, "home", true)) {
            shortcutFragment = new ShortcutFragment();
        } else {
            shortcutFragment = new ShortcutFragment();
        }
        return shortcutFragment;
    }

    @Override
    public void openSection(String key, String title) {
        launchStaticModule(key, title);
    }

    /**
     * A count of 1 means only the initial fragment is left, so the activity finishes instead of
     * popping to an empty container.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dash_board_static_modules);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbarStatic));
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayShowHomeEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Toolbar themedToolbar = (Toolbar) findViewById(R.id.toolbarStatic);
            Intrinsics.checkNotNull(themedToolbar);
            getModifyThemeColour().applyToolbarColors(this, themedToolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            try {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarStatic);
                Intrinsics.checkNotNull(toolbar);
                Drawable navigationIcon = toolbar.getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception unused) {
        }
        // Each tint step has its own try, so a missing icon in one step does not skip the later
        // ones.
        try {
            toolbarTinter.tintOverflowIcon((Toolbar) findViewById(R.id.toolbarStatic), getModifyThemeColour().getPrimaryColorInt());
        } catch (Exception unused2) {
        }
        try {
            Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbarStatic);
            Intrinsics.checkNotNull(toolbar2);
            Drawable navigationIcon2 = toolbar2.getNavigationIcon();
            Intrinsics.checkNotNull(navigationIcon2);
            navigationIcon2.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Unlike tintOverflowIcon, this applies the filter directly to the drawable the toolbar
        // returns, without wrapping or mutating it.
        try {
            Toolbar toolbar3 = (Toolbar) findViewById(R.id.toolbarStatic);
            Intrinsics.checkNotNull(toolbar3);
            Drawable overflowIcon = toolbar3.getOverflowIcon();
            Intrinsics.checkNotNull(overflowIcon);
            overflowIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // "title" may be absent, in which case the action bar title is set to null.
        boolean booleanExtra = getIntent().getBooleanExtra("isDynamic", false);
        String stringExtra = getIntent().getStringExtra("title");
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setTitle(stringExtra);
        // The dynamic page takes precedence over "key". When bundle is non-null, the activity is
        // being recreated and the fragment manager restores the earlier fragment, so nothing new
        // is added and no duplicate appears.
        if (bundle == null && booleanExtra) {
            showFragment(DynamicHomeScreenFragment.Companion.newInstance(getIntent().getIntExtra("index", 0)));
        } else if (bundle == null) {
            showFragment(createFragment(getIntent().getStringExtra("key")));
        }
    }

    /**
     * Home goes through onBackPressed, so it follows the same pop-or-finish rule as the back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResult(String str) {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
