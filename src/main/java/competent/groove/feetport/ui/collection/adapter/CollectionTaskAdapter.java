/*
 * Shows task items in a RecyclerView list. setItems replaces the list and redraws, and
 * onBindViewHolder fills each row from its TaskItem. Each row gets the item's tags as chips, the
 * creator and updater names with icons, and the form name found through DataManager by form code.
 * It also gets a date and status pair whose text and colours depend on whether DataManager finds a
 * workflow for the item and whether the item has an update time. Colours come from the form's own
 * colour when it has one and from ModifyThemeColour otherwise, and row taps go through the view
 * holder to TaskClickListener with the adapter position.
 */
package competent.groove.feetport.ui.collection.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.ui.collection.model.task.TaskItem;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

public final class CollectionTaskAdapter extends RecyclerView.Adapter<CollectionTaskAdapter.TaskViewHolder> {

    /**
     * Receives row taps. Each view holder reaches it through getListener, so it must be non-null
     * before any row is tapped.
     */
    private final TaskClickListener listener;
    /**
     * Queried on every bind for the form metadata and the workflow of the row's item.
     */
    private final DataManager dataManager;
    /**
     * Used to inflate rows, build icon drawables and read colour resources.
     */
    private final Context context;
    /**
     * Supplies the theme's primary colour as an int and as a hex string, and parses the colour
     * strings used for tags, form names and status backgrounds.
     */
    private final ModifyThemeColour modifyThemeColour;
    /**
     * Holds the list passed to setItems, not a copy, so later changes to that list show only after
     * another setItems or notify call. It starts empty, so getItemCount returns 0 before the first
     * setItems.
     */
    private List<TaskItem> items = new ArrayList<>();

    public CollectionTaskAdapter(
            Context context, ModifyThemeColour modifyThemeColour,
            DataManager dataManager, TaskClickListener listener) {
        super();
        this.context = context;
        this.modifyThemeColour = modifyThemeColour;
        this.dataManager = dataManager;

        this.listener = listener;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row root's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_new_task_item, parent, false);
        return new TaskViewHolder(view);
    }

    // Builds a tinted icon drawable of the given size from the "ic_"-prefixed icon name.
    public final Drawable createIcon(String name, int color, int size) {
        // valueOf throws IllegalArgumentException when no IconName constant matches "ic_" plus
        // name. Inside onBindViewHolder that exception reaches the outer catch, and the rest of
        // the row stays unbound.
        IconicsDrawable drawable = new IconicsDrawable(context);
        drawable.icon(IconSet.IconName.valueOf("ic_" +name));
        drawable.sizeDp(size);

        // SRC_IN keeps the glyph's shape and paints all of it in the given colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        return drawable;
    }


