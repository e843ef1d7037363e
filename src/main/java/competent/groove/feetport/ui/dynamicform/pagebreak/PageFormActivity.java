package competent.groove.feetport.ui.dynamicform.pagebreak;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;

import javax.inject.Inject;

/**
 * One page of a form split by page breaks: the fields of that page, titled with its page break.
 */
public class PageFormActivity extends BaseActivity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_PAGE = "page";
    static final String EXTRA_INDEX = "index";

    @Inject
    public FormData formSettings;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_host);
        activityComponent().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_TITLE));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        try {
            toolbar.setBackgroundColor(Color.parseColor(formSettings.getPrimaryDarkColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.header_layout).setVisibility(View.GONE);
        if (savedInstanceState == null) {
            int page = getIntent().getIntExtra(EXTRA_PAGE, 0);
            int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ActivityNewFragment.FACTORY.create(true, page, index))
                    .commit();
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
