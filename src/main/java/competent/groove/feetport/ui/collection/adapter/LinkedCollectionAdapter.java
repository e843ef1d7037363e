/*
 * Lists linked collection records in a RecyclerView, one row per LinkedCollectionModel, showing
 * its title, subtitle and description. setItems swaps in a new list and redraws all rows. Each row
 * tap passes the row's adapter position, as a String, to the LinkedCollectionListener.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.collection.listener.LinkedCollectionListener;
import competent.groove.feetport.ui.collection.model.LinkedCollectionModel;
import competent.groove.feetport.utils.MediaCounter;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

public final class LinkedCollectionAdapter extends RecyclerView.Adapter<LinkedCollectionAdapter.LinkedViewHolder> {

    private final LinkedCollectionListener listener;
    private final Context context;
    /**
     * Holds the caller's list by reference, not a copy; it starts empty so no rows appear before
     * setItems.
     */
    private List<LinkedCollectionModel> items = new ArrayList<>();

    public LinkedCollectionAdapter(
            Context context, ModifyThemeColour modifyThemeColour,
            LinkedCollectionListener listener) {
        super();
        this.context = context;

        this.listener = listener;
    }

    @Override
    public LinkedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_linked_collection_item, parent, false);
        return new LinkedViewHolder(view);
    }

    /**
     * Reads the three texts by position from the current list; RecyclerView binds only positions
     * below getItemCount, so the get calls stay in range.
     */
    @Override
    public void onBindViewHolder(LinkedViewHolder holder, int position) {
        MediaCounter.instance.formatLarge(" \u2022 ");
        ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(items.get(position).getTitle());
        ((TextView) holder.itemView.findViewById(R.id.subtitleText)).setText(items.get(position).getSubtitle());
        ((TextView) holder.itemView.findViewById(R.id.detailText)).setText(items.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public final void setItems(List<LinkedCollectionModel> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public final LinkedCollectionListener getListener() {
        return listener;
    }

    public final class LinkedViewHolder extends RecyclerView.ViewHolder {
        public LinkedViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The position is sent as a decimal String, for example "3" for the fourth
                        // row, or "-1" when the row is unbound. Any exception from the listener is
                        // printed and not passed on.
                        getListener().onItemClick((getAdapterPosition() + ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
