package competent.groove.feetport.ui.newTask.myCompleted;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

import javax.inject.Inject;

/**
 * My completed tasks of the current form: hosts MyCompletedFragment under a toolbar in the
 * form's colours.
 */
public class MyCompletedActivity extends BaseActivity {

    @Inject
    public FormData formData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_host);
        activityComponent().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.completed));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        try {
            toolbar.setBackgroundColor(getModifyThemeColour().parseColorSafe(formData.getPrimaryColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.header_layout).setVisibility(View.GONE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MyCompletedFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
