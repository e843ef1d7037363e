/*
 * Shows a row of reaction icons built from SMSCallCaptureFieldsOptions and lets the user pick one.
 * Each row's icon comes from loadIcon and is tinted one of three ways: a neutral colour when
 * unselected, and, when selected, one colour for the "Thumbs Down" label and another for any other
 * label. A tap stores the row's position in selectedPosition, rebinds every row so only that row
 * shows as selected, and then reports the position to the ReactionListener. selectedPosition
 * starts at -1, which matches no row, so all icons start neutral until a tap or
 * setSelectedPosition.
 */
package competent.groove.feetport.ui.newCallTracking.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.SMSCallCaptureFieldsOptions;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionAdapter extends RecyclerView.Adapter<ReactionAdapter.ReactionHolder> {
    private final Context context;
    private final List<SMSCallCaptureFieldsOptions> items;
    private final ModifyThemeColour modifyThemeColour;
    private final ReactionListener listener;
    /**
     * Position of the chosen row, read by onBindViewHolder on each bind, so a change only shows
     * after a rebind.
     */
    private int selectedPosition;

    /**
     * Called with the position only after the selection has been stored and the list refreshed.
     */
    public interface ReactionListener {
        void onReactionSelected(int position);
    }

    public ReactionAdapter(
            Context context,
            List<? extends SMSCallCaptureFieldsOptions> list,
            ReactionListener listener,
            ModifyThemeColour modifyThemeColour
    ) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(modifyThemeColour, "modifyThemeColour");
        this.context = context;
        // The list is kept by reference; getItemCount and onBindViewHolder read it live, so
        // changes to it only appear after a notify call.
        this.items = (List<SMSCallCaptureFieldsOptions>) list;
        this.listener = listener;
        this.modifyThemeColour = modifyThemeColour;
        // No reaction is selected initially
        this.selectedPosition = -1;
    }

    /**
     * Only stores the value; the caller must trigger a notify call for the icons to repaint.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final ReactionListener getListener() {
        return listener;
    }

    /**
     * Builds a tinted icon by putting "ic_" in front of the option's icon name before the IconSet
     * lookup, so an icon name "smile" is looked up as ic_smile.
     */
    public final Drawable loadIcon(String name, int color) {
        Intrinsics.checkNotNullParameter(name, "name");
        IconicsDrawable iconDrawable = new IconicsDrawable(context);
        iconDrawable.icon(IconSet.IconName.valueOf(Intrinsics.stringPlus("ic_", name)));
        iconDrawable.color(color);
        return iconDrawable;
    }

    @Override
    public ReactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_call_remark_reaction_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new ReactionHolder(view);
    }

    @Override
    public void onBindViewHolder(ReactionHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every branch sets the icon, so a recycled holder never keeps the previous row's tint.
        if (selectedPosition == position) {
            // Selected reaction: red for "Thumbs Down", green otherwise
            if (Intrinsics.areEqual(items.get(position).getLabel(), "Thumbs Down")) {
                ImageView iv = (ImageView) holder.itemView.findViewById(R.id.reactionIcon);
                String icon = items.get(position).getIcon();
                // A null icon name throws here, so every option shown must carry one.
                Intrinsics.checkNotNull(icon);
                iv.setImageDrawable(loadIcon(icon, modifyThemeColour.parseColorSafe("#f44336")));
            } else {
                ImageView iv = (ImageView) holder.itemView.findViewById(R.id.reactionIcon);
                String icon = items.get(position).getIcon();
                Intrinsics.checkNotNull(icon);
                iv.setImageDrawable(loadIcon(icon, modifyThemeColour.parseColorSafe("#66cc9d")));
            }
        } else {
            ImageView iv = (ImageView) holder.itemView.findViewById(R.id.reactionIcon);
            String icon = items.get(position).getIcon();
            Intrinsics.checkNotNull(icon);
            iv.setImageDrawable(loadIcon(icon, modifyThemeColour.parseColorSafe("#767676")));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ReactionHolder extends RecyclerView.ViewHolder {
        public ReactionHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ReactionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // The lambda passes both the holder and the outer adapter so the static handler can
            // reach the adapter's state.
            itemView.setOnClickListener(v -> onItemClicked(ReactionHolder.this, ReactionAdapter.this, v));
        }

        private static final void onItemClicked(ReactionHolder holder, ReactionAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "this$1");

            timber.log.Timber.d(Intrinsics.stringPlus("selectedPosition: ", holder.getAdapterPosition()));
            // getAdapterPosition gives the holder's current place in the adapter; if it has none,
            // RecyclerView returns NO_POSITION (-1), which leaves no row selected.
            adapter.setSelectedPosition(holder.getAdapterPosition());
            // The full refresh is what clears the old selection: rebinding the previously selected
            // row paints it neutral again.
            adapter.notifyDataSetChanged();
            // The listener runs last, once state and views agree, and it gets the stored value
            // rather than reading the holder again.
            adapter.getListener().onReactionSelected(adapter.getSelectedPosition());
        }
    }
}
