/*
 * Hosts a three-tab ViewPager linked to a TabLayout under a themed toolbar for sharing with a
 * customer. onCreate reads the customer code, file address and metadata from the intent, then
 * builds the tabs, handing the code to the Customers and Finalise fragments at creation. A page
 * listener tells the previous tab it was deselected and the new one it was selected. A customer
 * name and phone are kept in static fields, reachable both through static accessors and through
 * Companion.
 */
package competent.groove.feetport.ui.manuals.customer;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.ui.manuals.model.ModelMetaData;
import competent.groove.feetport.utils.AppConstants;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCustomer extends BaseActivity {
    /**
     * These are static, so a value written from any screen stays for the life of the process and
     * is seen by every instance. The class-level accessors and Companion read and write these same
     * two fields.
     */
    private static String sharedCustomerName = "";
    private static String sharedCustomerPhone = "";
    /**
     * A second route to the same static fields; its setters reject null, while the class-level
     * setters accept it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Created in setupViewPager; until then it is null, and getPagerAdapter returns null.
     */
    private TitledTabPagerAdapter pagerAdapter;

    @Inject
    public PrefsDataManager prefsDataManager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * These start empty and are written only through the setters below, which reject null.
     */
    private String customerName = "";
    private String customerEmail = "";
    private String customerPhone = "";

    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    /**
     * Filled from the "meta_data" parcelable extra and null when that extra is absent.
     */
    private ModelMetaData metaData;
    /**
     * Stays empty unless a non-null intent extra replaces it.
     */
    private String customerCode = "";
    /**
     * Starts null; only setSelectedItems assigns it.
     */
    private HashMap<String, String> selectedItems;
    // The URL of the document being shared, as the documents screen hands it on.
    private String fileUrl = "";

    public static final String getSharedCustomerName() {
        return sharedCustomerName;
    }

    public static final void setSharedCustomerName(String str) {
        sharedCustomerName = str;
    }

    public static final String getSharedCustomerPhone() {
        return sharedCustomerPhone;
    }

    public static final void setSharedCustomerPhone(String str) {
        sharedCustomerPhone = str;
    }

    /** The share mode picked on the customers tab ("sms", "email", "whatsapp"), kept in sharedCustomerPhone. */
    public static final String getShareMode() {
        // Returns the same static value as getSharedCustomerPhone; no separate field backs it.
        return sharedCustomerPhone;
    }

    public final static class Companion {
        private Companion() {
        }

        public final String getSharedCustomerName() {
            return sharedCustomerName;
        }

        public final void setSharedCustomerName(String setter) {
            Intrinsics.checkNotNullParameter(setter, "<set-?>");
            sharedCustomerName = setter;
        }

        public final String getSharedCustomerPhone() {
            return sharedCustomerPhone;
        }

        public final void setSharedCustomerPhone(String setter) {
            Intrinsics.checkNotNullParameter(setter, "<set-?>");
            sharedCustomerPhone = setter;
        }
    }

    /**
     * Builds the adapter with three tabs in fixed order (Customers at 0, Template at 1, Finalise
     * at 2), attaches it and opens the first. It must run after customerCode is read, because the
     * fragments receive the code only once, when created.
     */
    private final void setupViewPager(ViewPager viewPager2) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        this.pagerAdapter = new TitledTabPagerAdapter(supportFragmentManager);

        TitledTabPagerAdapter titledTabPagerAdapter = this.pagerAdapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter);
        CustomersFragment.Companion companion = CustomersFragment.Companion;
        String str = this.customerCode;
        // onCreate keeps the empty default when the extra is missing, so this is not null here.
        Intrinsics.checkNotNull(str);
        titledTabPagerAdapter.addFragment(companion.newInstance(str), "Customers", "");

        TitledTabPagerAdapter titledTabPagerAdapter2 = this.pagerAdapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter2);
        titledTabPagerAdapter2.addFragment(new TemplatesFragment(), "Template", "");

        TitledTabPagerAdapter titledTabPagerAdapter3 = this.pagerAdapter;
        Intrinsics.checkNotNull(titledTabPagerAdapter3);
        FinalizeFragment.Companion companion2 = FinalizeFragment.Companion;
        String str2 = this.customerCode;
        Intrinsics.checkNotNull(str2);
        titledTabPagerAdapter3.addFragment(companion2.newInstance(str2), "Finalise", "");
        Intrinsics.checkNotNull(viewPager2);
        viewPager2.setAdapter(this.pagerAdapter);
        viewPager2.setCurrentItem(0);
        // The listener is added after page 0 is selected, so no callback fires for the first page.
        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the tab shown before the switch; its initial 0 matches the page opened
            // above.
            private int lastPosition;

            @Override
            public void onPageSelected(int i) {
                // Every page must implement CalendarTab, or the cast throws. On a swipe from 0 to
                // 2, tab 0 gets onTabDeselected, then tab 2 gets onTabSelected, and 2 is stored
                // for the next switch.
                TitledTabPagerAdapter adapter = getPagerAdapter();
                Intrinsics.checkNotNull(adapter);
                ((CalendarTab) adapter.getItem(this.lastPosition)).onTabDeselected();
                TitledTabPagerAdapter adapter2 = getPagerAdapter();
                Intrinsics.checkNotNull(adapter2);
                ((CalendarTab) adapter2.getItem(i)).onTabSelected();
                this.lastPosition = i;
                timber.log.Timber.d("onPageSelected");
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public final TitledTabPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    public final String getCustomerPhone() {
        return this.customerPhone;
    }

    public final ModelMetaData getMetaData() {
        return this.metaData;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if called before ButterKnife.bind has
     * filled the field.
     */
    public final TabLayout getTabLayout() {
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            throw null;
        }
        return tabLayout2;
    }

    public final String getCustomerEmail() {
        return this.customerEmail;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final HashMap<String, String> getSelectedItems() {
        return this.selectedItems;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        }
        return viewPager2;
    }

    /**
     * The three customer setters reject null, keeping those fields non-null.
     */
    public final void setCustomerPhone(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.customerPhone = str;
    }

    public final void setCustomerEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.customerEmail = str;
    }

    public final void setCustomerName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.customerName = str;
    }

    /**
     * Accepts null, unlike the setters above.
     */
    public final void setSelectedItems(HashMap<String, String> hashMap) {
        this.selectedItems = hashMap;
    }

    /**
     * Throws if called before activityComponent().inject has run in onCreate.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager2 = this.prefsDataManager;
        if (prefsDataManager2 != null) {
            return prefsDataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            return toolbar2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_customer);
        // The component comes from the base class, and a null one makes the check below throw
        // outside any try. Injection fills prefsDataManager, which the screenshot check reads.
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        ButterKnife.bind(this);
        // The views must be bound first, because getToolbar throws while the field is still null.
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Share with Customer");

        // One outer try covers the rest of onCreate, so an exception in the theming calls that
        // have no catch of their own skips everything after them, including setupViewPager.
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  modifyThemeColour ", getModifyThemeColour()));
            timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour() + ""

            );
            getModifyThemeColour().applyToolbarTheme(this, getToolbar());
            getModifyThemeColour().applyWindowTheme(this);
            getModifyThemeColour().applyTabLayoutTheme(getTabLayout());
            try {
                // Caught on its own, so a missing navigation icon does not stop tab setup.
                getToolbar().getNavigationIcon().setColorFilter(getModifyThemeColour().getToolbarIconColor(),
                        PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Linked before any adapter exists; TabLayout fills in its tabs when setupViewPager
            // later sets the adapter.
            getTabLayout().setupWithViewPager(getViewPager());
            try {
                String extraCode = getIntent().getStringExtra(AppConstants.INSTANCE.getExtraKey());
                if (extraCode != null) {
                    this.customerCode = extraCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Both become null when their extras are missing, so fileUrl loses its empty
                // default in that case.
                this.fileUrl = getIntent().getStringExtra("file_url");
                this.metaData = getIntent().getParcelableExtra("meta_data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The window is secured only when preferences disallow screenshots and the company
                // flag equals "1", ignoring case; a null flag leaves it unsecured.
                if (!getPrefsDataManager().isScreenshotAllowed()) {
                    if (getMDataManager().getCompany().getIsDeleteScreenShot() != null) {
                        if (StringsKt.equals(getMDataManager().getCompany().getIsDeleteScreenShot(), "1", true)) {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                            WindowManager.LayoutParams.FLAG_SECURE);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // Built outside the screenshot check, so an exception there, such as from getCompany,
            // does not skip building the pager.
            setupViewPager(getViewPager());
        } catch (Exception e4) {
            e4.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Up finishes the activity, but the return value still comes from the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