    /**
     * Every view is looked up with findViewById on each bind rather than cached in the holder. A
     * holder may be recycled from another item, so each view that some branch changes is set again
     * here. The whole body sits in a try, so any failure only prints a stack trace and leaves the
     * remaining views of that row as they last were.
     */
    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        try {

            TaskItem item = items.get(position);
            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setIsTagViewClickable(true);
            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setIsTagViewSelectable(false);
            // A null tag list throws on isEmpty and lands in the catch below, which hides the tag
            // container, so null and empty tags look the same.
            try{
                List<String> tags = item.getTags();
                if (tags.isEmpty() == true){
                    ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setVisibility(View.GONE);
                }else{
                    List<String> tagList;
                    tagList = tags;
                    if (tagList.isEmpty()){
                        ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setVisibility(View.GONE);
                    }
                    else {
                        ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setVisibility(View.VISIBLE);
                        ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).removeAllTags();
                        // removeAllTags, just before this, clears chips left by the item this
                        // holder showed before. The style setters run again for each tag before
                        // addTag, so three tags style the container three times and leave three
                        // chips.
                        int length = tagList.size() -1;
                        for (int i = 0; i <= length; i++) {
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTagBorderColor(modifyThemeColour.parseColour("#ced3e1"));
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTagBackgroundColor(modifyThemeColour.parseColour("#ced3e1"));
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTagTextColor(modifyThemeColour.parseColour("#ffffff"));
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setBackgroundColor(Color.TRANSPARENT);
                             ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setBorderColor(Color.TRANSPARENT);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setIsTagViewSelectable(false);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTheme(-1);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setIsTagViewClickable(true);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTagVerticalPadding(14);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTagTextSize((float) 35);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setTagHorizontalPadding(35);
                            ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).addTag(tagList.get(i));
                        }
                    }
                }
            }catch (Exception ex){
                ((TagContainerLayout) holder.itemView.findViewById(R.id.tagContainer)).setVisibility(View.GONE);
            }


            // Four cases fill the two user labels, with null and empty treated alike. If neither
            // name is present, both labels are hidden. If only the updater is present, both labels
            // show that name with the edit icon. If only the creator is present, both labels show
            // that name with the how_to_reg icon. If both are present, the primary label shows the
            // creator with how_to_reg and the secondary label shows the updater with edit.
            if (item.getCreatedBy() == null || item.getCreatedBy().isEmpty()){
                if (item.getUpdatedBy() == null || item.getUpdatedBy().isEmpty()){
                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setVisibility(View.GONE);}
                else
                {
                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setVisibility(View.VISIBLE);

                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setCompoundDrawables(createIcon("edit",modifyThemeColour.getPrimaryColour(), 14), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setCompoundDrawables(createIcon("edit",modifyThemeColour.getPrimaryColour(), 14), null, null, null);




                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setText(item.getUpdatedBy());
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setText(item.getUpdatedBy());
                }

            } else {
                ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setVisibility(View.VISIBLE);
                if (item.getUpdatedBy() == null || item.getUpdatedBy().isEmpty())
                {
                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setCompoundDrawables(createIcon("how_to_reg",
                            modifyThemeColour.getPrimaryColour(), 14), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setCompoundDrawables(createIcon("how_to_reg",modifyThemeColour.getPrimaryColour(), 14), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setText(item.getCreatedBy());
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setText(item.getCreatedBy());
                }
                else
                {
                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setCompoundDrawables(createIcon("how_to_reg",modifyThemeColour.getPrimaryColour(), 14), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setCompoundDrawables(createIcon("edit",modifyThemeColour.getPrimaryColour(), 14), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.primaryUserText)).setText(item.getCreatedBy());
                    ((TextView) holder.itemView.findViewById(R.id.secondaryUserText)).setText(item.getUpdatedBy());
                }
            }


            FormsMetaData formsMeta = null;
            int primaryColor;
            String primary_dark_color;

            // May return null when no form matches the code; every later use of formsMeta checks
            // for null first.
            formsMeta = dataManager.getFormsMetaByCode(item.getFormCode());

            // Fall back to the theme colour when the form has no colour of its own.
            try {
                // primaryColor is the int used for the form name text and the workflow status
                // text. A null or empty form colour gives the theme's primary colour, and so does
                // any exception thrown by parseColour.
                if (formsMeta == null || formsMeta.getPrimary_dark_color() == null || formsMeta.getPrimary_dark_color().length() == 0) {
                    primaryColor = modifyThemeColour.getPrimaryColour();
                } else {
                    primaryColor = modifyThemeColour.parseColour(formsMeta.getPrimary_dark_color());
                }

            } catch (Exception ex) {
                primaryColor = modifyThemeColour.getPrimaryColour();
            }

            try {
                // Makes the same choice as a hex string, because parseColourWithAlpha below takes
                // a string plus an alpha prefix rather than an int.
                if (formsMeta == null || formsMeta.getPrimary_dark_color() == null || formsMeta.getPrimary_dark_color().length() == 0)
                    primary_dark_color = modifyThemeColour.getPrimaryColourHex();
                else primary_dark_color = formsMeta.getPrimary_dark_color();
            } catch (Exception ex) {
                primary_dark_color = modifyThemeColour.getPrimaryColourHex();
            }

            // Without metadata both form name labels are hidden, so a form name from a recycled
            // row does not stay on screen.
            if (!(formsMeta == null )) {

                ((TextView) holder.itemView.findViewById(R.id.primaryFormNameText)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.secondaryFormNameText)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.primaryFormNameText)).setText(formsMeta.getForm_name());
                ((TextView) holder.itemView.findViewById(R.id.secondaryFormNameText)).setText(formsMeta.getForm_name());
                ((TextView) holder.itemView.findViewById(R.id.primaryFormNameText)).setTextColor(primaryColor);
                ((TextView) holder.itemView.findViewById(R.id.secondaryFormNameText)).setTextColor(primaryColor);
                ((TextView) holder.itemView.findViewById(R.id.primaryFormNameText)).setCompoundDrawables(null, null, null, null);
                ((TextView) holder.itemView.findViewById(R.id.secondaryFormNameText)).setCompoundDrawables(null, null, null, null);

            } else {
                ((TextView) holder.itemView.findViewById(R.id.primaryFormNameText)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.secondaryFormNameText)).setVisibility(View.GONE);
            }

            // The workflow id is turned into a String for the lookup; a null result selects the
            // date-only status branch below.
            WorkFlow flow = dataManager.getWorkFlow(String.valueOf(item.getWorkflowId()));

            // With no workflow, dateText shows the creation time. statusText shows the creation
            // time in the theme colour when updatedAt is null or empty, and otherwise shows the
            // update time in light green on a light green tint.
            if (flow == null) {
                if (item.getUpdatedAt() == null || item.getUpdatedAt().isEmpty()) {
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).getBackground()
                            .setColorFilter(context.getResources().getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN);


                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setTextColor(modifyThemeColour.getPrimaryColour());
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setText(DateUtils.INSTANCE.formatPastDate(DateUtils.INSTANCE.parseIsoDateGmtLogged(item.getCreatedAt())));


                    ((TextView) holder.itemView.findViewById(R.id.statusText)).getBackground()
                            .setColorFilter(context.getResources().getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN);


                    ((TextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(modifyThemeColour.getPrimaryColour());
                    ((TextView) holder.itemView.findViewById(R.id.statusText)).setText(DateUtils.INSTANCE.formatPastDate(DateUtils.INSTANCE.parseIsoDateGmtLogged(item.getCreatedAt())));
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).getBackground()
                            .setColorFilter(context.getResources().getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN);


                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setTextColor(modifyThemeColour.getPrimaryColour());
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setText(DateUtils.INSTANCE.formatPastDate(DateUtils.INSTANCE.parseIsoDateGmtLogged(item.getCreatedAt())));


                    ((TextView) holder.itemView.findViewById(R.id.statusText)).getBackground()
                            .setColorFilter(context.getResources().getColor(R.color.light_green_opcity), PorterDuff.Mode.SRC_IN);


                    ((TextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.light_green));
                    ((TextView) holder.itemView.findViewById(R.id.statusText)).setText(DateUtils.INSTANCE.formatPastDate(DateUtils.INSTANCE.parseIsoDateGmtLogged(item.getUpdatedAt())));
                }


            } else {
                ((TextView) holder.itemView.findViewById(R.id.statusText)).getBackground()
                        .setColorFilter(modifyThemeColour.parseColourWithAlpha(primary_dark_color, "#4D"), PorterDuff.Mode.SRC_IN);
                ((TextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(primaryColor);
                ((TextView) holder.itemView.findViewById(R.id.statusText)).setText(flow.getLabel());
                // With a workflow, statusText above shows the workflow label, its background
                // tinted with primary_dark_color under the "#4D" alpha prefix; dateText shows the
                // creation time whichever branch runs here.
                if (item.getUpdatedAt() == null || item.getUpdatedAt().isEmpty()) {

                    ((TextView) holder.itemView.findViewById(R.id.dateText)).getBackground()
                            .setColorFilter(context.getResources().getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN);


                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setTextColor(modifyThemeColour.getPrimaryColour());
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setText(DateUtils.INSTANCE.formatPastDate(DateUtils.INSTANCE.parseIsoDateGmtLogged(item.getCreatedAt())));
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).getBackground()
                            .setColorFilter(context.getResources().getColor(R.color.blue_opicity), PorterDuff.Mode.SRC_IN);


                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setTextColor(modifyThemeColour.getPrimaryColour());
                    ((TextView) holder.itemView.findViewById(R.id.dateText)).setText(DateUtils.INSTANCE.formatPastDate(DateUtils.INSTANCE.parseIsoDateGmtLogged(item.getCreatedAt())));
                }


            }

            ((RelativeLayout) holder.itemView.findViewById(R.id.extraInfoLayout)).setVisibility(View.GONE);
            ((RelativeLayout) holder.itemView.findViewById(R.id.optionsLayout)).setVisibility(View.GONE);
            ((RelativeLayout) holder.itemView.findViewById(R.id.detailsLayout)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.labelText)).setVisibility(View.GONE);



            // Index 0 is the title, index 1 the subtitle, and index 2 onward is joined into
            // detailText. With one entry the subtitle and detailText are set to "". An empty list
            // leaves these three views as they were.
            List<String> leftDetails = item.getDetails();

            if (!leftDetails.isEmpty()){
                ((TextView) holder.itemView.findViewById(R.id.titleText)).setText(leftDetails.get(0));
                ((TextView) holder.itemView.findViewById(R.id.subtitleText)).setText(leftDetails.size() > 1 ? leftDetails.get(1) : "");

                // Remaining entries are joined with a bullet separator.
                String text = "";
                // Example: details A, B, C, D, E give title A, subtitle B and detail "C • D • E".
                // With two entries the loop body never runs and detailText becomes "".
                for (int i=2; i< leftDetails.size();i++) {
                    if(text.length() == 0) {
                        text = leftDetails.get(i);
                    } else {
                        text = text + " \u2022 "+ leftDetails.get(i);
                    }
                }
                ((TextView) holder.itemView.findViewById(R.id.detailText)).setText(text);
            }

        } catch (Exception e) {
            // Printing the stack trace is the only handling, so a failing row keeps whatever views
            // were not yet set from its previous item.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list by reference and redraws every row with notifyDataSetChanged; a null
     * list makes getItemCount throw on the next layout pass.
     */
    public final void setItems(List<TaskItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * The position passed indexes the list last given to setItems.
     */
    public interface TaskClickListener {
        void onItemClick(int position);
    }

    public final TaskClickListener getListener() {
        return listener;
    }

    /**
     * Non-static inner class so each holder can call its adapter's getListener.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        public TaskViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it stays correct after inserts or
                    // moves. It is RecyclerView.NO_POSITION (-1) when the row is no longer bound
                    // to an item.
                    getListener().onItemClick(getAdapterPosition());
                }
            });
        }

    }

}
