/*
 * Binds a list of route plan models to reorderable rows in a RecyclerView. onCreateViewHolder
 * inflates each row from list_reorder_route_item, and onBindViewHolder fills it. It first sets a
 * remove icon and a reorder icon built by createIcon, then makes the title from the first two
 * priority columns and the subtitle from the third. getItemCount and onBindViewHolder both read
 * the list the constructor received, so a bound position must still exist in that list.
 */
package competent.groove.feetport.ui.newRoutePlan.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.mikepenz.iconics.IconicsDrawable;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;
import competent.groove.feetport.utils.IconSet.IconName;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class RoutePlanListAdapter extends RecyclerView.Adapter<RoutePlanListAdapter.ItemViewHolder> {

    private final Context context;
    /**
     * Held as given, and positions passed to onBindViewHolder index straight into it. A null
     * element makes the checkNotNull calls throw before the try block is reached, so the failure
     * is not just printed.
     */
    private final List<RoutePlanListAdapterModel> routePlans;
    /**
     * Turns hex strings such as "#EE6868" into colour ints for the icon tints.
     */
    private final ModifyThemeColour themeColour;

    /**
     * Every argument must be non-null, or the Intrinsics checks throw before any field is set.
     */
    public RoutePlanListAdapter(Context context, List<RoutePlanListAdapterModel> list, ModifyThemeColour modifyThemeColour,
                                DataManager dataManager) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(modifyThemeColour, "modifyThemeColour");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");

        this.context = context;
        this.routePlans = list;
        this.themeColour = modifyThemeColour;
    }

    /**
     * Looks the icon up by enum name with "ic_" prefixed, so "reorder" resolves to
     * IconName.ic_reorder. A name with no such constant makes valueOf throw
     * IllegalArgumentException. The icon is sized to 18 dp, and the SRC_IN filter paints color
     * over the icon's shape, replacing its own colours.
     */
    public final Drawable createIcon(String name, int color) {
        Intrinsics.checkNotNullParameter(name, "name");
        IconicsDrawable iconicsDrawable = new IconicsDrawable(this.context);
        iconicsDrawable.icon(IconName.valueOf(Intrinsics.stringPlus("ic_", name)));
        iconicsDrawable.sizeDp(18);
        Intrinsics.checkNotNullExpressionValue(iconicsDrawable, "IconicsDrawable(context)\u2026              .sizeDp(18)");
        iconicsDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return iconicsDrawable;
    }

    /**
     * Both icons are rebuilt on every bind, outside the try block, so a failure there reaches the
     * RecyclerView instead of being printed.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        ((ImageView) itemViewHolder.itemView.findViewById(R.id.removeIcon)).setImageDrawable(
                createIcon("remove_circle", themeColour.parseColor("#EE6868")));
        ((ImageView) itemViewHolder.itemView.findViewById(R.id.reorderIcon)).setImageDrawable(
                createIcon("reorder", themeColour.parseColor("#B6B6B6")));

        RoutePlanListAdapterModel routePlanListAdapterModel = this.routePlans.get(position);
        Intrinsics.checkNotNull(routePlanListAdapterModel);
        CharSequence priority1_col = routePlanListAdapterModel.getPriority1_col();
        RoutePlanListAdapterModel routePlanListAdapterModel2 = this.routePlans.get(position);
        Intrinsics.checkNotNull(routePlanListAdapterModel2);
        CharSequence priority_col2 = routePlanListAdapterModel2.getPriority_col2();
        RoutePlanListAdapterModel routePlanListAdapterModel3 = this.routePlans.get(position);
        Intrinsics.checkNotNull(routePlanListAdapterModel3);
        CharSequence priority_col3 = routePlanListAdapterModel3.getPriority_col3();
        if (priority1_col == null) priority1_col = "";
        if (priority_col2 == null) priority_col2 = "";
        if (priority_col3 == null) priority_col3 = "";

        // A null column counts as empty. Any other exception below is only printed. The row then
        // keeps whatever text its recycled view last showed.
        try {
            Intrinsics.checkNotNull(priority1_col);
            boolean priority1Empty = false;
            if (priority1_col.length() == 0) {
                priority1Empty = true;
            }

            // With both priority columns empty the title falls back to "new task #id"
            if (priority1Empty) {
                Intrinsics.checkNotNull(priority_col2);
                if (priority_col2.length() == 0) {
                    TextView textView = (TextView) itemViewHolder.itemView.findViewById(R.id.titleText);
                    String string = this.context.getString(R.string.new_task);
                    RoutePlanListAdapterModel routePlanListAdapterModel4 = this.routePlans.get(position);
                    Intrinsics.checkNotNull(routePlanListAdapterModel4);
                    textView.setText(string + " #" + ((Object) routePlanListAdapterModel4.getTask_id()));
                } else {
                    TextView textView2 = (TextView) itemViewHolder.itemView.findViewById(R.id.titleText);
                    textView2.setText(Intrinsics.stringPlus("", priority_col2));
                }
            } else {
                Intrinsics.checkNotNull(priority_col2);
                if (priority_col2.length() == 0) {
                    TextView textView3 = (TextView) itemViewHolder.itemView.findViewById(R.id.titleText);
                    textView3.setText(Intrinsics.stringPlus("", priority1_col));
                } else {
                    ((TextView) itemViewHolder.itemView.findViewById(R.id.titleText)).setText(
                            ((Object) priority1_col) + " • " + ((Object) priority_col2));
                }
            }

            Intrinsics.checkNotNull(priority_col3);
            // Both branches write the subtitle, blanking it when the third column is empty, so a
            // recycled row does not keep an earlier row's subtitle.
            boolean hasPriority3 = priority_col3.length() > 0;

            if (true == hasPriority3) {
                TextView textView4 = (TextView) itemViewHolder.itemView.findViewById(R.id.subtitleText);
                textView4.setText(priority_col3);
            } else {
                ((TextView) itemViewHolder.itemView.findViewById(R.id.subtitleText)).setText("");
            }

            // Debug logging of the bound position and of all three column values after nulls have
            // become "".
            Timber.d(Intrinsics.stringPlus("Position = ", Integer.valueOf(position)));
            Timber.d(Intrinsics.stringPlus("Priority 1 = ", priority1_col));
            Timber.d(Intrinsics.stringPlus("Priority 2 = ", priority_col2));
            Timber.d(Intrinsics.stringPlus("Priority 3 = ", priority_col3));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates against the parent so the row gets its layout params, but with attachToRoot false,
     * because the RecyclerView adds the row itself.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_reorder_route_item,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new ItemViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so additions or removals count once the adapter is
        // notified of them.
        return this.routePlans.size();
    }

    /**
     * Holds no cached views, so every bind looks up removeIcon, reorderIcon, titleText and
     * subtitleText with findViewById.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(RoutePlanListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
