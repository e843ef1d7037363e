package competent.groove.feetport.ui.dashboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer collections the user is assigned, by form name. Tapping one makes it the current
 * collection and opens its contacts on the "all" tab, as the customers tab does for a single form.
 */
public final class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CollectionViewHolder> {
    private static final int ALL_TAB = 3;

    private final Context context;
    private final ModifyThemeColour modifyThemeColour;
    private final PrefsDataManager prefsDataManager;
    private List<FormsMetaData> items = new ArrayList<>();

    public CustomerListAdapter(Context context, ModifyThemeColour modifyThemeColour, PrefsDataManager prefsDataManager) {
        this.context = context;
        this.modifyThemeColour = modifyThemeColour;
        this.prefsDataManager = prefsDataManager;
    }

    public void setItems(List<FormsMetaData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.list_customer_collection_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.collectionName);
        name.setText(items.get(position).getForm_name());
        name.setTextColor(modifyThemeColour.getPrimaryDarkColorInt());
    }

    public final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public CollectionViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.collectionRow).setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                prefsDataManager.setCanonicalName(items.get(position).getCanonical_name());
                prefsDataManager.setCollectionKey(items.get(position).getCanonical_name());
                Intent intent = new Intent(context, BeatPlanContacts.class);
                intent.putExtra("selectedTab", ALL_TAB);
                context.startActivity(intent);
            });
        }
    }
}
