/*
 * Shows search results as rows of text with an icon in a RecyclerView, where each result is a
 * string map. setSearchResults delivers the list and the click listener together, then redraws
 * every row. Tapping a row's text or its icon hands that row's position to the listener.
 */
package competent.groove.feetport.ui.search.adpater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.search.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    /**
     * Each map is one result, and only its "value" entry is shown. The list starts empty, so
     * getItemCount works before any results arrive.
     */
    private ArrayList<HashMap<String, String>> items;
    /**
     * Set only by setSearchResults, together with the list.
     */
    private ItemClickListener clickListener;


    public SearchAdapter() {
        items = new ArrayList<>();
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_task_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // A map with no "value" entry shows an empty row text, and the row still gets its
            // listeners.
            String value = items.get(position).get("value");
            holder.getTextSearch().setText(value != null ? value : "");
            // The text and the icon both report the position captured at bind time. A row rebound
            // to another position gets fresh listeners with the new position.
            holder.getTextSearch().setOnClickListener(view -> {
                onClicked(this, position, view);
            });
            holder.getIcSearch().setOnClickListener(view -> {
                onClicked(this, position, view);
            });
        } catch (Exception e) {
            // A failure while binding leaves the row as it was and is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size() != 0 ? items.size() : 0;
    }


    public void setSearchResults(Activity activity, ArrayList<HashMap<String, String>> searchedList, ItemClickListener clickListener) {
        // Logs the new result count; searchedList must not be null, or this line throws before
        // anything is replaced.
        timber.log.Timber.d("data_array" + searchedList.size());
        // Keeps the caller's list itself, so later changes the caller makes to it show up after
        // the next redraw.
        this.items = searchedList;
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    private void onClicked(SearchAdapter searchAdapter, int position, View view) {
        // Forwards only the position to the listener given with the current list.
        clickListener.onItemClick(position);
    }

    public final class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_search)
        public MaterialIconView ic_search;
        @BindView(R.id.text_search)
        public TextView text_search;
        @BindView(R.id.lnr_layout_search)
        public LinearLayout lnr_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three public fields through SearchAdapter$MyViewHolder_ViewBinding before
            // either getter is used.
            ButterKnife.bind(this, itemView);
        }

        public MaterialIconView getIcSearch() {
            return ic_search;
        }

        public TextView getTextSearch() {
            return text_search;
        }
    }

}
