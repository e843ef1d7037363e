/*
 * Shows a list of ListDialogModel rows in a RecyclerView, each row inflated from list_dialog_row
 * with a title and a subtitle. The constructor stores the caller's list and listener.
 * onCreateViewHolder inflates a row, and its holder wires a click on the title text.
 * onBindViewHolder fills both texts from the item at the holder's adapter position. A title tap
 * hands the matching model to OnDialogItemClickListener.
 */
package competent.groove.feetport.utils.dialoglist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.dialogList.model.ListDialogModel;
import competent.groove.feetport.utils.dialoglist.listener.OnDialogItemClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ItemViewHolder> {
    /**
     * Set once in the constructor; every title tap in any holder goes to this listener.
     */
    private OnDialogItemClickListener listener;
    /**
     * The constructor replaces this with the caller's own list, so row count and contents follow
     * that list, though RecyclerView only redraws after the adapter is notified of changes.
     */
    private List<ListDialogModel> items = new ArrayList();

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // Tapping the row's title reports that row's model to the listener.
            ((TextView) itemView.findViewById(R.id.dialogRowTitle)).setOnClickListener(v -> {

                // The position is read when the tap happens, not when the row was bound, so the
                // tap picks the model currently at that row even after rows have shifted.
                ListDialogModel listModel = items.get(getAdapterPosition());
                listener.onItemClick(listModel);
            });
        }

    }

    public DialogListAdapter(Activity context, List<ListDialogModel> dataList, OnDialogItemClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items =  dataList;
        this.listener = listener;
    }



    public final List<ListDialogModel> getItems() {
        return this.items;
    }

    public final OnDialogItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both texts are looked up by the holder's adapter position rather than the position
        // argument. Any exception, such as an out-of-range index, is printed and leaves the row
        // showing its previous texts.
        try {
            ((TextView) holder.itemView.findViewById(R.id.dialogRowTitle)).setText(Intrinsics.stringPlus("", this.items.get(holder.getAdapterPosition()).getTitle()));
            ((TextView) holder.itemView.findViewById(R.id.dialogRowSubtitle)).setText(Intrinsics.stringPlus("", this.items.get(holder.getAdapterPosition()).getSubtitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dialog_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026ialog_row, parent, false)");
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Starts at 0 so the list shows no rows if reading the size throws.
        int itemsCount = 0;
        try {
            itemsCount = this.items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemsCount;
    }


}
