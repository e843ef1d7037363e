/*
 * Shows a list of saved filters in a RecyclerView, one row per filter with its name and a tinted
 * icon chosen from the filter's icon name. The list starts empty and is replaced as a whole
 * through setItems, which redraws every row. Each row's open and remove controls report only the
 * row's adapter position to the FilterListener given at construction. The adapter never changes
 * its list in response, so a caller that removes a filter must pass the new list back through
 * setItems.
 */
package competent.groove.feetport.ui.newTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.filter.FilterData2;
import competent.groove.feetport.data.db.model.filter.SavedFilter;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class FilterAdapter3 extends RecyclerView.Adapter<FilterAdapter3.FilterViewHolder> {

    /**
     * Holds the list last passed to setItems by reference; getItemCount and onBindViewHolder both
     * read it, so later changes to that list show only after setItems or a notify call.
     */
    private List<SavedFilter> items;
    private final Context context;

    private final FilterListener listener;

    private final ModifyThemeColour themeColour;

    public FilterListener getListener() {
        return listener;
    }

    /**
     * A null argument throws at once, so the adapter never holds a missing context, theme source
     * or listener.
     */
    public FilterAdapter3(Context context,
                          ModifyThemeColour modifyThemeColour, FilterListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modifyThemeColour, "modifyThemeColour");
        Intrinsics.checkNotNullParameter(listener,"listener");

        this.context = context;
        this.themeColour = modifyThemeColour;
        this.listener = listener;
        items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.itemView.findViewById(R.id.txt_filter_item)).setText(items.get(position).getName());
        holder.itemView.findViewById(R.id.txt_count).setVisibility(View.GONE);
        // Any exception while reading the filter data or choosing the icon, including missing
        // filter data, lands in the catch. The catch still sets the default icon and tint, so a
        // recycled row never keeps the previous row's image.
        try {
            FilterData2 filterData = items.get(position).getFilterData();

            // Throws a NullPointerException when the saved filter has no filter data, which sends
            // the row to the default icon in the catch below.
            Intrinsics.checkNotNull(filterData);
            String iconName = filterData.getIconName();
            Timber.d("icon_name" + iconName);

            // Picks the icon by its name; missing or unknown names fall back to account_switch
            if (iconName != null && iconName.length() > 0) {

                // Names match ignoring case, so "Account_Star" and "ACCOUNT_STAR" both give
                // contact_star, while "account-star" matches nothing and gets account_switch.
                if (StringsKt.equals(iconName, "connected", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_phone);
                } else if (StringsKt.equals(iconName, "new", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.auto_awesome);
                } else if (StringsKt.equals(iconName, "account_check", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_check);
                } else if (StringsKt.equals(iconName, "account_settings", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_settings);
                } else if (StringsKt.equals(iconName, "account_plus", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_plus);
                } else if (StringsKt.equals(iconName, "account_star", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_star);
                } else if (StringsKt.equals(iconName, "account_search", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_search);
                } else if (StringsKt.equals(iconName, "account_multiple", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_multiple);
                } else if (StringsKt.equals(iconName, "account_circle", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.contact_circle);
                } else if (StringsKt.equals(iconName, "account_switch", true)) {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.account_switch);
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.account_switch);
                }

                ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setColorFilter(themeColour.getThemeColour());
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.account_switch);
                ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setColorFilter(themeColour.getThemeColour());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setImageResource(R.drawable.account_switch);
            ((ImageView) holder.itemView.findViewById(R.id.filter_icon)).setColorFilter(themeColour.getThemeColour());
        }

    }


    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot false the parent only supplies layout parameters, because the
        // RecyclerView adds the row view itself.
        View view =
                LayoutInflater.from(this.context).inflate(R.layout.list_new_task_filter_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FilterViewHolder(view);

    }


    /**
     * Swaps in the new list and asks for a full rebind of every row. No per-item change events are
     * sent, so rows change without move or remove animations.
     */
    public void setItems(List<SavedFilter> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both callbacks get the tapped row's adapter position rather than the SavedFilter, so the
     * receiver must map it back to the list it passed to setItems.
     */
    public interface FilterListener {
        public void onItemOpened(int position);

        public void onItemRemoved(int position);

    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {


        /**
         * Listeners are attached once when the row is created, not on each bind. The position is
         * therefore read at tap time rather than captured at bind time.
         */
        public FilterViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            ((TextView)itemView.findViewById(R.id.btn_filter_option)).setOnClickListener(view -> handleOpenClick(FilterAdapter3.this, this, view));
            ((TextView)itemView.findViewById(R.id.txt_filter_remove)).setOnClickListener(view -> handleRemoveClick(FilterAdapter3.this, this, view));

        }

        private final void handleOpenClick(FilterAdapter3 adapter, FilterViewHolder viewHolder, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");

            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a data change is
            // pending, and that value reaches the listener unchecked; the remove handler below
            // passes it on the same way.
            adapter.getListener().onItemOpened(viewHolder.getAdapterPosition());
        }

        private final void handleRemoveClick(FilterAdapter3 adapter, FilterViewHolder viewHolder, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            adapter.getListener().onItemRemoved(viewHolder.getAdapterPosition());
        }
    }
}
