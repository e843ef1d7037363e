/*
 * Converts between Date values, epoch milliseconds and the text forms the app reads and shows:
 * ISO-style timestamps ending in a quoted Z, short day-month-year labels, dashed dates, 24- and
 * 12-hour clock times, and readable durations and relative labels. Each formatter and Calendar is
 * created inside the call that uses it, so no formatter state is shared between calls or threads.
 * The zone differs per method: some pin the formatter to GMT or UTC, the rest use the device
 * default zone, and because the Z is quoted it is matched as plain text, so the formatter's own
 * zone decides the instant. Most methods catch parse or format failures, print the stack trace and
 * return null, an empty string or zero, so callers must check for those values. Instance methods
 * are reached through INSTANCE, and the forwarding methods at the end expose static and instance
 * members under the names callers use.
 */
package competent.groove.feetport.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateUtils {

    /**
     * The single instance: the constructor is private, so the non-static methods such as
     * formatTimeAgo or extractSecondField can only be reached through this object or its alias
     * below.
     */
    public static final DateUtils INSTANCE = new DateUtils();

    /**
     * Refers to the same object as INSTANCE, so either name reaches the same instance methods.
     */
    public static final DateUtils Companion = INSTANCE;

    private DateUtils() {
    }

    /**
     * Reads dateString with a caller-supplied pattern as UTC wall time, so "10:00" yields the
     * instant 10:00 UTC whatever the device zone is. Every exception, including one thrown for an
     * invalid pattern, is caught and gives null.
     */
    public static final Date parseDateWithPattern(String dateString, String pattern) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Without this zone the same text would be read in the device zone and the instant
            // would move by the device offset.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(dateString);
            timber.log.Timber.d("ConvertStringToDate valuee required_date " + date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses the ISO text as UTC, then renders it as "dd MMM yyyy" in the device zone, because
     * targetFormat has no zone set. A time near midnight can land on a neighbouring day:
     * "T23:30:00.000Z" shows the following day on a device at UTC+1. Only ParseException is
     * caught, giving "".
     */
    public final String formatIsoAsDayMonthYearUtc(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = dateFormat.parse(dateString);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            timber.log.Timber.d("UTCFormat date  " + date);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Parses an ISO timestamp as GMT. */
    public static final Date parseIsoGmtDate(String dateString) {
        // Stays null when parsing fails, so callers get null rather than an exception.
        Date date = null;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            // The wall-clock fields are taken as GMT; parseIsoDateDefaultZone reads the same text
            // in the device zone and gives a different instant whenever the device offset is not
            // zero.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = dateFormat.parse(dateString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Same UTC parse as formatIsoAsDayMonthYearUtc, but the output has a two-digit year ("dd MMM
     * yy") and is shown in the device zone. returnData keeps its initial "" when the text does not
     * parse.
     */
    public static final String formatIsoAsShortDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String returnData = "";
        try {
            Date date = dateFormat.parse(dateString);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
            timber.log.Timber.d("UTCFormat date  " + date);
            returnData = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returnData;
    }

    /**
     * Parses the text as GMT, then formats and re-parses it with a second GMT formatter of the
     * same pattern. Both steps share the zone and millisecond precision, so current_date is the
     * same instant as ct_date. Any exception leaves the result null.
     */
    public final Date roundTripIsoGmtDate(String date) {
        Date current_date = null;
        try {
            timber.log.Timber.d("convertStringToGMTDate  " + date);

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date ct_date = dateFormat.parse(date);

            timber.log.Timber.d("convertStringToGMTDate  ct_date " + ct_date);
            DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Formats the parsed date in GMT and parses it back
            String strDt = dateFormat1.format(ct_date);
            current_date = dateFormat1.parse(strDt);
            timber.log.Timber.d("convertStringToGMTDate  current_date " + current_date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return current_date;
    }

    /**
     * Reads "dd-MM-yyyy" as local midnight in the device zone. SimpleDateFormat is lenient by
     * default, so a day of 31 in February rolls forward into March instead of failing. Any
     * exception gives null.
     */
    public static final Date parseDashedDate(String date) {
        Date match_date = null;
        try {
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            match_date = df.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return match_date;
    }

    public static final Date now() {
        return new Date();
    }

    /**
     * Formats the current moment in GMT and parses it back in GMT, so the result is the current
     * instant at millisecond precision. It is null only if a step throws.
     */
    public static final Date currentIsoGmtDate() {
        Date current_date = null;
        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String strDt = dateFormat.format(calendar.getTime());
            current_date = dateFormat.parse(strDt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return current_date;
    }

    /**
     * The pattern comes from AppConstants and is applied with Locale.US in the device zone, so
     * month and day names stay in English on any device language.
     */
    public final String currentDateString() {
        return new SimpleDateFormat(AppConstants.INSTANCE.getDateFormat(), Locale.US).format(new Date());
    }

    /**
     * Writes the current moment as GMT wall time. At 14:05:09.123 on a UTC+2 device the time part
     * reads "T12:05:09.123Z". Any exception returns "".
     */
    public static final String currentIsoGmtString() {
        String createAssignedDate = "";
        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            createAssignedDate = dateFormat.format(calendar.getTime());
            timber.log.Timber.d("createAssignedDate " + createAssignedDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return createAssignedDate;
    }

    public static final long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Only the date fields come from the clock; the time part is quoted literal text, so the
     * string always names GMT midnight. The date is the GMT date, not the local one: at 02:00 on a
     * UTC+5:30 device it is still the previous day in GMT, so that day is written.
     */
    public static final String startOfTodayIsoGmt() {
        String createAssignedDate = "";
        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            createAssignedDate = dateFormat.format(calendar.getTime());
            timber.log.Timber.d("createAssignedDate " + createAssignedDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return createAssignedDate;
    }

    /**
     * Builds an 18-character string from the device-zone date and time; "SSSS" pads milliseconds
     * to four digits, so 7 ms becomes "0007". Two calls in the same millisecond return the same
     * string.
     */
    public static final String currentTimestampKey() {
        Date ctTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSSS", Locale.ENGLISH);
        return format.format(ctTime);
    }

    public static final long currentEpochSeconds() {
        // Integer division truncates, so 1,999 ms gives 1 second.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Gets local midnight of value's calendar day by writing the day as "dd MMM yy", appending "
     * 00:00:00" and parsing the result in the device zone. If formatDayMonthYearShort returns "",
     * the text is " 00:00:00", which does not parse, so the result is null.
     */
    public static final Date startOfDay(Date value) {
        String requiredDate = "";
        Date fromDate = null;
        try {
            requiredDate = formatDayMonthYearShort(value) + " 00:00:00";

            // The two-digit "yy" year is resolved as SimpleDateFormat does, within 80 years before
            // and 20 years after the time the formatter was created.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yy HH:mm:ss", Locale.ENGLISH);
            timber.log.Timber.d("fromDate " + format.parse(requiredDate));
            // The parse on the previous line only feeds the log; this second parse supplies the
            // returned value.
            fromDate = format.parse(requiredDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fromDate;
    }

    /**
     * Steps back exactly 86,400,000 ms and formats the result as "dd MMM yy" in the device zone.
     * formatDateDaysAgo(1) steps the calendar day instead; the two can differ around a
     * daylight-saving change near midnight.
     */
    public static final String yesterdayShortString() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        Date d1 = new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
        return sdf1.format(d1);
    }

    public static final Date dateFifteenDaysAgo() {
        // Keeps the current time of day; only the calendar date moves back 15 days in the device
        // zone.
        return INSTANCE.dateDaysAgo(15);
    }

    /**
     * Shifts the local calendar by day days, then truncates to GMT midnight of that moment's GMT
     * date. At 10:00 on the 5th on a UTC+3 device, day = 2 gives 07:00 GMT on the 7th, so the
     * result is the 7th at 00:00 GMT. A negative day moves back. Any failure gives null.
     */
    public static final Date addDaysToTodayGmt(int day) {
        Date date = null;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            s.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal.add(Calendar.DAY_OF_YEAR, day);
            String newlyGeneratedDate = s.format(new Date(cal.getTimeInMillis()));
            date = s.parse(newlyGeneratedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Mirror of addDaysToTodayGmt with the offset negated: subtractDaysFromTodayGmt(n) gives the
     * same instant as addDaysToTodayGmt(-n).
     */
    public final Date subtractDaysFromTodayGmt(int day) {
        Date date = null;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            s.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal.add(Calendar.DAY_OF_YEAR, -day);
            String newlyGeneratedDate = s.format(new Date(cal.getTimeInMillis()));
            date = s.parse(newlyGeneratedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public final Date dateThirtyDaysAgo() {
        // Like dateFifteenDaysAgo, the current time of day is kept.
        return INSTANCE.dateDaysAgo(30);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" as device-zone wall time and writes it as GMT. On a UTC+2 device,
     * 09:30 local becomes "T07:30:00.000Z" on the same day. Seconds and milliseconds come out as
     * zero, and any failure returns "".
     */
    public static final String convertMinuteFormatToIso(String toDate) {
        String requiredDate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            Date date = format.parse(toDate);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            requiredDate = dateFormat.format(date);
            timber.log.Timber.d("logoutMissing date  " + requiredDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requiredDate;
    }

    /**
     * Splits end minus start into whole days, hours, minutes and seconds by repeated division and
     * remainder. 93,784,000 ms gives 1, 2, 3 and 4, shown as "1 d 2h 3m 4s". Both dates must be
     * non-null; nothing here catches a null dereference.
     */
    public final String formatDurationBetween(Date start_date, Date end_date) {
        long different = end_date.getTime() - start_date.getTime();

        String time = "";

        System.out.println("startDate : " + start_date);
        System.out.println("endDate : " + end_date);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        // The largest non-zero unit picks the branch, and smaller units are then shown even when
        // zero: exactly two hours gives "2 h 0 m 0s". A difference under one second, or a negative
        // one, matches no branch and leaves "".
        if (elapsedDays > 0) {
            time = elapsedDays + " d " + elapsedHours + "h " + elapsedMinutes + "m " + elapsedSeconds + "s";
        } else if (elapsedHours > 0) {
            time = elapsedHours + " h " + elapsedMinutes + " m " + elapsedSeconds + 's';
        } else if (elapsedMinutes > 0) {
            time = elapsedMinutes + " m " + elapsedSeconds + "s";
        } else if (elapsedSeconds > 0) {
            time = "" + elapsedSeconds + 's';
        }

        System.out.printf(
                "%d d, %d h, %d ms, %d s%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds);

        return time;
    }

    /**
     * Builds the same day, hour, minute and second text as formatDurationBetween, then replaces it
     * with the end date when at least three whole days separate the dates. Two days and 23 hours
     * still shows "2 d 23h 0m 0s".
     */
    public final String formatNextDateDuration(Date start_date, Date end_date) {
        timber.log.Timber.d("getNextDate start date " + start_date);
        timber.log.Timber.d("getNextDate next date " + end_date);
        long different = end_date.getTime() - start_date.getTime();

        String time = "";

        System.out.println("startDate : " + start_date);
        System.out.println("endDate : " + end_date);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        if (elapsedDays > 0) {
            time = elapsedDays + " d " + elapsedHours + "h " + elapsedMinutes + "m " + elapsedSeconds + "s";
        } else if (elapsedHours > 0) {
            time = elapsedHours + " h " + elapsedMinutes + " m " + elapsedSeconds + 's';
        } else if (elapsedMinutes > 0) {
            time = elapsedMinutes + " m " + elapsedSeconds + "s";
        } else if (elapsedSeconds > 0) {
            time = "" + elapsedSeconds + 's';
        }

        // More than two days away: show the end date itself
        if (elapsedDays > 2) {
            // No locale is passed, so day and month names and the AM/PM marker follow the device
            // language, and the device zone is used.
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat format = new SimpleDateFormat("h:mm a EEE, dd MMM yy");
            time = format.format(end_date);
        }

        return time;
    }

    /**
     * 86,400,000 is the number of milliseconds in a day. The long division truncates toward zero:
     * 36 hours gives 1, minus 36 hours gives -1, and 23 h 59 m gives 0.
     */
    public static final int daysBetween(Date dateBefore, Date dateAfter) {
        long difference =
                (dateAfter.getTime() - dateBefore.getTime()) / 86400000;
        return (int) (float) difference;
    }

    /**
     * Parses and formats in the device zone, so the wall-clock fields of the text carry over
     * unchanged: "T14:05:00.000Z" shows as "2:05 PM" after the day and month. Unlike most members
     * here, a failure returns null rather than "".
     */
    public static final String formatIsoAsDateTime12h(String requiredDateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM, h:mm a", Locale.ENGLISH);
        try {
            Date date = dateFormat.parse(requiredDateTime);
            return targetFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * The pattern's time part is literal, so only text ending exactly in "T00:00:00.000Z" parses;
     * "T09:15:00.000Z" fails and gives 0. Parsing and the Calendar both use the device zone, so
     * the day returned matches the day written in the text.
     */
    public final int extractDayOfMonthIso(String ctDateString) {
        int day = 0;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            Date ctdate = dateFormat.parse(ctDateString);
            cal.setTime(ctdate);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            timber.log.Timber.d("day of month date  " + ctDateString + " day " + dayOfMonth);
            day = dayOfMonth;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Accepts any time of day and returns the day of the text as two zero-padded digits, such as
     * "07", read in the device zone; a parse failure gives "".
     */
    public final String formatIsoAsDayOfMonth(String ctDateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        try {
            Date ctdate = dateFormat.parse(ctDateString);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
            return targetFormat.format(ctdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats now with the date fields and a literal midnight time, then parses that text back in
     * the device zone, giving local midnight of today. Any exception leaves null.
     */
    public static final Date startOfTodayLocalDate() {
        Date current_date = null;
        try {

            final Calendar calendar = Calendar.getInstance();

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            String strDt = dateFormat.format(calendar.getTime());
            current_date = dateFormat.parse(strDt);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return current_date;
    }

    /**
     * Same round trip pinned to GMT, so the result is GMT midnight of the current GMT date. At
     * 03:00 on a UTC+5:30 device the GMT clock reads 21:30 on the previous day, so the result is
     * that previous day at 00:00 GMT.
     */
    public static final Date startOfTodayGmtDate() {
        Date current_date = null;
        try {
            final Calendar calendar = Calendar.getInstance();

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String strDt = dateFormat.format(calendar.getTime());
            current_date = dateFormat.parse(strDt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return current_date;
    }

    /**
     * Moves the local calendar by days and keeps the current time of day; a negative value moves
     * back.
     */
    public static final Date dateDaysFromNow(int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        cal.add(Calendar.DAY_OF_YEAR, days);

        return new Date(cal.getTimeInMillis());
    }

    /**
     * Reads "dd MMM yy" and returns the day of the month as an unpadded number, so day 05 gives
     * "5". Text that does not parse gives "".
     */
    public static final String extractDayFromShortDate(String fromDateDisplay) {
        String dueDate = "";
        try {
            Date selectedFromDate;

            final SimpleDateFormat format;
            format = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
            selectedFromDate = format.parse(fromDateDisplay);
            Calendar cal_fromDate = Calendar.getInstance();
            cal_fromDate.setTime(selectedFromDate);
            dueDate = "" + cal_fromDate.get(Calendar.DAY_OF_MONTH);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dueDate;
    }

    /**
     * Calendar.add on DAY_OF_YEAR carries into the next or previous year, so an offset of -1 on
     * the first day of a year gives the last day of the year before. The result is "dd-MM-yy" in
     * the device zone.
     */
    public final String formatDateOffsetDashed(int dateDiff) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH);
        cal.add(Calendar.DAY_OF_YEAR, dateDiff);

        String str = s.format(new Date(cal.getTimeInMillis()));
        return str;
    }

    /**
     * Same as formatDateOffsetDashed but written as "dd MMM yy"; a positive day moves forward and
     * a negative one moves back.
     */
    public static final String formatDateOffsetDays(int day) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        cal.add(Calendar.DAY_OF_YEAR, day);

        String newlyGeneratedDate = s.format(new Date(cal.getTimeInMillis()));
        return newlyGeneratedDate;
    }

    /**
     * Negates intValue, so formatDateDaysAgo(n) equals formatDateOffsetDays(-n).
     */
    public static final String formatDateDaysAgo(int intValue) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        cal.add(Calendar.DAY_OF_YEAR, -intValue);

        String newlyGeneratedDate = s.format(new Date(cal.getTimeInMillis()));
        return newlyGeneratedDate;
    }

    /**
     * Keeps the current time of day; only the date moves back intValue days in the device zone.
     */
    public static final Date dateDaysAgo(int intValue) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -intValue);

        return new Date(cal.getTimeInMillis());
    }

    /**
     * Sets the day of the month to today's day minus days and relies on the lenient Calendar to
     * roll zero or negative values into earlier months. On the 3rd with days = 5 the field becomes
     * -2, which resolves to the 29th when the previous month has 31 days. The result is
     * "yyyy-MM-dd" in the device zone.
     */
    public final String formatIsoDateDaysAgo(int days) {
        String strdate;
        try {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
            strdate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
            strdate = "";
        }
        return strdate;
    }

    /**
     * Turns "yyyy-MM-dd" text into "dd MMM yy" in the device zone, so day 05 of month 03 becomes
     * "05 Mar" followed by the two-digit year. A parse failure returns "".
     */
    public final String convertIsoDateToShort(String reqDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date ctDate = dateFormat.parse(reqDate);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
            return targetFormat.format(ctDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Prefixes start_date, which must be "HH:mm:ss", with today's "dd MMM yy" and parses the
     * result in the device zone, giving today at that clock time. "18:30" without seconds does not
     * parse, so the result is null.
     */
    public static final Date parseShiftTime(String start_date) {
        String currentDate = currentDayMonthYear() + " " + start_date;
        timber.log.Timber.d("getDisplayShiftTime " + start_date);
        Date start_date1 = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy HH:mm:ss", Locale.ENGLISH);

        try {
            start_date1 = dateFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        timber.log.Timber.d("time : " + start_date1);
        return start_date1;
    }

    /**
     * Today's date in the device zone as "dd MMM yy"; parseShiftTime and the getCurrentDate
     * aliases rely on this form.
     */
    public static final String currentDayMonthYear() {
        final Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat2 = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);

        String ctDateString = dateFormat2.format(calendar.getTime());
        return ctDateString;
    }

    public static final Date yesterdayDate() {
        // Exactly 24 hours before now, keeping the time of day.
        return new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
    }

    /**
     * Same approach as startOfDay but with " 23:59:59" appended, giving the last whole second of
     * value's local day, with milliseconds zero. An empty date text from formatDayMonthYearShort
     * makes the parse fail and the result null.
     */
    public static final Date endOfDay(Date value) {
        String requiredDate = "";
        Date toDate = null;
        try {
            requiredDate = formatDayMonthYearShort(value) + " 23:59:59";

            SimpleDateFormat format = new SimpleDateFormat("dd MMM yy HH:mm:ss", Locale.ENGLISH);
            timber.log.Timber.d("to_date " + format.parse(requiredDate));
            toDate = format.parse(requiredDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return toDate;
    }

    /**
     * Turns "dd MMM yy" text into "yyyy-MM-dd", expanding the two-digit year by the usual
     * SimpleDateFormat rule. A parse failure returns "".
     */
    public static final String convertShortToIsoDate(String reqDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        String requiredDate = "";
        try {
            Date ctDate = dateFormat.parse(reqDate);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            requiredDate = targetFormat.format(ctDate);
            return requiredDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return requiredDate;
    }

    /**
     * Uses the GMT date, so near local midnight it can name a different day than
     * currentDateTimeString does.
     */
    public static final String currentDateDashedMonth() {
        final Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        String getCurrentDate = dateFormat.format(calendar.getTime());
        timber.log.Timber.d("getCurrentDate " + getCurrentDate);
        return getCurrentDate;
    }

    /**
     * The device-zone counterpart of currentDateDashedMonth with the time added;
     * parseDashedDateTime reads this same form back.
     */
    public final String currentDateTimeString() {
        String getCurrentDate = "";
        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy HH:mm:ss", Locale.ENGLISH);
            getCurrentDate = dateFormat.format(calendar.getTime());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return getCurrentDate;
    }

    /**
     * Returns the current moment from the Calendar; currentDate is null only if a step throws.
     */
    public static final Date currentDateTime() {
        Date currentDate;
        try {
            final Calendar calendar = Calendar.getInstance();
            new SimpleDateFormat("dd-MMM-yy HH:mm:ss", Locale.ENGLISH);
            currentDate = calendar.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            currentDate = null;
        }
        return currentDate;
    }

    /**
     * The device-zone clock in twelve-hour form without a leading zero, such as "9:05 PM".
     */
    public static final String currentTime12h() {
        final Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

        String getCurrentTime = dateFormat.format(calendar.getTime());
        timber.log.Timber.d("getCurrentTime " + getCurrentTime);
        return getCurrentTime;
    }

    /**
     * Expects "dd MMM yy" followed by a twelve-hour time with an English AM or PM marker, read in
     * the device zone; any mismatch gives null.
     */
    public final Date parseShortDateTime12h(String current_time) {
        Date start_date = null;
        try {
            DateFormat sdf = new SimpleDateFormat("dd MMM yy h:mm a", Locale.ENGLISH);
            start_date = sdf.parse(current_time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return start_date;
    }

    /**
     * Reads the "dd-MMM-yy HH:mm:ss" form that currentDateTimeString writes, in the device zone;
     * any exception gives null.
     */
    public static final Date parseDashedDateTime(String current_time) {
        Date start_date = null;
        try {
            DateFormat sdf = new SimpleDateFormat("dd-MMM-yy HH:mm:ss", Locale.ENGLISH);
            start_date = sdf.parse(current_time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return start_date;
    }

    /**
     * Writes the date and time in the device zone as "yyyy-MM-dd HH:mm:ss", without milliseconds
     * or a zone; any exception returns "".
     */
    public static final String formatDateTimeSeconds(Date registrationTime) {
        String format = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format = dateFormat.format(registrationTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return format;
    }

    /**
     * Unlike parseDateWithPattern, this reads in the device zone and catches only ParseException,
     * so an invalid pattern throws to the caller instead of giving null.
     */
    public static final Date parseDateNoZone(String dateString, String pattern) {
        SimpleDateFormat apiPatternFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Date date;
        try {
            date = apiPatternFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * The time part of the output is quoted literal text, so a "dd MMM yy" input becomes
     * "yyyy-MM-ddT00:00:00.000Z" with the same date whatever the device zone.
     */
    public static final String convertShortDateToIsoStart(String reqDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        try {
            Date ctDate = dateFormat.parse(reqDate);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
            return targetFormat.format(ctDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The input parses to local midnight and is formatted in the same zone, so the time fields
     * read "00:00:00.000" and the output matches convertShortDateToIsoStart for the same input.
     */
    public static final String convertShortDateToIso(String reqDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        try {
            Date ctDate = dateFormat.parse(reqDate);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            return targetFormat.format(ctDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses "HH:mm:ss" and reads the hour through a Calendar in the device zone, the same zone
     * the parse used, so "18:30:00" gives 18. A parse failure also gives 0, the same value as a
     * midnight time.
     */
    public static final int extractHourField(String shiftEnd) {
        int hour = 0;
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            Date date = sdf2.parse(shiftEnd);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * Same route as extractHourField, returning the minute field: "18:30:00" gives 30, and a
     * failure gives 0.
     */
    public static final int extractMinuteField(String shiftEnd) {
        int minute = 0;
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            Date date = sdf2.parse(shiftEnd);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            minute = cal.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minute;
    }

    /**
     * Same route again for the seconds field: "18:30:45" gives 45, and a failure gives 0.
     */
    public final int extractSecondField(String shiftEnd) {
        int second = 0;
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            Date date = sdf2.parse(shiftEnd);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            second = cal.get(Calendar.SECOND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return second;
    }

    /**
     * Formats now in GMT and parses it back in GMT, so the value equals the current epoch
     * milliseconds.
     */
    public static final long currentIsoGmtMillis() {
        Date date = null;
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date1 = dateFormat.format(calendar.getTime());
            date = dateFormat.parse(date1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * A null value makes getTime throw; the exception is caught and 0 is returned, which is also
     * the value for the epoch itself.
     */
    public final long dateToMillis(Date value) {
        long millis;
        try {
            millis = value.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            millis = 0L;
        }
        return millis;
    }

    /**
     * Uses the same breakdown as formatDurationBetween but shows only the largest unit, plus
     * minutes when the hours are exactly 1. One hour and 25 minutes gives "1 hr 25 m", three hours
     * and 10 minutes gives "3 hr " with a trailing space, and two days and 5 hours gives "2 d".
     * Under a second, or negative, gives "".
     */
    public static final String formatDurationShort(Date start_date, Date end_date) {
        long different = end_date.getTime() - start_date.getTime();

        String time = "";

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        if (elapsedDays > 0) {
            time = elapsedDays + " d";
        } else if (elapsedHours > 0) {
            if (elapsedHours < 2) {
                time = elapsedHours + " hr " + elapsedMinutes + " m";
            } else {
                time = elapsedHours + " hr ";
            }
        } else if (elapsedMinutes > 0) {
            time = elapsedMinutes + " m";
        } else if (elapsedSeconds > 0) {
            time = elapsedSeconds + " s";
        }

        return time;
    }

    /**
     * Positive when end_date is later. A null argument is caught and gives 0, the same value as
     * two equal dates.
     */
    public static final long millisDifference(Date start_date, Date end_date) {
        long difMillis = 0;
        try {
            difMillis = end_date.getTime() - start_date.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return difMillis;
    }

    /**
     * finish_date minus marked_completed_date in milliseconds, positive when the finish is later;
     * a null argument gives 0.
     */
    public final long remainingMillis(Date finish_date, Date marked_completed_date) {
        long difMillis;
        try {
            difMillis = finish_date.getTime() - marked_completed_date.getTime();
            int days = (int) TimeUnit.MILLISECONDS.toDays(difMillis);
            TimeUnit.MILLISECONDS.toHours(difMillis);
            TimeUnit.DAYS.toHours(days);
            TimeUnit.MILLISECONDS.toMinutes(difMillis);
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difMillis));
            TimeUnit.MILLISECONDS.toSeconds(difMillis);
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(difMillis));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            difMillis = 0L;
        }
        return difMillis;
    }

    /**
     * Adds ms to the instant miliSeconds through a device-zone Calendar; addMilliseconds(1000,
     * 500) gives the instant at 1,500 ms. Because ms is an int, one call moves at most about 24.8
     * days either way.
     */
    public static final Date addMilliseconds(long miliSeconds, int ms) {
        Date currentDate = null;
        try {
            timber.log.Timber.d("different addMilliSeconds    ms " + ms);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(miliSeconds);
            calendar.add(Calendar.MILLISECOND, ms);
            currentDate = calendar.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currentDate;
    }

    /**
     * addMinutes(0, 90) gives the instant 5,400,000 ms after the epoch; a negative min moves back.
     */
    public static final Date addMinutes(long miliSeconds, int min) {
        Date currentDate = null;
        try {
            timber.log.Timber.d("different addMinutes  " + min);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(miliSeconds);
            calendar.add(Calendar.MINUTE, min);
            currentDate = calendar.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currentDate;
    }

    /**
     * Reads the wall-clock fields in the device zone. On a UTC+2 device "T10:00:00.000Z" becomes
     * 08:00 UTC here but 10:00 UTC through parseIsoGmtDate.
     */
    public static final Date parseIsoDateDefaultZone(String start_date9) {
        SimpleDateFormat dateFormat9 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        Date match_date = null;
        try {
            timber.log.Timber.d("convertStringToGMTDate  " + start_date9);
            match_date = dateFormat9.parse(start_date9);
            timber.log.Timber.d("convertStringToGMTDate  ct_date " + match_date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return match_date;
    }

    /**
     * Same parse as parseIsoDateDefaultZone without the logging; any exception gives null.
     */
    public final Date parseIsoDate(String start_date) {
        Date match_date = null;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            match_date = df.parse(start_date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return match_date;
    }

    /**
     * Gives the same instant as parseIsoGmtDate for the same text and adds log lines before and
     * after the parse.
     */
    public static final Date parseIsoDateGmtLogged(String servertime) {
        SimpleDateFormat dateFormat_serevr_time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        Date ct_date_serevr_time = null;
        try {
            timber.log.Timber.d("convertStringToGMTDate  " + servertime);
            dateFormat_serevr_time.setTimeZone(TimeZone.getTimeZone("GMT"));
            ct_date_serevr_time = dateFormat_serevr_time.parse(servertime);
            timber.log.Timber.d("convertStringToGMTDate  ct_date " + ct_date_serevr_time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ct_date_serevr_time;
    }

    /**
     * Formats in the device zone, so the wall time written is local even though the text ends in
     * Z; parseIsoDateDefaultZone reads it back to the same instant. Any exception returns "".
     */
    public static final String formatIsoTimestamp(Date date10) {
        String strDt = "";
        try {
            timber.log.Timber.d("My Date : " + date10);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

            strDt = sdf2.format(date10);

        } catch (Exception ex) {
            ex.printStackTrace();
            timber.log.Timber.d("My Date error");
        }
        return strDt;
    }

    /**
     * Labels a date by calendar day in the device zone rather than by elapsed time: 23:50 on the
     * previous day is "Yesterday" at 00:10, only 20 minutes later. A later time on the current day
     * is also "Today". min2days must be non-null, since its getTime is called unguarded.
     */
    public static final String formatDayLabel(Date min2days) {
        long different;
        String pass_date;
        timber.log.Timber.d("Date22 " + min2days);
        pass_date = "";
        timber.log.Timber.d("Date pass " + min2days);

        final Date date = new Date();
        timber.log.Timber.d("Date current " + date);

        different = date.getTime() - min2days.getTime();

        timber.log.Timber.d("Date diff " + different);

        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(different);
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(different);
        long diffHours = TimeUnit.MILLISECONDS.toHours(different);
        long diffDays = TimeUnit.MILLISECONDS.toDays(different);

        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(min2days);

        int diff_day = cal.get(Calendar.DAY_OF_MONTH) - cal1.get(Calendar.DAY_OF_MONTH);
        Calendar calYesterday = Calendar.getInstance();
        calYesterday.add(Calendar.DAY_OF_YEAR, -1);

        timber.log.Timber.d("Day=" + diffDays + ", Hour=" + diffHours + ", Minute=" + diffMinutes + ", Second=" + diffSeconds);

        // "Today" when the calendar date matches now's, "Yesterday" when it is the calendar day
        // before; otherwise the date is written as month, day and year.
        if (cal.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR)) {
            pass_date = "Today";
        } else if (calYesterday.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)
                && calYesterday.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR)) {
            pass_date = "Yesterday";
        } else {
            // Writes the date as local ISO text and reformats it in the same zone, so the shown
            // day is the local calendar day, such as "Mar 05, " followed by the year, with the
            // month name in the device language.
            pass_date = reformatDateNullSafe(formatIsoTimestamp(min2days), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM dd, yyyy");
        }
        return pass_date;

    }

    /**
     * Chooses by elapsed time, not calendar day: 24 hours or more shows "MMM dd, yyyy", anything
     * shorter, including a future time, shows only "h:mm a". A moment 23 hours ago on the previous
     * day therefore shows just its time.
     */
    public static final String formatPastDate(Date min2days1) {
        long different;
        String pass_date;
        timber.log.Timber.d("Date22 " + min2days1);
        pass_date = "";
        timber.log.Timber.d("Date pass " + min2days1);

        final Date date = new Date();
        timber.log.Timber.d("Date current " + date);

        different = date.getTime() - min2days1.getTime();

        timber.log.Timber.d("Date diff " + different);

        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(different);
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(different);
        long diffHours = TimeUnit.MILLISECONDS.toHours(different);
        long diffDays = TimeUnit.MILLISECONDS.toDays(different);

        timber.log.Timber.d("Day=" + diffDays + ", Hour=" + diffHours + ", Minute=" + diffMinutes + ", Second=" + diffSeconds);

        if (diffDays >= 1) {
            pass_date = reformatDateNullSafe(formatIsoTimestamp(min2days1), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM dd, yyyy");
        } else {
            pass_date = reformatDateNullSafe(formatIsoTimestamp(min2days1), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a");
        }

        return pass_date;

    }

    /**
     * Reads "yyyy-MM-dd" as local midnight, so the difference counts from the start of that day:
     * today's date read at 10:00 gives "10 hours ago". Months are taken as 30 days and years as
     * 365. A date later than now gives a negative difference, which takes the first branch. A
     * parse failure returns null.
     */
    public final String formatTimeAgo(String dateString) {
        String timeAgo;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = format.parse(dateString);
            long different = new Date().getTime() - date.getTime();

            long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(different);
            long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(different);
            long diffHours = TimeUnit.MILLISECONDS.toHours(different);
            long diffDays = TimeUnit.MILLISECONDS.toDays(different);

            // The branches are checked from the smallest unit up; within seven days or more the
            // check runs from years down. 10 days gives "1 week ago", 45 days "1 month ago", and
            // 400 days "1 year ago".
            if (diffSeconds < 60) {
                timeAgo = diffSeconds == 1 ? diffSeconds + " second ago" : diffSeconds + " seconds ago";
            } else if (diffMinutes < 60) {
                timeAgo = diffMinutes == 1 ? diffMinutes + " minute ago" : diffMinutes + " minutes ago";
            } else if (diffHours < 24) {
                timeAgo = diffHours == 1 ? diffHours + " hour ago" : diffHours + " hours ago";
            } else if (diffDays >= 7) {
                if (diffDays >= 365) {
                    long years = diffDays / 365;
                    timeAgo = years == 1 ? years + " year ago" : years + " years ago";
                } else if (diffDays >= 30) {
                    long months = diffDays / 30;
                    timeAgo = months == 1 ? months + " month ago" : months + " months ago";
                } else {
                    long weeks = diffDays / 7;
                    timeAgo = weeks == 1 ? weeks + " week ago" : weeks + " weeks ago";
                }
            } else {
                timeAgo = diffDays == 1 ? diffDays + " day ago" : diffDays + " days ago";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            timeAgo = null;
        }
        return timeAgo;
    }

    /**
     * Splits a whole number of seconds into hours, minutes and seconds. "45" gives "45s", "125"
     * gives "2m 5s", and "3725" gives "1h 2m" because seconds are dropped once there is an hour.
     * Text that is not an integer, including null, gives "0s".
     */
    public final String formatSecondsDuration(String seconds) {
        try {
            int totalSeconds = Integer.parseInt(seconds);
            int hours = 0;
            int minutes;
            if (totalSeconds >= 60) {
                minutes = totalSeconds / 60;
                totalSeconds %= 60;
                if (minutes >= 60) {
                    hours = minutes / 60;
                    minutes %= 60;
                }
            } else {
                minutes = 0;
            }
            if (hours == 0) {
                return minutes == 0 ? totalSeconds + "s" : minutes + "m " + totalSeconds + "s";
            }
            return hours + "h " + minutes + "m";
        } catch (Exception e) {
            return "0s";
        }
    }

    /**
     * Formats the time of day as "HH:mm:ss" in the device zone; formatTime24 below does exactly
     * the same, and either returns "" on any exception.
     */
    public final String formatTime24Value(Date date) {
        String newstr;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            newstr = sdf1.format(date);

        } catch (Exception ex) {
            newstr = "";
            ex.printStackTrace();
        }
        return newstr;
    }

    public final String formatTime24(Date date) {
        String newstr;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            newstr = sdf1.format(date);

        } catch (Exception ex) {
            newstr = "";
            ex.printStackTrace();
        }
        return newstr;
    }

    /**
     * Parses and formats in the device zone, so the output repeats the clock digits of the text:
     * "T14:05:09.123Z" gives "14:05:09". A parse failure returns "".
     */
    public static final String formatIsoAsTime24(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        try {
            Date d1 = dateFormat.parse(dateString);
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            return sdf1.format(d1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the text as UTC and shows it in the device zone, so "T14:05:00.000Z" gives "3:05 PM"
     * on a UTC+1 device.
     */
    public static final String formatIsoAsTime12hUtc(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = dateFormat.parse(dateString);
            SimpleDateFormat newDateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            return newDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both steps use the device zone, so "T14:05:00.000Z" gives "2:05 PM" on every device.
     */
    public final String formatIsoAsTime12hLocal(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        try {
            Date date = dateFormat.parse(dateString);
            SimpleDateFormat newDateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            return newDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes value as "dd-MM-yy" in the device zone; any exception returns "".
     */
    public final String formatDateShortDashed(Date value) {
        String newstr;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH);
            newstr = sdf1.format(value);
        } catch (Exception ex) {
            newstr = "";
            ex.printStackTrace();
        }
        return newstr;
    }

    /**
     * Today's date in the device zone; currentDateShortDashedGmt below uses the GMT date, which
     * can differ near midnight.
     */
    public final String currentDateDashedLocal() {
        String newstr;
        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH);
            newstr = dateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            newstr = "";
            ex.printStackTrace();
        }
        return newstr;
    }

    public static final String currentDateShortDashedGmt() {
        final Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        String getCurrentDate = dateFormat.format(calendar.getTime());
        timber.log.Timber.d("getCurrentDate " + getCurrentDate);
        return getCurrentDate;
    }

    /**
     * The current GMT date as eight digits, year first, so these strings sort in date order.
     */
    public static final String currentDateCompact() {
        final Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        String getCurrentDate = dateFormat.format(calendar.getTime());
        timber.log.Timber.d("getCurrentDate " + getCurrentDate);
        return getCurrentDate;
    }

    /**
     * Reads "dd MMM yy" and returns just the English month abbreviation, such as "Mar"; text that
     * does not parse gives "".
     */
    public final String extractMonthName(String fromDateDisplay) {
        String dueDate = "";
        try {
            Date selectedFromDate;

            final SimpleDateFormat format;
            format = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
            selectedFromDate = format.parse(fromDateDisplay);

            SimpleDateFormat format2 = new SimpleDateFormat("MMM", Locale.ENGLISH);
            dueDate = "" + format2.format(selectedFromDate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dueDate;
    }

    /**
     * Divides by 60,000, 3,600,000 and 86,400,000, so diffInSeconds is treated as milliseconds:
     * 5,400,000 gives "1 hr 30 mins". Anything under 60,000 gives "". The day and minute-only
     * forms end with a space.
     */
    public static final String formatElapsedMinutes(long diffInSeconds) {
        long different = diffInSeconds;
        String time = "";

        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        System.out.println("different elapsedDays : " + elapsedDays);
        System.out.println("different elapsedHours : " + elapsedHours);
        System.out.println("different elapsedMinutes : " + elapsedMinutes);

        if (elapsedDays > 0) {
            time = elapsedDays + " d " + elapsedHours + "hr " + elapsedMinutes + "mins ";
        } else if (elapsedHours > 0) {
            time = elapsedHours + " hr " + elapsedMinutes + " mins";
        } else if (elapsedMinutes > 0) {
            time = elapsedMinutes + " mins ";
        }
        return time;
    }

    /**
     * Both steps use the device zone, so the date digits of the text carry over unchanged, unlike
     * formatIsoAsDayMonthYearUtc, which reads the text as UTC.
     */
    public static final String formatIsoAsDayMonthYearLocal(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

        try {
            Date date = dateFormat.parse(dateString);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            timber.log.Timber.d("UTCFormat date  " + date);
            return targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads ctDateString as epoch milliseconds and formats it in the device zone, so "0" gives the
     * epoch's local date and time. Text that is not a long gives "".
     */
    public final String formatMillisDateTime(String ctDateString) {
        String strdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.ENGLISH);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ctDateString));

            return dateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strdate;
    }

    /**
     * Same route as formatMillisDateTime with the "dd MMM yy" pattern; text that is not a long
     * gives "".
     */
    public final String formatMillisShortDate(String ctDateString) {
        String strdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ctDateString));

            return dateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strdate;
    }

    /**
     * Formats epoch-millisecond text with any pattern in the device zone; an invalid pattern or
     * non-numeric text is caught and gives "".
     */
    public static final String formatMillisWithPattern(String ctDateString, String format) {
        String strdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ctDateString));

            return dateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strdate;
    }

    /**
     * Like formatMillisWithPattern but in GMT, so "0" with "HH:mm" gives "00:00" on every device.
     */
    public final String formatMillisWithPatternGmt(String ctDateString, String format) {
        String strdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ctDateString));

            return dateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strdate;
    }

    /**
     * Reads "dd MMM yy" and writes "MMM yyyy", expanding the two-digit year, so day 05 of March
     * gives "Mar" followed by the four-digit year; a failure gives "".
     */
    public static final String extractMonthYear(String fromDateDisplay) {
        String dueDate = "";
        try {
            Date selectedFromDate;

            final SimpleDateFormat format;
            format = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
            selectedFromDate = format.parse(fromDateDisplay);

            SimpleDateFormat format2 = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
            dueDate = "" + format2.format(selectedFromDate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dueDate;
    }

    /**
     * Formats epoch-millisecond text as a twelve-hour device-zone time, such as "9:05 PM"; text
     * that is not a long gives "".
     */
    public static final String formatMillisTime12h(String ctDateString) {
        String strdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ctDateString));

            return dateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strdate;
    }

    /**
     * Writes value as "dd-MM-yyyy" in the device zone, the form parseDashedDate reads back; any
     * exception returns "".
     */
    public final String formatDateDashed(Date value) {
        String date_from_display = "";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        try {
            date_from_display = dateFormatter.format(value);
            return date_from_display;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A twelve-hour device-zone time with an English AM or PM marker; any exception returns "".
     */
    public static final String formatTime12h(Date min2days1) {
        String formatted;
        try {
            formatted = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(min2days1);
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * "dd MMM, yy" in the device zone, with a comma before the two-digit year; any exception
     * returns "".
     */
    public final String formatDateWithComma(Date min2days1) {
        String formatted;
        try {
            formatted = new SimpleDateFormat("dd MMM, yy", Locale.ENGLISH).format(min2days1);
        } catch (Exception e) {
            e.printStackTrace();
            formatted = "";
        }
        return formatted;
    }

    /**
     * startOfDay and endOfDay append a time to this output and parse it with "dd MMM yy HH:mm:ss",
     * so this pattern must stay "dd MMM yy" for them to work.
     */
    public static final String formatDayMonthYearShort(Date value) {
        String date_from_display = "";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        try {
            date_from_display = dateFormatter.format(value);
            return date_from_display;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Produces the same text as formatDayMonthYearShort; the formatDate(Date) and
     * formatDisplayDate aliases forward here.
     */
    public static final String formatShortDate(Date value) {
        String date_from_display = "";
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        try {
            date_from_display = dateFormatter.format(value);
            return date_from_display;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Date only, as "yyyy-MM-dd" in the device zone; any exception returns "".
     */
    public final String formatIsoDate(Date dateColumn) {
        String strdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            strdate = dateFormat.format(dateColumn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strdate;
    }

    /**
     * Returns "" for null or empty input before any parsing, and "" again when the text does not
     * match the input pattern. The input is read with English names, but the output follows the
     * device language; both steps use the device zone, so the wall time does not shift.
     */
    @SuppressLint("SimpleDateFormat")
    public static final String reformatDateNullSafe(String strString, String yyyy_mm_ddTHh_mm_ssZPattern, String patternideal) {
        if (strString == null || strString.length() == 0) {
            return "";
        }
        SimpleDateFormat yyyyMmDdPattern = new SimpleDateFormat(yyyy_mm_ddTHh_mm_ssZPattern, Locale.ENGLISH);
        Date date = null;
        try {
            date = yyyyMmDdPattern.parse(strString);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(patternideal);
        String dateStr1 = dateFormat.format(date);
        return dateStr1;
    }

    /**
     * Same conversion as reformatDateNullSafe but with no empty-input check and with both patterns
     * in the device language; an empty string fails to parse and gives "".
     */
    @SuppressLint("SimpleDateFormat")
    public static final String reformatDate(String strString, String yyyy_mm_ddTHh_mm_ssZPattern, String patternideal) {
        SimpleDateFormat yyyyMmDdPattern = new SimpleDateFormat(yyyy_mm_ddTHh_mm_ssZPattern);
        Date date = null;
        String dateStr1 = "";
        try {

            date = yyyyMmDdPattern.parse(strString);
            SimpleDateFormat dateFormat = new SimpleDateFormat(patternideal);
            dateStr1 = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr1;
    }

    /**
     * Catches every exception, so an invalid pattern as well as unmatched text gives null.
     */
    public final Date parseDateOrNull(String start_date4, String pattern) {
        Date ctParsedDate = null;
        try {

            SimpleDateFormat dateFormat7 = new SimpleDateFormat(pattern, Locale.ENGLISH);
            ctParsedDate = dateFormat7.parse(start_date4);
        } catch (Exception e) {
            ctParsedDate = null;
        }
        return ctParsedDate;
    }

    /**
     * Parses in GMT and formats in the device zone and language, so the text is converted from UTC
     * to local time: with "HH:mm" both ways, "14:05" becomes "15:05" on a UTC+1 device. A parse
     * failure returns "".
     */
    @SuppressLint("SimpleDateFormat")
    public static final String convertDateFormat(String getRequiredDate, String initialFormat, String newFormat) {

        timber.log.Timber.d("getRequiredDate value " + getRequiredDate);

        SimpleDateFormat formatter = new SimpleDateFormat(initialFormat, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        String convertTime = "";
        try {
            date = formatter.parse(getRequiredDate);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(newFormat);
            convertTime = simpleDateFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        timber.log.Timber.d("convert time: " + convertTime);
        return convertTime;
    }

    /**
     * Converts "HH:mm:ss" to twelve-hour form with an English AM or PM marker: "18:30:00" gives
     * "6:30 PM" and "00:15:00" gives "12:15 AM". A parse failure returns "".
     */
    public static final String convertTime24To12(String get_time) {
        timber.log.Timber.d("getDisplayShiftTime " + get_time);

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        String required_time = "";
        try {
            Date date = sdf2.parse(get_time);
            sdf2 = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            required_time = sdf2.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        timber.log.Timber.d("getDisplayShiftTime required_time " + required_time);
        timber.log.Timber.d(required_time);
        return required_time;
    }

    // The names the callers use for the members above.
    public static Date parseIsoDateDefault(String date) { return parseIsoDateDefaultZone(date); }
    /**
     * formatIsoDateDaysAgo is an instance method, so this and every other forwarder that goes
     * through INSTANCE need the single instance.
     */
    public static String formatDateDaysBefore(int days) { return INSTANCE.formatIsoDateDaysAgo(days); }
    /**
     * Reads the text in the device zone, while parseServerDate further down reads it as GMT, so
     * the two give instants that differ by the device offset.
     */
    public static Date parseDate(String date) { return INSTANCE.parseIsoDate(date); }
    public static String formatDate(Date date) { return formatShortDate(date); }
    public static String formatDisplayDate(Date date) { return formatShortDate(date); }
    public static String getCurrentDate() { return currentDayMonthYear(); }
    public static String getCurrentDisplayDate() { return currentDayMonthYear(); }
    public static String getDateAfterDays(int days) { return formatDateOffsetDays(days); }
    /**
     * Steps the calendar day back by one, while yesterdayShortString subtracts exactly 24 hours.
     */
    public static String getYesterdayDate() { return formatDateOffsetDays(-1); }
    /**
     * This overload is picked when the argument's static type is String; a Date argument picks the
     * other formatDate, and both return the "dd MMM yy" form.
     */
    public static String formatDate(String isoDate) { return formatIsoAsShortDate(isoDate); }
    public static String formatTime(Date date) { return formatTime12h(date); }
    public static Date nowDate() { return now(); }
    public static Date getNow() { return now(); }
    public static Date getNowDate() { return now(); }
    public static Date getCurrentIsoGmtDate() { return currentIsoGmtDate(); }
    public static long getCurrentMillis() { return currentMillis(); }
    public static long getCurrentTimeMillis() { return currentMillis(); }
    public static long getCurrentTimestamp() { return currentMillis(); }
    public static long getCurrentSyncTimestamp() { return currentMillis(); }
    /**
     * A null date gives 0 rather than an exception, through dateToMillis.
     */
    public static long toTimestamp(Date date) { return INSTANCE.dateToMillis(date); }
    public static long timeDifferenceMillis(Date start, Date end) { return millisDifference(start, end); }
    public static int parseSecondField(String time) { return INSTANCE.extractSecondField(time); }
    public static String timeAgo(String date) { return INSTANCE.formatTimeAgo(date); }
    public static String formatCallDuration(String seconds) { return INSTANCE.formatSecondsDuration(seconds); }
    public static String formatDurationWithEndDate(Date start, Date end) { return INSTANCE.formatNextDateDuration(start, end); }
    public static String changeDateFormat(String date, String from, String to) { return convertDateFormat(date, from, to); }
    public static String convertDateTimeFormat(String date, String from, String to) { return convertDateFormat(date, from, to); }
    public static String formatISO(Date date) { return formatIsoTimestamp(date); }
    public static String formatDateIso(Date date) { return INSTANCE.formatIsoDate(date); }
    public static Date parseServerDate(String date) { return parseIsoGmtDate(date); }
    public static String getDisplayDate(Date date) { return formatDayLabel(date); }
    public static Date getDate30DaysAgo() { return INSTANCE.dateThirtyDaysAgo(); }
    public static Date getLast30DaysDate() { return INSTANCE.dateThirtyDaysAgo(); }
    public static Date getDate15DaysAgo() { return dateFifteenDaysAgo(); }
    public static Date getLast15DaysDate() { return dateFifteenDaysAgo(); }
    /**
     * Returns local midnight today, unlike the getNow aliases, which keep the current time of day.
     */
    public static Date getTodayDate() { return startOfTodayLocalDate(); }
    public static Date getDateDaysBefore(int days) { return dateDaysAgo(days); }
    public static Date getDateDaysAgo(int days) { return dateDaysAgo(days); }
    public static int getDayOfMonth(String date) { return INSTANCE.extractDayOfMonthIso(date); }
    public static String formatDateTime(String date) { return formatIsoAsDateTime12h(date); }
    /**
     * Reads the text as UTC and shows the date in the device zone, so the day can differ from the
     * digits in the text.
     */
    public static String formatMeetingDate(String date) { return INSTANCE.formatIsoAsDayMonthYearUtc(date); }
    /**
     * Reads the text as UTC and shows the time in the device zone.
     */
    public static String formatMeetingTime(String date) { return formatIsoAsTime12hUtc(date); }

    /** DateUtils.DateFormatter.now() and .currentMillis(), as two Kotlin callers name them. */
    public static final class DateFormatter {
        public static long currentMillis() { return DateUtils.currentMillis(); }
        public static Date now() { return DateUtils.now(); }
    }
}
