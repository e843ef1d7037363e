// Stand-in for HorizontalCalendar's devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener, library
// not served.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
