/*
 * Shows a product detail screen with a toolbar whose up button closes it, and can mark its window
 * secure so it cannot be captured. In onCreate the order matters: the component injects the
 * preferences manager, the layout is set, and only then does ButterKnife fill the view fields that
 * the toolbar getter reads. Each of the two setup blocks has its own catch, so an exception in
 * toolbar setup is printed and the screenshot check still runs.
 */
package competent.groove.feetport.ui.productView;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailActivity extends BaseActivity {

    @Inject
    public PrefsDataManager prefsDataManager;
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if(prefsDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
            throw null;
        } else {
            return prefsDataManager;
        }
    }
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Same guard for the bound toolbar, which stays null until ButterKnife.bind runs.
     */
    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if(toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        } else {
            return toolbar;
        }
    }

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component comes from BaseActivity, and checkNotNull throws if it is null, so
        // injection is never skipped silently.
        ActivityComponent component = super.activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        this.setContentView(R.layout.activity_product);
        // Binding needs the content view set first, because the views are looked up inside the
        // inflated layout.
        ButterKnife.bind(this);

        try {
            this.setSupportActionBar(this.getToolbar());
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar is fetched again, and null-checked again, before each setter.
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setTitle("Product Detail");
            this.setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both conditions must hold to secure the window: preferences forbid screenshots, and
            // the company flag is not null and equals "1" with case ignored, so "1" secures the
            // window while null or "0" leaves it as it is.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.getIsDeleteScreenShot() != null) {
                    company = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company);
                    if (StringsKt.equals(company.getIsDeleteScreenShot(), "1", true)) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // FLAG_SECURE: blocks screenshots of this screen
                                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow set up above arrives as android.R.id.home and closes the activity; the item
        // is still passed to super, and super's result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private final void setupViews() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }


}
