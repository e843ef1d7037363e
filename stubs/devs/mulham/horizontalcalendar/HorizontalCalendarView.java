// Stand-in for HorizontalCalendar's devs.mulham.horizontalcalendar.HorizontalCalendarView (library not
// served): the horizontal list that HorizontalCalendar fills with days.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }
}
