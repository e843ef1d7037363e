/*
 * Shows a task's history as a vertical timeline where each entry lists its operation, a formatted
 * time and the username. At most one entry is expanded at a time: a tap on an entry's header
 * stores its position in selectedPosition and rebinds, and binding rotates the arrow and shows or
 * hides the details to match. The dot and card are tinted with the form's primary dark colour.
 * setTimeline swaps in a new list and rebinds.
 */
package competent.groove.feetport.ui.newTask.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.taskTimeline.TaskTimelineData;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {
    private final FormData formData;
    /**
     * Position of the one expanded entry, or -1 when all are collapsed.
     */
    private int selectedPosition;
    private final Context context;
    private  List<? extends TaskTimelineData> timeline;

    public TimelineAdapter(Context context, FormData formData) {
        this.context = context;
        this.formData = formData;
        this.selectedPosition = -1;
        this.timeline = new ArrayList<>();
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder timelineViewHolder, int position) {

        // The first entry has no predecessor, so its upper connecting line is hidden but keeps its
        // space so the dot stays aligned.
        if (position == 0) {
            ((View)timelineViewHolder.itemView.findViewById(R.id.viewTimelineTopLine)).setVisibility(View.INVISIBLE);
        } else {
            ((View)timelineViewHolder.itemView.findViewById(R.id.viewTimelineTopLine)).setVisibility(View.VISIBLE);
        }
        // A 180-degree rotation flips the arrow to show the expanded state.
        if (this.selectedPosition == position) {
            ((ImageView)timelineViewHolder.itemView.findViewById(R.id.ivExpandArrow)).setRotation(180.0f);
            ((LinearLayout) timelineViewHolder.itemView.findViewById(R.id.llTimelineDetails)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView)timelineViewHolder.itemView.findViewById(R.id.ivExpandArrow)).setRotation(0.0f);
            ((LinearLayout) timelineViewHolder.itemView.findViewById(R.id.llTimelineDetails)).setVisibility(View.GONE);
        }

        int i = Build.VERSION.SDK_INT;

        // API 21 added background tint lists; older versions filter the background drawable
        // instead. Color.parseColor throws IllegalArgumentException if the form's colour string
        // cannot be parsed.
        if (i >= 21) {
            ((ImageView) timelineViewHolder.itemView.findViewById(R.id.ivTimelineDot)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(formData.getPrimaryDarkColor())));
            ((LinearLayout) timelineViewHolder.itemView.findViewById(R.id.llTimelineCard)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(formData.getPrimaryDarkColor())));
        } else {
            ((ImageView) timelineViewHolder.itemView.findViewById(R.id.ivTimelineDot)).getBackground().setColorFilter(Color.parseColor(formData.getPrimaryDarkColor()), PorterDuff.Mode.SRC_IN);
            ((LinearLayout) timelineViewHolder.itemView.findViewById(R.id.llTimelineCard)).getBackground().setColorFilter(Color.parseColor(formData.getPrimaryDarkColor()), PorterDuff.Mode.SRC_IN);
        }

        ((TextView) timelineViewHolder.itemView.findViewById(R.id.tvTimelineOperation)).setText(timeline.get(position).getOperation());

        // The ISO GMT timestamp is parsed to a Date, and its epoch milliseconds are passed as a
        // string to the formatter using the pattern day, short month, year, then 12-hour time with
        // AM/PM.
        Date date = DateUtils.INSTANCE.parseIsoGmtDate(timeline.get(position).getTimestamp());

        ((TextView)timelineViewHolder.itemView.findViewById(R.id.tvTimelineDate)).setText(
                DateUtils.INSTANCE.formatMillisWithPattern(String.valueOf(date.getTime()), "dd MMM yyyy, h:mm a"));

        ((TextView)timelineViewHolder.itemView.findViewById(R.id.tvTimelineUsername)).setText(
                timeline.get(position).getUsername());
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_timeline_item, parent, false);
        return new TimelineViewHolder(view);
    }

    /**
     * Keeps the given list itself and does not reset selectedPosition, so the expanded index
     * carries over to the new list.
     */
    public final void setTimeline(List<? extends TaskTimelineData> list) {
        timeline = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timeline.size();
    }

    public final class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TimelineViewHolder(View itemView) {
            super(itemView);
            // Tapping an entry expands it, tapping it again collapses it
            ((LinearLayout)itemView.findViewById(R.id.llTimelineHeader)).setOnClickListener(view -> {
                // Tapping the expanded entry collapses it by storing -1; tapping any other entry
                // moves the expansion to it. A full rebind redraws the entry that was expanded
                // before.
                TimelineAdapter.this.setSelectedPosition(selectedPosition == this.getAdapterPosition() ? -1 : this.getAdapterPosition());
                TimelineAdapter.this.notifyDataSetChanged();
            });
        }
    }
}
