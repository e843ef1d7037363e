/*
 * Shows the lines of a scanned order in a list, with the total quantity and total amount. onCreate
 * injects the presenter and attaches this view to it. It parses a JSON string from an intent
 * extra, takes its "order_data" array and passes it with a QR-code text extra to loadOrderDetails.
 * The presenter reports back through showOrderDetails, which builds the adapter and fills the
 * totals. onCreate also sets the title from an extra, can block screenshots based on preference
 * and company settings, and wires a button that opens TaskDynamicForm.
 */
package competent.groove.feetport.ui.collection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.collection.adapter.OrderDetailAdapter;
import competent.groove.feetport.ui.collection.view.OrderDetailView;
import competent.groove.feetport.ui.collection.model.OrderDetailViewModel;
import competent.groove.feetport.ui.collection.presenter.CustomerOrderDetailPresenter;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderDetailViewActivity extends BaseActivity implements OrderDetailView {

    /**
     * Set by component.inject in onCreate, so it stays null until that call returns.
     */
    @Inject
    public CustomerOrderDetailPresenter mPresenter;

    /**
     * A new adapter is built on every showOrderDetails call, replacing the old one.
     */
    private OrderDetailAdapter adapter;

    private String title;

    public final CustomerOrderDetailPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The layout manager is set in onCreate so the list can lay out rows when the adapter arrives
     * later.
     */
    private void setupRecyclerView() {
        ((RecyclerView) findViewById(R.id.rv_order_det)).setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The amount is joined with the currency symbol by string concatenation, so totalAmount 1250.0
     * shows as the symbol followed by "1250.0", and totalQty 3 shows "3 Pieces".
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showOrderDetails(ArrayList<OrderDetailViewModel> orderDetailViewModel, int totalQty, double totalAmount) {
        try {
            adapter = new OrderDetailAdapter(this, orderDetailViewModel);
            ((RecyclerView) findViewById(R.id.rv_order_det)).setAdapter(adapter);
            // Each total has its own try, so if setting the amount fails the quantity is still
            // set.
            try {
                ((RobotoRegularTextView) findViewById(R.id.tv_total_amount))
                        .setText(AppConstants.INSTANCE.getCurrencySymbol() + totalAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ((RobotoRegularTextView) findViewById(R.id.tvTotalQty)).setText(totalQty + " Pieces");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_view);
        ActivityComponent component = activityComponent();
        component.inject(this);
        // The view must be attached before loadOrderDetails further down so the presenter's
        // callback reaches this activity.
        getPresenter().attachView(this);

        setupRecyclerView();
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppConstants appConstants = AppConstants.INSTANCE;
            // If this string is malformed or has no "order_data" array, parsing throws and the
            // outer catch skips both the title and the loading.
            String packageRes = getIntent().getStringExtra(appConstants.getScannerPackage());

            timber.log.Timber.d("OrderDetailViewActivity  res " + packageRes);
            JSONObject obj = new JSONObject(packageRes);
            JSONArray arr = obj.getJSONArray("order_data");
            String qrCodeText = getIntent().getStringExtra(AppConstants.param1Key);

            // The title may be null when the extra is absent; it is still passed to setTitle.
            title = getIntent().getStringExtra("" + appConstants.getCode3d());
            try {
                getSupportActionBar().setTitle(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Loading is reached only after the JSON and its array were parsed without error.
            getPresenter().loadOrderDetails(arr, qrCodeText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Block screenshots when the company setting asks for it
        try {
            // FLAG_SECURE is set only when the preference forbids screenshots and the company's
            // isDeleteScreenShot value is exactly "1"; a null company throws and is caught below.
            if (!getMPrefsManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompanyDetails();
                if (company.isDeleteScreenShot() != null) {
                    if ("1".equals(getMDataManager().getCompanyDetails().isDeleteScreenShot())) {
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((Button) findViewById(R.id.btn_attach_file)).setOnClickListener(view -> {
            try {
                // The form is started with no extras, so nothing about this order is passed on.
                Intent intent1 = new Intent(this, TaskDynamicForm.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the activity directly, without going through back handling.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
