package competent.groove.feetport.ui.dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newTask.model.FormSelection;
import competent.groove.feetport.ui.newTask.model.TerritorySelection;
import competent.groove.feetport.utils.image.ImageLoader;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

/**
 * The activities list: one group per form, headed by the form, with a row per territory showing
 * its task counts. A tap on a header or a row is handed to the listener with its positions, which
 * index the list last given to setSections.
 */
public final class TerritoryExpandableAdapter extends GroupedRecyclerViewAdapter {
    private final ModifyThemeColour themeColour;
    private final Listener listener;
    private ArrayList<FormSelection> sections = new ArrayList<>();

    public TerritoryExpandableAdapter(Context context, PrefsDataManager prefsDataManager, ModifyThemeColour themeColour, DataManager dataManager, Listener listener) {
        super(context);
        this.themeColour = themeColour;
        this.listener = listener;
    }

    public final void setSections(ArrayList<FormSelection> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    private ArrayList<TerritorySelection> territories(int groupPosition) {
        ArrayList<TerritorySelection> territories = sections.get(groupPosition).getTerritorySelections();
        return territories != null ? territories : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return territories(groupPosition).size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.list_form_territory_header_item;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.list_form_territory_child_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        FormsMetaData form = sections.get(groupPosition).getFormsMetaData();
        if (form != null) {
            ((TextView) holder.itemView.findViewById(R.id.tvFormName)).setText(form.getForm_name());
            ((TextView) holder.itemView.findViewById(R.id.tvFormDescription)).setText(form.getForm_desc());
            // A form without colours or a logo keeps the row's defaults.
            try {
                holder.itemView.setBackgroundColor(themeColour.parseColorSafe(form.getPrimary_dark_color()));
                ((TextView) holder.itemView.findViewById(R.id.tvFormName)).setTextColor(themeColour.parseColorSafe(form.getPrimary_color()));
                ((TextView) holder.itemView.findViewById(R.id.tvFormDescription)).setTextColor(themeColour.parseColorSafe(form.getPrimary_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ImageLoader.loadProfileImage("" + form.getForm_settings().get(0).getGeneral().getLogo(),
                        (ImageView) holder.itemView.findViewById(R.id.ivFormLogo), (Activity) context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.itemView.setOnClickListener(view -> listener.onHeaderClick(groupPosition));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TerritorySelection item = territories(groupPosition).get(childPosition);
        FormTerritories territory = item.getFormTerritories();
        ((TextView) holder.itemView.findViewById(R.id.tvTerritoryName)).setText(territory != null ? territory.getName() : "");
        TextView status = holder.itemView.findViewById(R.id.tvSelectionStatus);
        if (item.isSelected()) {
            status.setVisibility(View.VISIBLE);
            status.setText(context.getString(R.string.selected_cap));
            status.setTextColor(context.getResources().getColor(R.color.search_green_btn));
        } else {
            status.setVisibility(View.GONE);
        }
        ((TextView) holder.itemView.findViewById(R.id.text_pending_counts)).setText(String.valueOf(item.getCount()));
        ((TextView) holder.itemView.findViewById(R.id.text_completed_counts)).setText(String.valueOf(item.getIndex()));
        holder.itemView.setOnClickListener(view -> listener.onChildClick(groupPosition, childPosition));
        // A form open to self-assignment offers its free tasks of the territory (as FormsListAdapter's rows do).
        FormsMetaData form = sections.get(groupPosition).getFormsMetaData();
        boolean selfAssign = false;
        try {
            selfAssign = "true".equals(form.getForm_settings().get(0).getGeneral().getIs_self_assign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        View assign = holder.itemView.findViewById(R.id.btn_assign_me);
        assign.setVisibility(selfAssign ? View.VISIBLE : View.GONE);
        assign.setOnClickListener(view -> listener.onAssignClick(groupPosition, childPosition));
    }

    /**
     * Taps on a form header and on one of its territory rows.
     */
    public interface Listener {
        void onHeaderClick(int groupPosition);

        void onChildClick(int groupPosition, int childPosition);

        void onAssignClick(int groupPosition, int childPosition);
    }
}
