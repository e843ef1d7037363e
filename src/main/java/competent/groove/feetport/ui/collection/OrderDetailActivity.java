/*
 * Shows a contact's order details by hosting an OrderDetailFragment in a container view. onCreate
 * decodes the "contactData" intent extra with Gson and uses its col1 value as the toolbar title,
 * then applies theme colours to the toolbar, status bar and navigation icon. It hands all intent
 * extras to the fragment and shows it through showFragment. Back and Up presses go through
 * onBackPressed, which finishes the activity once only one back-stack entry is left.
 */
package competent.groove.feetport.ui.collection;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.collection.fragments.OrderDetailFragment;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

public final class OrderDetailActivity extends BaseActivity {

    @Override
    public void onBackPressed() {

        // With exactly one entry left, the activity finishes instead of popping, which would leave
        // the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ActivityComponent component = activityComponent();
        component.inject(this);

        // Gson gives null when the extra is absent; the title line then throws, and the outer
        // catch skips the rest of the toolbar setup. The fragment is still shown.
        DataModel contactData = new Gson().fromJson(getIntent().getStringExtra("contactData"), DataModel.class);

        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(contactData.getCol1());

            getModifyThemeColour().applyToolbarColors(this, (Toolbar) findViewById(R.id.toolbar));
            getModifyThemeColour().applyStatusBarColor(this);
            // A failure while tinting the icon, such as a null navigation icon, is caught here so
            // the colours already applied stay in place.
            try {
                ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon()
                        .setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Fragment fragment = new OrderDetailFragment();
        // The fragment gets every intent extra, including the raw contactData JSON, not just the
        // decoded model.
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed so it follows the same one-entry rule, and super still
        // runs afterwards.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    public final void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // If a back-stack entry named after this fragment's class exists, the stack pops back to
        // it and the new instance is dropped, so an empty transaction is committed; otherwise the
        // new fragment replaces the container content.
        if (!manager.popBackStackImmediate(fragment.getClass().getName(), 0)) {
            transaction.replace(R.id.containerOrderDetail, fragment);
        }
        transaction.setTransition(4099);
        transaction.commit();
    }
}
