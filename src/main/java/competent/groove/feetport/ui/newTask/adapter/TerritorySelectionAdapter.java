/*
 * Lists territories grouped under the form they belong to and lets the user pick at most one
 * territory across all groups. Each group gets a header coloured from the form's metadata and one
 * child row per territory, with no footers. The pick is held as the pair of form id and territory
 * code rather than as positions, and every bind compares each row against that pair to draw the
 * checked or unchecked icon and label. A tap toggles the pair, reports the change to the
 * OnSelectionListener and rebinds everything so the earlier pick is redrawn unchecked. setGroups
 * replaces the whole data set.
 */
package competent.groove.feetport.ui.newTask.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.image.ImageLoader;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TerritorySelectionAdapter extends GroupedRecyclerViewAdapter {
    private final OnSelectionListener listener;
    private final ModifyThemeColour themeColours;
    private final Context context;
    private List<FormFilterData> groups;
    /**
     * With selectedCode, identifies the picked row by content, so the pick still matches after
     * setGroups reorders or refreshes the groups.
     */
    private String selectedFormId;
    private String selectedCode;

    public TerritorySelectionAdapter(Context mContext, ModifyThemeColour modifyThemeColour, DataManager mDataManager, OnSelectionListener listener) {
        super(mContext);
        this.themeColours = modifyThemeColour;
        this.listener = listener;
        context = mContext;
        groups = new ArrayList<>();
        selectedFormId = "";
        selectedCode = "";
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.liast_activity_selection_header_item;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.list_activity_territory_selection_item;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * A group's child count is the size of its territory list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count;
        try {
            count = Objects.requireNonNull(groups.get(groupPosition).getTerritories()).size();
        } catch (Exception e) {
            e.printStackTrace();
            count = -1;
        }
        return count;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * Each group must carry metadata with non-null primary and dark colours, since requireNonNull
     * here throws outside any catch. The dark colour fills the header and the primary colour is
     * used for both texts.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ((TextView) holder.itemView.findViewById(R.id.tvFormName)).setText(Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData()).getForm_name());
        ((TextView) holder.itemView.findViewById(R.id.tvFormDescription)).setText(Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData()).getForm_desc());
        ((ConstraintLayout) holder.itemView.findViewById(R.id.clFormHeader)).setBackgroundColor(themeColours.parseColorSafe(Objects.requireNonNull(Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData()).getPrimary_dark_color())));

        ((TextView) holder.itemView.findViewById(R.id.tvFormName)).setTextColor(themeColours.parseColorSafe(Objects.requireNonNull(Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData()).getPrimary_color())));
        ((TextView) holder.itemView.findViewById(R.id.tvFormDescription)).setTextColor(themeColours.parseColorSafe(Objects.requireNonNull(Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData()).getPrimary_color())));
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // A name that cannot be read is shown as an empty string, so a recycled row never keeps
        // another territory's name.
        try {
            Objects.requireNonNull(holder);
            ((TextView) holder.itemView.findViewById(R.id.tvTerritoryName)).setText(Objects.requireNonNull(groups.get(groupPosition).getTerritories()).get(childPosition).getName());
        } catch (Exception e) {
            Objects.requireNonNull(holder);
            ((TextView) holder.itemView.findViewById(R.id.tvTerritoryName)).setText("");
        }
        // Both form id and code must match. The same code under two different forms is therefore
        // only marked in the group whose form was picked.
        if (Objects.equals(Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData()).getForm_id(), selectedFormId) && Objects.equals(Objects.requireNonNull(groups.get(groupPosition).getTerritories()).get(childPosition).getCode(), selectedCode)) {
            ((ImageView) holder.itemView.findViewById(R.id.ivSelectionIcon)).setImageDrawable(createIcon("check_circle", context.getResources().getColor(R.color.search_green_btn)));
            ((TextView) holder.itemView.findViewById(R.id.tvSelectionStatus)).setText(context.getString(R.string.selected_cap));
            ((TextView) holder.itemView.findViewById(R.id.tvSelectionStatus)).setTextColor(context.getResources().getColor(R.color.search_green_btn));
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.ivSelectionIcon)).setImageDrawable(createIcon("radio_button_unchecked", context.getResources().getColor(R.color.grey)));
            ((TextView) holder.itemView.findViewById(R.id.tvSelectionStatus)).setText(context.getString(R.string.select_cap));
            ((TextView) holder.itemView.findViewById(R.id.tvSelectionStatus)).setTextColor(context.getResources().getColor(R.color.grey));
        }

        // The logo comes from the first entry of the form's settings. Any failure along that chain
        // is printed and skipped, including a missing entry, a null part or a context that is not
        // an Activity.
        try {
            FormsMetaData metaData = Objects.requireNonNull(groups.get(groupPosition).getFormsMetaData());
            timber.log.Timber.d("logo url " + metaData.getForm_settings().get(0).getGeneral().getLogo());
            // Concatenating with "" turns a null logo into the text "null" rather than passing
            // null to the loader.
            ImageLoader.instance
                    .loadProfileImage("" + Objects.requireNonNull(groups
                                    .get(groupPosition).getFormsMetaData())
                                    .getForm_settings()
                                    .get(0)
                                    .getGeneral()
                                    .getLogo(),
                            (ImageView) holder
                                    .itemView
                                    .findViewById(R.id.ivFormLogo),
                            (Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the already selected territory clears the selection
        holder.itemView
                .setOnClickListener(view -> {
                    // The row's group and child positions are captured at bind time. This holds up
                    // because every selection change calls notifyDataSetChanged, which rebinds and
                    // re-captures them.
                    if (Objects.equals(getSelectedFormId(), Objects.requireNonNull(getGroups().get(groupPosition).getFormsMetaData()).getForm_id()) && Objects.equals(getSelectedCode(), Objects.requireNonNull(getGroups().get(groupPosition).getTerritories()).get(childPosition).getCode())) {
                        setSelectedFormId("");
                        setSelectedCode("");
                        getListener().onSelectionChanged(groupPosition, childPosition, false);
                        // A full rebind is needed because the previously checked row may be
                        // anywhere in any group.
                        notifyDataSetChanged();
                    } else {
                        // Selecting here replaces any earlier pick in any group; the listener is
                        // told only about the new row, not about the one that lost its check.
                        setSelectedFormId(Objects.requireNonNull(Objects.requireNonNull(getGroups().get(groupPosition).getFormsMetaData()).getForm_id()));
                        setSelectedCode(Objects.requireNonNull(Objects.requireNonNull(getGroups().get(groupPosition).getTerritories()).get(childPosition).getCode()));
                        getListener().onSelectionChanged(groupPosition, childPosition, true);
                        notifyDataSetChanged();
                    }
                });
    }

    public final List<FormFilterData> getGroups() {
        return groups;
    }

    /**
     * The icon name gets the "ic_" prefix before lookup, so "check_circle" resolves to IconName
     * ic_check_circle. The drawable is 18dp, and SRC_IN recolours its shape to the given colour
     * while keeping its transparency.
     */
    public final Drawable createIcon(String icon, int color) {
        com.mikepenz.iconics.IconicsDrawable iconicsDrawable = new com.mikepenz.iconics.IconicsDrawable(context);
        iconicsDrawable.icon(IconSet.IconName.valueOf("ic_" + icon));
        iconicsDrawable.sizeDp(18);
        iconicsDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return iconicsDrawable;
    }

    public final OnSelectionListener getListener() {
        return listener;
    }

    public final String getSelectedFormId() {
        return selectedFormId;
    }

    public final String getSelectedCode() {
        return selectedCode;
    }

    public final void setSelectedFormId(String str) {
        selectedFormId = str;
    }

    public final void setSelectedCode(String str) {
        selectedCode = str;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds all groups; the current
     * selection pair is left unchanged.
     */
    public final void setGroups(List<FormFilterData> list) {
        Objects.requireNonNull(list);
        groups = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's group and child positions, and true when the row became selected
     * or false when a second tap on it cleared the selection.
     */
    public interface OnSelectionListener {
        void onSelectionChanged(int groupPosition, int childPosition, boolean selected);
    }
}
