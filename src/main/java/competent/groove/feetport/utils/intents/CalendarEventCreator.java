package competent.groove.feetport.utils.intents;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the calendar editor with a yearly all-day event starting on a date given as MM/dd/yyyy.
 */
public final class CalendarEventCreator {
    /**
     * This field is static, so a failed parse leaves the last successfully parsed value in place,
     * or 0 if no parse has succeeded yet; it is only sent after a successful parse.
     */
    private static long eventStartMillis = 0L;
    public static final CalendarEventCreator INSTANCE = new CalendarEventCreator();

    private CalendarEventCreator() {}

    public void addYearlyEvent(Context context, String date) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean parsed = false;
        try {
            // The pattern reads month, then day, then a four-digit year. The result is midnight of
            // that day in the default time zone.
            SimpleDateFormat inputSDF = new SimpleDateFormat("MM/dd/yyyy");
            Date date_ = inputSDF.parse(date);
            eventStartMillis = date_.getTime();
            parsed = true;
        } catch (Exception e) {
            // A parse failure is logged, and the editor opens without a start or end, so the user
            // picks the date there.
            try {
                e.printStackTrace();
            } catch (Exception ie) {
                ie.printStackTrace();
                return;
            }
        }

        try {
            Calendar.getInstance();
            // Intent with calendar.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");

            if (parsed) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventStartMillis);
            }

            // All-day makes the calendar ignore the time of day in the begin time.
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);

            // This rule repeats the event every year on the start date.
            intent.putExtra("rrule", "FREQ=YEARLY");
            if (parsed) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventStartMillis + 24L * 60 * 60 * 1000);
            }

            intent.putExtra(CalendarContract.Events.TITLE, "A Test Event from android app");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
