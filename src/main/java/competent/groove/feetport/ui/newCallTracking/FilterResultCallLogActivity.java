package competent.groove.feetport.ui.newCallTracking;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment;

/**
 * The call logs that match a saved filter: "filterData" holds the filter, "title" its name. The
 * list is the call log fragment over that filter, across all users.
 */
public final class FilterResultCallLogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result_call_log);
        activityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("filterData", getIntent().getStringExtra("filterData"));
            arguments.putBoolean("isOnline", true);
            arguments.putString("tabFrom", "filter");
            CallLogFragment fragment = new CallLogFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
