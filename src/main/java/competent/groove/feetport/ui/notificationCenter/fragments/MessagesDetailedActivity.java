package competent.groove.feetport.ui.notificationCenter.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.notificationCenter.fragments.adapter.UpdatesAdapter;
import competent.groove.feetport.ui.notificationCenter.fragments.model.NotificationUpdates;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesDetailedPresenter;
import competent.groove.feetport.ui.notificationCenter.fragments.view.DetailedUpdatesView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

/**
 * Every message of one sender, grouped by day. A message that carries a link opens it.
 * Extra: the sender's title under KEY_SENDER.
 */
public class MessagesDetailedActivity extends BaseActivity implements DetailedUpdatesView {

    public static final String KEY_SENDER = "user_name";

    @Inject
    public MessagesDetailedPresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    private RecyclerView recyclerView;
    private ArrayList<NotificationUpdates> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_detailed);
        activityComponent().inject(this);
        mPresenter.onAttach(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String sender = getIntent().getStringExtra(KEY_SENDER);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(sender == null ? getString(R.string.title_messages) : sender);
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().getToolbarTextColor(), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new StickyHeaderLayoutManager());
        mPresenter.loadDetailedUpdates(sender);
    }

    @Override
    public void showDetailedUpdates(ArrayList<NotificationUpdates> data) {
        messages = data;
        UpdatesAdapter adapter = new UpdatesAdapter(this, getMDataManager(), this::openLink);
        recyclerView.setAdapter(adapter);
        adapter.setUpdates(data);
    }

    private void openLink(int position) {
        if (position < 0 || position >= messages.size()) {
            return;
        }
        String link = messages.get(position).getLink();
        if (link != null && !link.trim().isEmpty()) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
            } catch (Exception e) {
                e.printStackTrace();
            }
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

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
