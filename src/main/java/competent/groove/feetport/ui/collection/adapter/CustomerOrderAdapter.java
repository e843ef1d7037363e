/*
 * Lists customer sales records and opens an order detail screen for the tapped customer. Each row
 * shows category number, mobile number, display name, address and order date, and each field is
 * set in its own try block. A tap stores the customer's sales id, mobile number and name in
 * PrefsDataManager, then starts OrderDetailViewActivity. The extras are the finalOrderDate entry
 * at the same position, the form id and the display name. The prefs manager is set only by
 * updateData, so updateData must run before a tap can store anything. Until then the tap's
 * exception is printed and no screen opens.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity;
import competent.groove.feetport.ui.collection.model.CustomerSalesModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.fonts.RobotoMediumTextView;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import org.json.JSONArray;

public final class CustomerOrderAdapter extends RecyclerView.Adapter<CustomerOrderAdapter.CustomerOrderViewHolder> {

    private Context context;
    private ArrayList<CustomerSalesModel> customers;
    private PrefsDataManager prefsManager;
    /**
     * Indexed by the same position as customers, so both must stay in the same order and length.
     * updateData replaces only customers.
     */
    private JSONArray finalOrderDate;
    private String formId;

    public CustomerOrderAdapter(
            Context context, ArrayList<CustomerSalesModel> customers, JSONArray fional_order_date, String form_id){
        this.context = context;
        this.customers = customers;
        this.finalOrderDate = fional_order_date;
        this.formId = form_id;
    }

    /**
     * Swaps in a new customer list and prefs manager, then rebinds every row. Any exception is
     * printed, not thrown.
     */
    public final void updateData(ModifyThemeColour modifyThemeColour, ArrayList<CustomerSalesModel> customers, PrefsDataManager prefsManager) {
        try {
            this.customers = customers;
            this.prefsManager = prefsManager;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Context getContext() {
        return context;
    }

    public final ArrayList<CustomerSalesModel> getCustomers() {
        return customers;
    }

    public final JSONArray getFinalOrderDate() {
        return finalOrderDate;
    }

    public final String getFormId() {
        return formId;
    }

    public final PrefsDataManager getPrefsManager() {
        return prefsManager;
    }

    @NonNull
    @Override
    public CustomerOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_oder_row, parent, false);
        return new CustomerOrderViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerOrderViewHolder holder, final int position) {

        // Each field gets its own try, so a missing view or a bad index is printed and skips only
        // that field.
        try {
            RobotoBoldTextView categoryNumber = (RobotoBoldTextView) holder.itemView.findViewById(R.id.category_number);
            assert categoryNumber != null;

            assert customers != null;
            categoryNumber.setText(customers.get(position).getCategoryNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                RobotoMediumTextView customer_mobile_number = (RobotoMediumTextView) holder.itemView.findViewById(R.id.customer_mobile_number);
                assert customer_mobile_number != null;
                assert customers != null;
                customer_mobile_number.setText(customers.get(position).getMobileNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RobotoRegularTextView customer_name = (RobotoRegularTextView) holder.itemView.findViewById(R.id.customer_name);
                assert customer_name != null;
                assert customers != null;
                customer_name.setText(customers.get(position).getDisplayName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The address is written into the view whose id is resolved_on.
                RobotoBoldTextView address = (RobotoBoldTextView) holder.itemView.findViewById(R.id.resolved_on);
                assert address != null;

                assert customers != null;
                address.setText(customers.get(position).getAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RobotoBoldTextView orderDate = (RobotoBoldTextView) holder.itemView.findViewById(R.id.order_date);
                assert orderDate != null;
                assert customers != null;
                orderDate.setText(customers.get(position).getOrderDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                CardView itemLayout = (CardView) holder.itemView.findViewById(R.id.threadViewLayout);
                assert itemLayout != null;
                // The lambda captures the bind-time position. updateData's notifyDataSetChanged
                // rebinds every row, which refreshes these captured positions.
                itemLayout.setOnClickListener((it) -> openOrderDetail(CustomerOrderAdapter.this, position, it));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return (customers == null) ? 0 : customers.size();
    }

    public final class CustomerOrderViewHolder extends RecyclerView.ViewHolder {
        public CustomerOrderViewHolder(View rootView) {
            super(rootView);
        }
    }
    /**
     * The three prefs writes happen before the intent is built. If the finalOrderDate lookup then
     * fails (org.json throws JSONException for an index out of range), those writes remain but no
     * screen opens, because the catch only prints.
     */
    private static final void openOrderDetail(CustomerOrderAdapter adapter, int position, View it) {
        try {
            PrefsDataManager prefs = adapter.getPrefsManager();
            ArrayList<CustomerSalesModel> customerList = adapter.getCustomers();
            prefs.setSalesId(customerList.get(position).getSalesId());
            prefs = adapter.getPrefsManager();
            customerList = adapter.getCustomers();
            prefs.setCustomerMobile(customerList.get(position).getCustomerMobile());
            prefs = adapter.getPrefsManager();
            customerList = adapter.getCustomers();
            prefs.setCustomerName(customerList.get(position).getCustomerName());
            Intent openOrderViewActivity = new Intent(adapter.getContext(), OrderDetailViewActivity.class);
            AppConstants constants = AppConstants.INSTANCE;
            // The JSONArray entry is turned into a string by concatenation, so a JSON object
            // becomes its JSON text.
            openOrderViewActivity.putExtra(constants.getOrderDataKey(), "" + adapter.getFinalOrderDate().get(position));
            // Concatenating with "" turns a null form id into the text "null" instead of a null
            // extra.
            openOrderViewActivity.putExtra(AppConstants.param1Key, "" + adapter.getFormId());
            customerList = adapter.getCustomers();
            openOrderViewActivity.putExtra(constants.getCustomerDataKey(), "" + customerList.get(position).getDisplayName());
            adapter.getContext().startActivity(openOrderViewActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
