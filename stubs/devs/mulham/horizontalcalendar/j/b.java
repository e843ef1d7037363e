// Stand-in for HorizontalCalendar's obfuscated devs.mulham.horizontalcalendar.j.b
// (utils.HorizontalCalendarListener), library not served.
package devs.mulham.horizontalcalendar.j;

import java.util.Calendar;

public abstract class b {

    /** onDateSelected */
    public abstract void c(Calendar date, int position);
}
