/*
 * Binds a list of meeting records to cards in a RecyclerView and reports taps back to one
 * listener. setMeetings swaps in the list that getItemCount and onBindViewHolder read, then asks
 * RecyclerView to rebind every row. Each bind fills the date badge, title, time range and place,
 * choosing between a location row and an online row from the meeting's online type. Each view
 * holder installs its click listener once, when it is created, and that listener forwards the
 * holder's current adapter position.
 */
package competent.groove.feetport.ui.newMeeting.list;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.MeetingViewHolder> {

    /**
     * Used to inflate rows, build icons and read colour resources.
     */
    private final Context context;
    private final ModifyThemeColour modifyThemeColour;
    private final MeetingListAdapter.OnItemClickListener itemClickListener;
    /**
     * Starts empty so getItemCount returns 0 before setMeetings is first called; this class only
     * ever replaces it as a whole.
     */
    private ArrayList<MeetingListData> meetingList;

    public MeetingListAdapter(
            Context context,
            ModifyThemeColour modifyThemeColour,
            MeetingListAdapter.OnItemClickListener listener
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modifyThemeColour, "modifyThemeColour");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.modifyThemeColour = modifyThemeColour;
        this.itemClickListener = listener;
        this.meetingList = new ArrayList<>();
    }

    /**
     * Builds an 18dp icon for the IconSet constant named "ic_" plus name, so "schedule" looks up
     * ic_schedule. SRC_IN makes every opaque pixel take the given colour. valueOf throws
     * IllegalArgumentException when no such constant exists, so name must match one exactly.
     */
    public final IconicsDrawable createIcon(String name, int color) {
        Intrinsics.checkNotNullParameter(name, "name");
        IconicsDrawable drawable =
                new IconicsDrawable(
                        context
                );
        drawable.icon(IconSet.IconName.valueOf("ic_" + name));
        drawable.sizeDp(18);
        Intrinsics.checkNotNullExpressionValue(drawable, "IconicsDrawable(context)\u2026              .sizeDp(18)");
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public final MeetingListAdapter.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Sets every view on each bind because holders are recycled and would otherwise keep values
     * from an earlier meeting; views are looked up by id on every call.
     */
    @Override
    public void onBindViewHolder(MeetingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((IconicsImageView) holder.itemView.findViewById(R.id.meetingTimeIcon)).
                setIcon(
                        createIcon("schedule",
                                context.getResources().
                                        getColor(R.color.grey_dark_secondary)
                        )
                );
        // An empty dateShow hides the badge with INVISIBLE rather than GONE, so the row keeps that
        // space and lines up with rows that show a date.
        if (meetingList.get(position).getDateShow().length() == 0) {
            ((RobotoRegularTextView) holder.itemView.findViewById(R.id.meetingDate)).setVisibility(View.INVISIBLE);
        } else {
            ((RobotoRegularTextView) holder.itemView.findViewById(R.id.meetingDate)).setVisibility(View.VISIBLE);
            ((RobotoRegularTextView) holder.itemView.findViewById(R.id.meetingDate)).setText(
                    meetingList.get(position).getDateShow()
            );
            ((RobotoRegularTextView) holder.itemView.findViewById(R.id.meetingDate)).
                    getBackground().
                    setColorFilter(
                            modifyThemeColour.getPrimaryDarkColorInt(),
                            PorterDuff.Mode.SRC_IN
                    );
        }
        ((TextView) holder.itemView.findViewById(R.id.meetingTitle)).setText(
                meetingList.get(position).getTitle()
        );
        // Both times must be present and parseable. A null field fails its null check and a bad
        // string throws while parsing; either way the catch writes "00:00 - 00:00", so a recycled
        // row never keeps an old time.
        try {
            String meetingTimeFrom = meetingList.get(position).getMeetingTimeFrom();
            Intrinsics.checkNotNull(meetingTimeFrom);
            Date startTime = DateUtils.INSTANCE.parseIsoDateDefaultZone(
                    meetingTimeFrom
            );
            String meetingTimeTo = meetingList.get(position).getMeetingTimeTo();
            Intrinsics.checkNotNull(meetingTimeTo);
            Date endTime =
                    DateUtils.INSTANCE.parseIsoDateDefaultZone(meetingTimeTo);
            Intrinsics.checkNotNull(startTime);
            // Each Date is written back as an ISO timestamp and reformatted to "h:mm a", so
            // timestamps at 09:30 and 14:00 show as "9:30 AM - 2:00 PM".
            String startText =
                    DateUtils.INSTANCE.reformatDateNullSafe(
                            DateUtils.INSTANCE.formatIsoTimestamp(startTime), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                    );
            Intrinsics.checkNotNull(endTime);
            String endText =
                    DateUtils.INSTANCE.reformatDateNullSafe(
                            DateUtils.INSTANCE.formatIsoTimestamp(endTime), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                    );
            ((TextView) holder.itemView.findViewById(R.id.meetingTime)).
                    setText(startText + " - " + endText);
        } catch (Exception e) {
            e.printStackTrace();
            ((TextView) holder.itemView.findViewById(R.id.meetingTime)).
                    setText("00:00 - 00:00");
        }

        // An empty online meeting type means the meeting takes place at a location
        boolean isAtLocation;
        // The labelled block sets isAtLocation to false only for a non-empty online type, and
        // break then skips the final assignment; null or "" falls through to true.
        checkType:
        {
            CharSequence onlineMeetType = meetingList.get(position).getOnlineMeetType();
            if (onlineMeetType != null) {
                isAtLocation = false;
                if (onlineMeetType.length() != 0) {
                    break checkType;
                }
            }
            isAtLocation = true;
        }
        // Both branches set the icon, the text and the image, so a recycled row never mixes the
        // two styles. Location rows read the name from getLocationDetail, which must not be null.
        if (isAtLocation) {
            ((IconicsImageView) holder.itemView.findViewById(R.id.meetingPlaceIcon)).
                    setIcon(
                            createIcon(
                                    "location_on",
                                    context.getResources().getColor(R.color.grey_dark_secondary)
                            )
                    );
            ((TextView) holder.itemView.findViewById(R.id.meetingPlace)).setText(
                    meetingList.get(position).getLocationDetail().getLocationName()
            );
            ((ImageView) holder.itemView.findViewById(R.id.meetingPlaceImage)).setImageDrawable(
                    createIcon(
                            "location_on",
                            context.getResources().getColor(R.color.app_red_color)
                    )
            );
        } else {
            ((IconicsImageView) holder.itemView.findViewById(R.id.meetingPlaceIcon)).
                    setIcon(
                            createIcon(
                                    "videocam",
                                    context.getResources().getColor(R.color.grey_dark_secondary)
                            )
                    );
            ((TextView) holder.itemView.findViewById(R.id.meetingPlace)).setText(
                    meetingList.get(position).getOnlineMeetType()
            );
            ((ImageView) holder.itemView.findViewById(R.id.meetingPlaceImage)).setImageResource(
                    R.drawable.graph_1
            );
        }

    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself; parent is
     * still passed so the layout's params apply.
     */
    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView =
                LayoutInflater.from(context)
                        .inflate(R.layout.list_meeting_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new MeetingViewHolder(itemView);
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits the caller makes appear
     * only after another notify call.
     */
    public final void setMeetings(ArrayList<MeetingListData> meetings) {
        Intrinsics.checkNotNullParameter(meetings, "list");
        this.meetingList = meetings;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return meetingList.size();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner class, so the click lambda can reach the enclosing adapter's listener.
     */
    public final class MeetingViewHolder extends RecyclerView.ViewHolder {
        public MeetingViewHolder(final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            itemView.setOnClickListener(view -> {
                dispatchClick(MeetingListAdapter.this, MeetingViewHolder.this, view);
            });
        }

        private void dispatchClick(
                MeetingListAdapter adapter,
                MeetingViewHolder holder,
                View view
        ) {
            // The position is read at tap time, so it reflects moves made since binding. It is
            // RecyclerView.NO_POSITION (-1) when the holder no longer has an item, and that value
            // is passed on unchanged.
            adapter.getItemClickListener().onItemClick(holder.getAdapterPosition());
        }
    }
}
