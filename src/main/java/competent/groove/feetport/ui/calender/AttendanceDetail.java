/*
 * Shows the attendance details for one date, taken from the launching Intent, which becomes both
 * the toolbar title and the key handed to AttendanceDetailFragment and to the presenter. onCreate
 * injects dependencies, attaches the view, themes the toolbar, shows the fragment, runs a one-time
 * tap-target tour and may block screenshots. Loading starts only in onCreateOptionsMenu, once the
 * assign-area item exists, because the presenter's reply in showAttendanceDetails sets that item's
 * visibility. Choosing the item opens a dialog listing the geofencing areas received in that
 * reply.
 */
package competent.groove.feetport.ui.calender;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.calender.fragments.AreaMappingDialogFragment;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter;
import competent.groove.feetport.ui.calender.views.AttendanceDetailView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

public final class AttendanceDetail extends BaseActivity implements AttendanceDetailView {


    /**
     * Empty until onCreate reads the Intent extra; it becomes null if that extra is missing.
     */
    private String detailKey;
    private AreaMappingDialogFragment areaDialog;
    /**
     * Null until showAttendanceDetails runs, so opening the area dialog before then fails inside
     * the catch and shows nothing.
     */
    private ArrayList<MyGeoFencingArea> areaList;
    /**
     * Set in onCreateOptionsMenu; showAttendanceDetails needs it set, or its null check throws.
     */
    private MenuItem assignAreaItem;


    @Inject
    public CustomTapTarget customTapTarget;

    @Inject
    public PrefsDataManager prefsDataManager;


    @Inject
    public AttendanceDetailPresenter mPresenter;

    public AttendanceDetail() {
        this.detailKey = "";
    }

    private void showAreaDialog() {
        try {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // Removing an earlier dialog with the same tag in this transaction keeps only one copy
            // on screen.
            Fragment previousDialog = this.getSupportFragmentManager().findFragmentByTag("areaDialog");
            if (previousDialog != null) {
                transaction.remove(previousDialog);
            }

            // Putting the transaction on the back stack lets Back pop it and close the dialog.
            transaction.addToBackStack((String) null);
            AreaMappingDialogFragment.Factory factory = AreaMappingDialogFragment.FACTORY;
            ModifyThemeColour modifyThemeColour = this.getModifyThemeColour();
            ArrayList<MyGeoFencingArea> areas = this.areaList;
            // Throws when the areas have not arrived yet; the catch then skips the dialog and
            // hideLoading.
            Intrinsics.checkNotNull(areas);

            AreaMappingDialogFragment dialog = factory.newInstance(modifyThemeColour, areas);
            this.areaDialog = dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.show(transaction, "areaDialog");
            this.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showDetailFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace rather than add, so the frame holds only one detail fragment.
        transaction.replace(R.id.frame_layout, AttendanceDetailFragment.factory.newInstance(this.detailKey));
        transaction.commit();
    }

    public final void dismissAreaDialog() {
        try {
            // When no dialog was ever shown this reference is null, the check throws and the catch
            // only prints the stack trace.
            DialogFragment dialog = this.areaDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final CustomTapTarget getCustomTapTarget() {
        return this.customTapTarget;
    }

    public final AttendanceDetailPresenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public void showAttendanceDetails(ArrayList<MyGeoFencingArea> areaList, RealmResults<GeoAttendanceMarked> response) {
        this.areaList = areaList;
        if (areaList != null) {
            MenuItem item = this.assignAreaItem;
            Intrinsics.checkNotNull(item);
            // Visible only when at least one area exists: 0 areas hides the item, 3 areas shows
            // it.
            item.setVisible(areaList.size() != 0);
        } else {
            MenuItem item = this.assignAreaItem;
            Intrinsics.checkNotNull(item);
            item.setVisible(false);
        }

    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_attendance_detail);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        // Injection must come before attachView, because mPresenter is an injected field.
        component.inject(this);

        getPresenter().attachView(this);

        try {
            this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowHomeEnabled(true);
            ActionBar actionBar1 = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar1);
            actionBar1.setDisplayHomeAsUpEnabled(true);
            String date = this.getIntent().getStringExtra(AppConstants.INSTANCE.getExtraDateKey());
            // The same extra serves as the fragment and presenter key and, once formatted, as the
            // title.
            this.detailKey = date;
            String title = DateUtils.INSTANCE.formatIsoAsDayMonthYearUtc(date);
            ActionBar actionBar2 = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar2);
            // stringPlus with "" turns a null formatted title into the text "null" instead of
            // leaving the title unset.
            actionBar2.setTitle(Intrinsics.stringPlus("", title));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both debug lines log the theme object.
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  modifyThemeColour ", this.getModifyThemeColour()));
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  toolbar ", this.getModifyThemeColour()));
            ModifyThemeColour modifyThemeColour = this.getModifyThemeColour();
            int toolbarId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) this.findViewById(toolbarId);
            Intrinsics.checkNotNull(toolbar);
            modifyThemeColour.applyToolbarColors(this, toolbar);
            this.getModifyThemeColour().applyStatusBarColor(this);

            // Nested so that a toolbar without a navigation icon, which makes the check throw,
            // skips only the icon tint after the other colours are applied.
            try {
                Toolbar toolbar1 = (Toolbar) this.findViewById(toolbarId);
                Intrinsics.checkNotNull(toolbar1);
                Drawable navigationIcon = toolbar1.getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(this.getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside any try block, so a failure here is not caught in this method.
        this.showDetailFragment();

        try {
            // The tour shows only while the preference flag is false, and the flag is set right
            // after, so it appears once.
            if (!this.getPrefsDataManager().isAttendanceDetailTourShown()) {
                CustomTapTarget target = this.getCustomTapTarget();
                Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
                Intrinsics.checkNotNull(toolbar);
                target.showAttendanceDetailTarget(this, toolbar);
                this.getPrefsDataManager().setAttendanceDetailTourShown(true);
                // Because the detail tour flag was just set, this condition normally holds and the
                // calendar tour is marked shown as well.
                if (this.getPrefsDataManager().getCalendarTourShown() || this.getPrefsDataManager().isAttendanceDetailTourShown()) {
                    this.getPrefsDataManager().setCalendarTourShown(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Screens are blocked only when preferences disallow screenshots and the company's
            // value is exactly "1"; a null company throws into the outer catch and the window
            // stays unflagged.
            if (!this.getPrefsDataManager().isScreenshotAllowed()) {
                Company company = this.getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company company1 = this.getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company1);
                    if (Intrinsics.areEqual(company1.isDeleteScreenShot(), "1")) {
                        try {
                            // FLAG_SECURE: blocks screenshots of this screen
                            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        MaterialMenuInflater inflater = MaterialMenuInflater.with(this);
        inflater.setDefaultColor(this.getModifyThemeColour().getPrimaryColorInt());
        inflater.inflate(R.menu.attendance_detail_menu, menu);
        // Grabbing the item before loading ensures showAttendanceDetails finds it when the
        // presenter replies.
        this.assignAreaItem = menu.findItem(R.id.assign_area);
        AttendanceDetailPresenter presenter = this.getPresenter();
        // Uses the key read in onCreate, so a missing date extra sends null here.
        presenter.loadDetailsForDate(this.detailKey);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen rather than navigating to a parent.
            this.finish();
        } else {
            int itemId = item.getItemId();
            if (itemId == R.id.assign_area) {
                this.showAreaDialog();
            }
        }

        // Called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
