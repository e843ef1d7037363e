// Stand-in for HorizontalCalendar's devs.mulham.horizontalcalendar.HorizontalCalendar (library not
// served): fills a HorizontalCalendarView with the days of a range, a set number to the screen width;
// tapping a day selects it and tells the listener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;
import java.util.Locale;

public class HorizontalCalendar {

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar start, end;
        private int visibleDays = 5;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder datesNumberOnScreen(int visibleDays) {
            this.visibleDays = visibleDays;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(activity.findViewById(viewId), start, end, visibleDays);
        }
    }

    private final HorizontalCalendarView view;
    private final Calendar start;
    private final int count, visibleDays;
    private int selected;
    private HorizontalCalendarListener listener;

    HorizontalCalendar(HorizontalCalendarView view, Calendar start, Calendar end, int visibleDays) {
        this.view = view;
        this.start = (Calendar) start.clone();
        this.visibleDays = visibleDays;
        count = (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0) + 1;
        selected = count - 1;
        view.setAdapter(new Days());
        view.scrollToPosition(selected);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    private Calendar day(int position) {
        Calendar day = (Calendar) start.clone();
        day.add(Calendar.DATE, position);
        return day;
    }

    private class Days extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView cell = new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Calendar day = day(position);
            TextView cell = (TextView) holder.itemView;
            // visibleDays cells share the calendar's width, the screen's until the calendar is laid out
            int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
            cell.getLayoutParams().width = width / visibleDays;
            cell.setText(day.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + "\n"
                    + day.get(Calendar.DAY_OF_MONTH) + "\n"
                    + day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            cell.setTextColor(position == selected ? 0xFFFFFFFF : 0xB3FFFFFF);
            cell.setTextSize(position == selected ? 16 : 13);
            cell.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                int old = selected;
                selected = at;
                notifyItemChanged(old);
                notifyItemChanged(at);
                if (listener != null) {
                    listener.onDateSelected(day(at), at);
                }
            });
        }
    }
}
