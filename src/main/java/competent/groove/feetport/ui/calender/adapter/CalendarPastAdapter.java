/*
 * Groups attendance rows into titled sections and shows them in a sticky-header list built on
 * SectioningAdapter. Each row gets a colour-coded status label, an optional list of locations and
 * a click handler. setData stores the Activity and TextCallback that the bind methods later use
 * for resources and clicks, rebuilds the section list and refreshes the whole adapter. The header
 * and row bind methods read only from that section list. A row click forwards the model's callback
 * text to the listener, but only when the row's location text is not blank.
 */
package competent.groove.feetport.ui.calender.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.calender.callback.TextCallback;
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class CalendarPastAdapter extends SectioningAdapter {
    /**
     * Used only to resolve colours and strings while binding, so it must be set through setData
     * before any row or header is bound.
     */
    private Activity activity;
    private TextCallback listener;
    /**
     * Overwritten on every header bind and read only inside onBindHeaderViewHolder, so it holds
     * whichever header was bound most recently.
     */
    private StickyHeaderHolder headerHolder;
    /**
     * Rebuilt from scratch on each setData call; the section and item counts reported to the base
     * adapter come straight from this list.
     */
    private ArrayList<Section> sections = new ArrayList<>();

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // The ghost header is an empty, full-width, wrap-content view with nothing bound to it.
        var view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    public final TextCallback getListener() {
        return listener;
    }

    @Override
    public StickyHeaderHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        var view = inflater.inflate(R.layout.task_single_sticky_header, parent, false);
        return new StickyHeaderHolder(view);
    }

    @Override
    public RowViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        var inflater = LayoutInflater.from(parent.getContext());
        var view = inflater.inflate(R.layout.calendar_past_view_row, parent, false);
        return new RowViewHolder(view);
    }

    /**
     * Groups consecutive items whose titles match, ignoring case, into one section. For example,
     * titles A, a, B, A give three sections: A with two items, then B, then a second A.
     * Non-adjacent equal titles are never merged. Items with a null title are dropped and do not
     * end the current run.
     */
    public final void setData(ArrayList<AttendanceAdapterModel> list, Activity activity, TextCallback listener) {
        this.listener = listener;
        this.activity = activity;

        this.sections.clear();
        Section s = null;
        var title = "";
        // The loop runs i from 0 to size−1 inclusive; for an empty list length is −1, the loop is
        // skipped, and sections stays empty.
        var length = list.size() - 1;
        if (0 <= length) {
            int i = 0;
            while (true) {
                int pos = i;

                if (list.get(i).getSectionTitle() != null) {
                    // When the title changes, the finished section is stored and a new one starts,
                    // named with this item's own spelling of the title.
                    if (!(StringsKt.equals(list.get(pos).getSectionTitle(), title, true))) {
                        if (s != null) {
                            this.sections.add(s);
                        }

                        s = new Section();
                        title = list.get(pos).getSectionTitle();
                        s.setTitle(title);
                    }

                    if (s != null) {
                        s.getItems().add(list.get(pos));

                    }
                }
                if (i == length)
                    break;
                else
                    i++;
            }
        }

        // A section is stored only when the next title begins, so the last open section has to be
        // added here after the loop.
        if (s != null) {
            this.sections.add(s);
        }
        // Tells the base adapter that every section changed, so all headers and rows are rebuilt
        // from the new list.
        this.notifyAllSectionsDataSetChanged();
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        // An index past the section list throws; the base adapter only asks for indexes below
        // getNumberOfSections.
        return this.sections.get(section).getItems().size();
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        // No section has a footer and every section has a header (next method), so each section
        // shows as a header followed by its rows.
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public int getNumberOfSections() {
        return this.sections.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int itemIndex) {
        try {
            // Section titles are never null, because sections are created only from non-null
            // titles, so the header text is never the literal "null".
            var s = sections.get(sectionIndex);
            this.headerHolder = (StickyHeaderHolder) viewHolder;
            var layoutHeader = (LinearLayout) headerHolder.itemView.findViewById(R.id.headerLayout);

            layoutHeader.setBackgroundColor(activity.getResources().getColor(R.color.colorGreyBg));
            ((RobotoRegularTextView) headerHolder.itemView.findViewById(R.id.headerTitle))
                    .setTextColor(activity.getResources().getColor(R.color.colorGreyTaskText));
            ((RobotoRegularTextView) headerHolder.itemView.findViewById(R.id.headerTitle)).setText("" + s.getTitle());
        } catch (Exception ex) {
            // Any failure, such as a cast or a missing view, is only printed, which leaves the
            // header as it was.
            ex.printStackTrace();

        }
    }

    /**
     * Here i is the section index and itemIndex is the position inside that section, not a
     * position in the whole list.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int i, int itemIndex, int totalItemsInSection) {
        try {
            final var section = sections.get(i);

            var holder = (RowViewHolder) viewHolder;

            final var attendanceAdapterModel = section.getItems().get(itemIndex);

            ((RobotoRegularTextView) holder.itemView.findViewById(R.id.rowTitle)).setText(attendanceAdapterModel.getRowTitle());

            // show the status
            if (attendanceAdapterModel.getStatusCode() != null) {

                // Status codes are compared case-insensitively against the AppConstants values,
                // and the first match wins. Leave applied is orange, leave approved is yellow, the
                // getDaycode match shows the rejected string in maroon, holiday is blue, and any
                // other code shows area planned in green. Every branch hides the icon and the
                // extra-row layout.
                timber.log.Timber.d("attendancelocatin  " + attendanceAdapterModel.getStatusCode());

                var CODE_R = AppConstants.INSTANCE.getLeaveAppliedStatus();
                if (StringsKt.equals(attendanceAdapterModel.getStatusCode(),
                        CODE_R, true)) {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText(
                            "" + activity.getResources().getString(R.string.leave_status_leave_applied));// leave applied
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
                    ((MaterialIconView) holder.itemView.findViewById(R.id.statusIcon)).setVisibility(View.GONE);// icon
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_orange));// color
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setVisibility(View.GONE);
                    ((LinearLayout) holder.itemView.findViewById(R.id.rowExtraLayout)).setVisibility(View.GONE);
                } else if (StringsKt.equals(attendanceAdapterModel.getStatusCode(),
                        AppConstants.INSTANCE.getLeaveApprovedStatus(), true)) {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" +
                            activity.getResources().getString(R.string.leave_status_leave_approved));// leave approved
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
                    ((MaterialIconView) holder.itemView.findViewById(R.id.statusIcon)).setVisibility(View.GONE);// icon
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_yellow));// color
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setVisibility(View.GONE);
                    ((LinearLayout) holder.itemView.findViewById(R.id.rowExtraLayout)).setVisibility(View.GONE);
                } else if (StringsKt.equals(attendanceAdapterModel.getStatusCode(),
                        AppConstants.INSTANCE.getDaycode(), true)) {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" +
                            activity.getResources().getString(R.string.leave_status_leave_rejected));// leave rejected
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
                    ((MaterialIconView) holder.itemView.findViewById(R.id.statusIcon)).setVisibility(View.GONE);// icon
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_maroon));// color
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setVisibility(View.GONE);
                    ((LinearLayout) holder.itemView.findViewById(R.id.rowExtraLayout)).setVisibility(View.GONE);
                } else if (StringsKt.equals(attendanceAdapterModel.getStatusCode(),
                        AppConstants.INSTANCE.getHolidayStatus(), true)) {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" +
                            activity.getResources().getString(R.string.leave_status_holiday));// holiday
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
                    ((MaterialIconView) holder.itemView.findViewById(R.id.statusIcon)).setVisibility(View.GONE);// icon
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_blue));// color
                    ((LinearLayout) holder.itemView.findViewById(R.id.rowExtraLayout)).setVisibility(View.GONE);
                } else {
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + activity.getResources().getString(R.string.status_area_planned)); // area planned default
                    ((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
                    ((MaterialIconView) holder.itemView.findViewById(R.id.statusIcon)).setVisibility(View.GONE); // icon
                    ((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_green));// color
                    ((LinearLayout) holder.itemView.findViewById(R.id.rowExtraLayout)).setVisibility(View.GONE);
                }
                // This location block runs only when the status code is non-null; otherwise the
                // location layout's visibility is not set during this bind.
                try {
                    if (attendanceAdapterModel.getLocation() != null) {

                        // trim whitespace from both ends and check what is left
                        CharSequence text = attendanceAdapterModel.getLocation();
                        // Trims characters at or below a space from both ends. For "  ab " (length
                        // 5), startIndex moves to 2, and endIndex drops from 4 to 3 before
                        // breaking on 'b'. subSequence(2, 4) then gives "ab".
                        int startIndex = 0;
                        int endIndex = text.length() - 1;
                        boolean startFound = false;

                        // For an all-blank string, startIndex runs past endIndex, so the slice is
                        // empty and the location layout is hidden.
                        while (startIndex <= endIndex) {
                            boolean startBool = text.charAt((
                                    !startFound ? startIndex : endIndex)) <= ' ';

                            if (!startFound) {
                                if (!startBool) {
                                    startFound = true;
                                } else {
                                    startIndex++;
                                }
                            } else {
                                if (!startBool) {
                                    break;
                                } else {
                                    endIndex--;
                                }
                            }
                        }

                        // The visibility test uses the single location string, while showLocation
                        // renders the separate getLocations list.
                        if (text.subSequence(startIndex, endIndex + 1).toString().length() > 0) {
                            ((LinearLayout) holder.itemView.findViewById(R.id.locationLayout)).setVisibility(View.VISIBLE);
                            this.showLocation(attendanceAdapterModel, holder);
                        } else {
                            ((LinearLayout) holder.itemView.findViewById(R.id.locationLayout)).setVisibility(View.GONE);
                        }
                    } else {
                        ((LinearLayout) holder.itemView.findViewById(R.id.locationLayout)).setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                    // A failure while showing locations is printed, and the rest of the row,
                    // including the click handler, is still bound.
                    ex.printStackTrace();
                }

            }
            ((LinearLayout) holder.itemView.findViewById(R.id.rowLayout)).setOnClickListener(view -> onRowClick(attendanceAdapterModel, this, view));
        } catch (IllegalStateException ex) {
            // Both catches only print, so a failed bind leaves the row partly updated and possibly
            // without a new click listener.
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds an HTML string with one span per entry in getLocations. Each span holds a green font
     * tag with the {gmd_location_on} token, the location text and two trailing spaces. The string
     * is rendered with Html.fromHtml. An empty list yields just the html and body wrapper, so the
     * text view ends up empty.
     */
    private final void showLocation(AttendanceAdapterModel attendanceAdapterModel, RowViewHolder holder) {
        try {

            var str = "<html><body>";
            int pos = 0;
            int length = attendanceAdapterModel.getLocations().size() - 1;
            if (0 <= length) {
                // The do-while with pos++ visits every index from 0 to size−1 exactly once, in
                // order.
                do {
                    int i = pos++;
                    str = str + "<span>" + ("<font color=#66AE69>{gmd_location_on}</font>")
                            + " " + attendanceAdapterModel.getLocations().get(i) + "  " + "</span>";

                } while (pos <= length);
            }
            String str1 = str + "</body></html>";
            ((TextView) holder.itemView.findViewById(R.id.locationText)).setText(Html.fromHtml(str1));

        } catch (Exception ex) {
            // A null locations list or a missing view lands here and is only printed.
            ex.printStackTrace();
        }
    }

    /**
     * Bound as each row's click action. It repeats the same trim test as the bind, so rows whose
     * location is null or blank ignore clicks. The adapter is passed in only to read the listener
     * that setData stored. If that listener is null, the onText call throws.
     */
    private static final void onRowClick(AttendanceAdapterModel attendanceAdapterModel, CalendarPastAdapter adapter, View it) {
        if (attendanceAdapterModel.getLocation() != null) {
            // trim whitespace from both ends and check what is left
            CharSequence text = attendanceAdapterModel.getLocation();
            var startIndex = 0;
            var endIndex = text.length() - 1;
            boolean startFound = false;

            while (startIndex <= endIndex) {
                boolean isSpace = text.charAt(!startFound ? startIndex : endIndex) <= ' ';
                if (!startFound) {
                    if (!isSpace) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    endIndex--;
                }
            }

            // text now holds the trimmed copy; only its length decides whether the callback fires.
            text = text.subSequence(startIndex, endIndex + 1).toString();
            if (text.length() > 0) {
                TextCallback textCallback = adapter.getListener();
                // The value sent is getCallbackText, not the location that was checked.
                textCallback.onText(attendanceAdapterModel.getCallbackText());
            }
        }
    }

    /**
     * A title plus the live item list of one section. getItems returns the stored list itself,
     * which setData appends to.
     */
    public final class Section {
        private String title;
        private ArrayList<AttendanceAdapterModel> items = new ArrayList();

        public final String getTitle() {
            return this.title;
        }

        public final ArrayList<AttendanceAdapterModel> getItems() {
            return this.items;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A plain wrapper; header child views are looked up by id on every bind rather than cached.
     */
    public final class StickyHeaderHolder extends SectioningAdapter.HeaderViewHolder {
        public StickyHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Also a plain wrapper; row views such as statusText and locationText are found with
     * findViewById on each bind.
     */
    public final class RowViewHolder extends SectioningAdapter.ItemViewHolder {
        public RowViewHolder(View itemView) {
            super(itemView);
        }
    }

}
