/*
 * Shows order lines, each with name, quantity, and a unit and total price prefixed by the
 * currency. Prices are formatted with the default locale's NumberFormat. A row can carry key-value
 * sub-items, which are rebuilt inside a details section on each bind. At most one row is expanded
 * at a time, tracked by expandedPosition, where -1 means none. The arrow listener in the holder
 * toggles that value and rebinds all rows. onBindViewHolder then opens the matching row and closes
 * the rest.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.collection.model.order.OrderData;
import competent.groove.feetport.ui.collection.model.order.OrderDataKeyValue;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class OrderDataAdapter extends RecyclerView.Adapter<OrderDataAdapter.OrderDataViewHolder> {

    private final Context context;
    private List<OrderData> orderList;
    /**
     * A position index, not tied to an item, and setOrderList does not reset it. After a list
     * swap, the same index shows expanded in the new list.
     */
    private int expandedPosition;

    public OrderDataAdapter(Context context) {
        this.context = context;
        orderList = new ArrayList<>();
        // Starts at -1 so no row is expanded initially.
        expandedPosition = -1;
    }

    public final int getExpandedPosition() {
        return expandedPosition;
    }

    @NonNull
    @Override
    public OrderDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_order_detail_item, parent, false);
        return new OrderDataViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public void onBindViewHolder(OrderDataViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.item_name_tv)).setText(orderList.get(position).getItemName());
        ((TextView) holder.itemView.findViewById(R.id.quantity_tv)).setText(orderList.get(position).getQuantity() + " @");
        ((TextView) holder.itemView.findViewById(R.id.per_price_tv)).setText(orderList.get(position).getCurrency() + NumberFormat.getNumberInstance(Locale.getDefault()).format(orderList.get(position).getPricePerItem()));
        ((TextView) holder.itemView.findViewById(R.id.total_price_tv)).setText(orderList.get(position).getCurrency() + NumberFormat.getNumberInstance(Locale.getDefault()).format(orderList.get(position).getTotalPricePerItem()));
        // A null or empty sub-item list hides the container entirely.
        if ((orderList.get(position).getKeyValues() == null) || (orderList.get(position).getKeyValues().isEmpty())) {
            ((LinearLayout) holder.itemView.findViewById(R.id.sub_items)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.itemView.findViewById(R.id.sub_items)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.itemView.findViewById(R.id.sub_items)).removeAllViews();

            // The container is cleared just above so a recycled row does not keep another item's
            // sub-items. itr then walks from index 0 to the last index.
            int itr = 0;

            // i is the last index. With three key-values, i is 2, so rows are added for itr 0, 1
            // and 2, and the loop breaks when itr equals 2. The list is non-empty here, so i is at
            // least 0.
            int i = orderList.get(position).getKeyValues().size() - 1;
            if (i >= 0) {
                while (true) {
                    // Inflated with a null parent, so the sub-item root's layout_ attributes are
                    // ignored and addView applies default layout params.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_order_item_sub_item, null);
                    ((TextView) view.findViewById(R.id.name_tv)).setText(((OrderDataKeyValue) orderList.get(position).getKeyValues().get(itr)).getKey());
                    ((TextView) view.findViewById(R.id.value_tv)).setText(((OrderDataKeyValue) orderList.get(position).getKeyValues().get(itr)).getValue());
                    ((LinearLayout) holder.itemView.findViewById(R.id.sub_items)).addView(view);
                    if (itr == i) {
                        break;
                    }
                    itr++;
                }
            }
        }

        // Both branches set rotation and visibility explicitly, because a recycled holder may
        // still show the state of the row it last held.
        if (expandedPosition == position) {
            ((ImageView) holder.itemView.findViewById(R.id.dropdown_iv)).setRotation(180F);
            ((LinearLayout) holder.itemView.findViewById(R.id.ll_details)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.dropdown_iv)).setRotation(0F);
            ((LinearLayout) holder.itemView.findViewById(R.id.ll_details)).setVisibility(View.GONE);
        }
    }

    public final void setExpandedPosition(int i) {
        expandedPosition = i;
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public final void setOrderList(@NotNull List<OrderData> list) {
        this.orderList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public final class OrderDataViewHolder extends RecyclerView.ViewHolder {
        public OrderDataViewHolder(@NotNull View itemView) {
            super(itemView);
            final OrderDataViewHolder viewHolder = this;
            // Tapping the arrow collapses the open row or expands this one.
            ((ImageView) itemView.findViewById(R.id.dropdown_iv)).setOnClickListener((v) -> {
                int newPosition;
                // Compares with the holder's current binding position, not a value captured when
                // the holder was created, so the toggle stays correct after the holder is reused
                // for another row.
                if (OrderDataAdapter.this.getExpandedPosition() == viewHolder.getBindingAdapterPosition()) {
                    newPosition = -1;
                } else {
                    newPosition = viewHolder.getBindingAdapterPosition();
                }

                OrderDataAdapter.this.setExpandedPosition(newPosition);
                // A full rebind is needed because the previously expanded row, elsewhere in the
                // list, must also collapse.
                OrderDataAdapter.this.notifyDataSetChanged();
            });
        }
    }
}
