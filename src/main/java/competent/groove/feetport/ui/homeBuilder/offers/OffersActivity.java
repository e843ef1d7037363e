package competent.groove.feetport.ui.homeBuilder.offers;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.offers.OffersBean;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.homeBuilder.adapter.HomeBuilderOffersAdapter;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * The offers of a home-screen card whose layout is "offers". Extras from DynamicHomeScreenFragment:
 * "UUid" (the card's schema), "title", "RequestData" (the data type asked for) and "data" (the
 * card's request JSON). The offers are fetched through OfferPresenter and shown as expandable rows.
 */
public class OffersActivity extends BaseActivity implements OfferView {

    @Inject
    public OfferPresenter mPresenter;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        activityComponent().inject(this);
        mPresenter.onAttach(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + getIntent().getStringExtra("title"));
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        JSONObject data;
        try {
            String json = getIntent().getStringExtra("data");
            data = json == null || json.trim().isEmpty() ? new JSONObject() : new JSONObject(json);
            if (!data.has("uuid") && getIntent().getStringExtra("UUid") != null) {
                data.put("uuid", getIntent().getStringExtra("UUid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = new JSONObject();
        }
        String type = getIntent().getStringExtra("RequestData");
        mPresenter.loadOffers(type == null ? "offers" : type, data, false);
    }

    @Override
    public void showOffers(String schemaUuid, String type, OffersBean offersBean, Boolean isLoadMore) {
        if (offersBean.getData() == null || offersBean.getData().isEmpty()) {
            showError(R.string.error_no_content);
        }
        recyclerView.setAdapter(new HomeBuilderOffersAdapter(this, offersBean, getModifyThemeColour()));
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
