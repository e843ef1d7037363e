/*
 * Renders a list of CallRecord entries as a message thread, where each row shows either an
 * incoming or an outgoing bubble. setThreads swaps in the whole list and triggers a full rebind;
 * until then the list is empty. For each row, onBindViewHolder picks the bubble side from the
 * message state in the record's details. It tints the time badge and the date text with the
 * theme's primary dark colour and fills the body only when RolesPermissions allows SMS content. It
 * then writes a time and a day label derived from the record's own timestamp. Row 0 is never
 * filled in and shows as blank space.
 */
package competent.groove.feetport.ui.newCallTracking.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newCallTracking.model.CallDetails;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadAdapter extends RecyclerView.Adapter<ThreadAdapter.ThreadHolder> {
    private final Context context;
    private final ModifyThemeColour modifyThemeColour;
    private final RolesPermissions rolesPermissions;
    /**
     * Replaced as a whole by setThreads; it starts as an empty list, so getItemCount is 0 before
     * any data arrives.
     */
    private List<CallRecord> threads;

    public ThreadAdapter(
            Context context,
            ModifyThemeColour modifyThemeColour,
            RolesPermissions rolesPermissions,
            boolean unused
    ) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modifyThemeColour, "modifyThemeColour");
        Intrinsics.checkNotNullParameter(rolesPermissions, "rolesPermissions");
        this.context = context;
        this.modifyThemeColour = modifyThemeColour;
        this.rolesPermissions = rolesPermissions;
        this.threads = new ArrayList<>();
    }

    /**
     * The list is held by reference, and notifyDataSetChanged rebinds every row because no
     * per-item change is computed.
     */
    public final void setThreads(List<CallRecord> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.threads = list;
        notifyDataSetChanged();
    }

    @Override
    public ThreadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_sms_thread_user_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new ThreadHolder(view);
    }

    @Override
    public void onBindViewHolder(ThreadHolder holder, int position) {
        int timeViewId, dateViewId;
        TextView dateView;

        CallDetails details;

        // Row 0 uses INVISIBLE rather than GONE, so both layouts still take up their space, and
        // the record at index 0 is never read.
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The first row shows neither the incoming nor the outgoing bubble
        if (position == 0) {
            ((LinearLayout) holder.itemView.findViewById(R.id.incomingLayout)).setVisibility(View.INVISIBLE);
            ((LinearLayout) holder.itemView.findViewById(R.id.outgoingLayout)).setVisibility(View.INVISIBLE);
        } else {
            // Every row from 1 on needs non-null details; a record without them throws here.
            details = threads.get(position).getDetails();
            Intrinsics.checkNotNull(details);

            // Only an exact "Incoming" state gives the incoming bubble; any other value, including
            // null, falls through to the outgoing branch. Each branch sets the visibility of both
            // layouts, which a recycled holder needs.
            if (Intrinsics.areEqual(details.getMessageState(), "Incoming")) {
                ((LinearLayout) holder.itemView.findViewById(R.id.incomingLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.itemView.findViewById(R.id.outgoingLayout)).setVisibility(View.GONE);

                // Choosing the ids once lets the tint, time and date steps below address the views
                // on the matching side.
                timeViewId = R.id.incomingTime;
                dateViewId = R.id.incomingDate;

                TextView title = (TextView) holder.itemView.findViewById(timeViewId);
                Drawable mTitleDrawable = title.getBackground();
                // SRC_IN replaces the badge background's colours with the theme colour while
                // keeping the background's own alpha, so its shape is preserved.
                mTitleDrawable.setColorFilter(
                        modifyThemeColour.getPrimaryDarkColorInt(),
                        PorterDuff.Mode.SRC_IN
                );
                ((TextView) holder.itemView.findViewById(dateViewId))
                        .setTextColor(modifyThemeColour.getPrimaryDarkColorInt());

                // When content is hidden, the text is set to empty rather than left alone;
                // otherwise a recycled row could show another message's body.
                if (rolesPermissions.canViewSmsContent()) {
                    TextView messageView = (TextView) holder.itemView.findViewById(R.id.incomingMessage);
                    CallDetails messageDetails = threads.get(position).getDetails();
                    Intrinsics.checkNotNull(messageDetails);
                    messageView.setText(messageDetails.getMessageBody());
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.incomingMessage)).setText("");
                }

                TextView timeView = (TextView) holder.itemView.findViewById(timeViewId);
                // Both the time and the date come from the record-level timestamp, not the one
                // inside details.
                String timestamp = threads.get(position).getTimestamp();
                Intrinsics.checkNotNull(timestamp);
                // Converts from the ISO-style pattern with a literal T and Z to "h:mm a", an hour
                // without a leading zero plus an AM/PM marker, in the form 2:05 PM.
                timeView.setText(
                        DateUtils.INSTANCE.convertDateFormat(
                                timestamp,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "h:mm a"
                        )
                );

                dateView = (TextView) holder.itemView.findViewById(dateViewId);
                String dateTimestamp = threads.get(position).getTimestamp();
                Intrinsics.checkNotNull(dateTimestamp);
                // If parsing returns null, the check below throws instead of binding an empty
                // label.
                Date date = DateUtils.INSTANCE.parseIsoDateGmtLogged(dateTimestamp);
                Intrinsics.checkNotNull(date);
                dateView.setText(DateUtils.INSTANCE.formatDayLabel(date));
            } else {
                ((LinearLayout) holder.itemView.findViewById(R.id.incomingLayout)).setVisibility(View.GONE);
                ((LinearLayout) holder.itemView.findViewById(R.id.outgoingLayout)).setVisibility(View.VISIBLE);

                // The outgoing branch repeats the incoming steps, pointed at the outgoing views.
                timeViewId = R.id.outgoingTime;
                dateViewId = R.id.outgoingDate;

                TextView title = (TextView) holder.itemView.findViewById(timeViewId);
                Drawable mTitleDrawable = title.getBackground();
                mTitleDrawable.setColorFilter(
                        modifyThemeColour.getPrimaryDarkColorInt(),
                        PorterDuff.Mode.SRC_IN
                );
                ((TextView) holder.itemView.findViewById(dateViewId))
                        .setTextColor(modifyThemeColour.getPrimaryDarkColorInt());

                // The body is cleared here too when content may not be shown, for the same
                // recycling reason.
                if (rolesPermissions.canViewSmsContent()) {
                    TextView messageView = (TextView) holder.itemView.findViewById(R.id.outgoingMessage);
                    CallDetails messageDetails = threads.get(position).getDetails();
                    Intrinsics.checkNotNull(messageDetails);
                    messageView.setText(messageDetails.getMessageBody());
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.outgoingMessage)).setText("");
                }

                TextView timeView = (TextView) holder.itemView.findViewById(timeViewId);
                String timestamp = threads.get(position).getTimestamp();
                Intrinsics.checkNotNull(timestamp);
                timeView.setText(
                        DateUtils.INSTANCE.convertDateFormat(
                                timestamp,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "h:mm a"
                        )
                );

                dateView = (TextView) holder.itemView.findViewById(dateViewId);
                String dateTimestamp = threads.get(position).getTimestamp();
                Intrinsics.checkNotNull(dateTimestamp);
                Date date = DateUtils.INSTANCE.parseIsoDateGmtLogged(dateTimestamp);
                Intrinsics.checkNotNull(date);
                dateView.setText(DateUtils.INSTANCE.formatDayLabel(date));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes row 0, even though that row is always rendered blank.
        return threads.size();
    }

    /**
     * Keeps no view references; onBindViewHolder looks up each view by id on every bind.
     */
    public final class ThreadHolder extends RecyclerView.ViewHolder {
        public ThreadHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ThreadAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
