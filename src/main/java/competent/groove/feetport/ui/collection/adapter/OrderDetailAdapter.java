/*
 * Lists order detail items, each showing item name, quantity, and an "order quantity * currency
 * price" line. Every field is filled inside its own try block, so an exception skips just that
 * field and is printed.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.collection.model.OrderDetailViewModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.fonts.RobotoMediumTextView;

import java.util.ArrayList;

public final class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {

    private ArrayList<OrderDetailViewModel> orders;

    public OrderDetailAdapter(Context context, ArrayList<OrderDetailViewModel> orders) {
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_order_detail_view_row, parent, false);
        return new OrderDetailViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {

        try {
            RobotoBoldTextView nameLabel = (RobotoBoldTextView) holder.itemView.findViewById(R.id.item_name);
            assert nameLabel != null;

            assert orders != null;
            nameLabel.setText(orders.get(position).getItemName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                RobotoMediumTextView quantityLabel = (RobotoMediumTextView) holder.itemView.findViewById(R.id.quantity);
                assert quantityLabel != null;
                assert orders != null;
                quantityLabel.setText(orders.get(position).getQuantity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RobotoBoldTextView orderQuantityTV = (RobotoBoldTextView) holder.itemView.findViewById(R.id.order_quantity_tv);
                assert orderQuantityTV != null;

                assert orders != null;
                // String.valueOf renders a null order quantity as "null". With order quantity 3
                // and price 50, the text reads "3 * " followed by the currency symbol and 50.
                String orderQty = String.valueOf(orders.get(position).getOrderQuantity());
                String rupee = AppConstants.INSTANCE.getCurrencySymbol();
                assert orders != null;
                // The price is concatenated as-is, with no number formatting.
                String itemPrice = rupee + orders.get(position).getPrice();
                orderQuantityTV.setText(orderQty + " * " + itemPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                assert orders != null;
                if (orders.get(position).getRemarks() != null) {
                    assert orders != null;
                    // Remarks are read but not shown in this row.
                    orders.get(position).getRemarks().length();
                }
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
        return (orders == null) ? 0 : orders.size();
    }

    /**
     * Keeps no view references, so views are looked up on every bind.
     */
    public final class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        public OrderDetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
