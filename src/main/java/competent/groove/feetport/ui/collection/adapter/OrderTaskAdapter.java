/*
 * Lists orders in a RecyclerView, one row per OrderTaskData. Each row shows the order id with its
 * currency and a locale-formatted total, the quantity and item type counts, and a time text from
 * getFromNow. setItems swaps in the list and redraws it, and a row tap sends its adapter position
 * to OrderClickListener.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.collection.model.order.OrderTaskData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OrderTaskAdapter extends RecyclerView.Adapter<OrderTaskAdapter.OrderViewHolder> {

    private final Context context;
    private final OrderClickListener listener;
    /**
     * Holds the caller's list by reference; it starts empty, so getItemCount is 0 before setItems.
     */
    private List<OrderTaskData> orders = new ArrayList<>();

    public OrderTaskAdapter(Context context, OrderClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Row texts are built by concatenating localized strings with values, which the SetTextI18n
     * suppression covers. Example: task 42, currency "Rs" and total 12500 in an English locale
     * give the order string followed by " #42 • Rs12,500", with no space between currency and
     * amount. detailText is reset to "" on each bind.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(context.getString(R.string.order) + " #" + orders.get(position).getTaskId() + " \u2022 " + orders.get(position).getCurrency() + NumberFormat.getNumberInstance(Locale.getDefault()).format(orders.get(position).getTotalAmount()));
        ((TextView) holder.itemView.findViewById(R.id.subtitleText)).setText(orders.get(position).getQuantity() + " " + context.getString(R.string.qty_ordered) + " \u2022 " + orders.get(position).getItems() + " " + context.getString(R.string.item_types));
        ((TextView) holder.itemView.findViewById(R.id.detailText)).setText("");
        ((TextView) holder.itemView.findViewById(R.id.statusText)).setText( orders.get(position).getFromNow() + "");
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_order_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public final void setItems(List<OrderTaskData> list) {
        this.orders = list;
        notifyDataSetChanged();
    }

    public final OrderClickListener getListener() {
        return listener;
    }

    public interface OrderClickListener {
        void onOrderClick(int position);
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is read at tap time and is -1 (NO_POSITION) when the row is no
                    // longer bound to an item.
                    getListener().onOrderClick(getAdapterPosition());
                }
            });
        }

    }
}
