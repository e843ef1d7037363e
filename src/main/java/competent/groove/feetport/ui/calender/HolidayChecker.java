/*
 * Decides whether an ISO date string is a holiday by checking it against a list of holiday
 * calendar entries. isHoliday walks the list in order. A specific-date entry is matched by text, a
 * day-label entry by its repeat rule, and a weekday entry by finding that weekday's first date in
 * the month with getFirstWeekdayDate and then stepping whole weeks with shiftWeeks. All matches
 * are case-insensitive string comparisons, so computed dates are written in the same ISO pattern
 * that shiftWeeks parses. The class holds no state, and failures are logged and count as no
 * holiday.
 */
package competent.groove.feetport.ui.calender;

import android.annotation.SuppressLint;

import competent.groove.feetport.data.db.model.HolidayCalendar;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class HolidayChecker {
    /**
     * Holds no state; every method here is static, so calls made through INSTANCE resolve to the
     * static methods.
     */
    public static final HolidayChecker INSTANCE = new HolidayChecker();

    private HolidayChecker() {}

    /**
     * Returns at the first entry that matches, so entry order only decides which rule fires, not
     * the answer; a null list or a null entry throws into the outer catch and gives false.
     */
    public static boolean isHoliday(String date, RealmList<HolidayCalendar> holidaysList) {
        try {
            for (int i = 0; i < holidaysList.size(); i++) {

                Timber.d("is_holiday  " + holidaysList.get(i).getTtype());

                // The specific-date test is keyed on etype and runs before any ttype check, so
                // such an entry is never read as a weekday rule.
                if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getSpecificLabel(), true)) {

                    String specificDate = holidaysList.get(i).getS_date();
                    Timber.d("is_holiday specific date  " + specificDate + " date " + date);
                    // Plain text equality, so s_date must be stored in exactly the same string
                    // form as date, including the time part, to match.
                    if (StringsKt.equals(date, specificDate, true)) {
                        return true;
                    }
                } else if (!(StringsKt.equals(holidaysList.get(i).getTtype(), "Sunday", true)
                        || StringsKt.equals(holidaysList.get(i).getTtype(), "Monday", true)
                        || StringsKt.equals(holidaysList.get(i).getTtype(), "Tuesday", true)
                        || StringsKt.equals(holidaysList.get(i).getTtype(), "Wednesday", true)
                        || StringsKt.equals(holidaysList.get(i).getTtype(), "Thursday", true)
                        || StringsKt.equals(holidaysList.get(i).getTtype(), "Friday", true)
                        || StringsKt.equals(holidaysList.get(i).getTtype(), "Saturday", true))) {
                    // Entries that are not tied to a weekday
                    if (StringsKt.equals(holidaysList.get(i).getTtype(), RepeatLabels.INSTANCE.getDayLabel(), true)) {

                        // A day-label entry marked every makes each date a holiday, without
                        // looking at date at all.
                        if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getEveryLabel(), true)) {

                            return true;

                        } else if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getLastLabel(), true)) {
                            // A date that cannot be parsed throws here, outside the inner try,
                            // which ends the whole scan through the outer catch.
                            int month = getMonthOfDate(date);

                            String requiredDate = INSTANCE.getLastDateOfMonth(month);

                            if (StringsKt.equals(date, requiredDate, true)) {

                                return true;
                            }
                        } else {
                            try {
                                // A non-numeric etype throws NumberFormatException into the inner
                                // catch, so only this entry is skipped and the loop goes on with
                                // the next one.
                                int week = Integer.parseInt(holidaysList.get(i).getEtype());

                                int month = getMonthOfDate(date);

                                String requiredDate = INSTANCE.getSpecificDate(week, month);
                                if (StringsKt.equals(date, requiredDate, true)) {
                                    return true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // An unparseable date gives an empty name, which equals no weekday ttype, so
                    // this entry never matches.
                    String day = INSTANCE.getDayName(date);

                    Timber.d("is_holiday  day " + day);
                    if (StringsKt.equals(day, holidaysList.get(i).getTtype(), true)) {
                        Timber.d("is_holiday  etype " + holidaysList.get(i).getEtype());
                        if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getEveryLabel(), true)) {
                            return true;
                        } else if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getFirstLabel(), true)) {
                            // The helper returns the ISO text that date is written in. A null
                            // result never equals a non-null date.
                            String requiredDate = INSTANCE.getFirstWeekdayDate(date, day);
                            Timber.d("is_holiday  date " + date + "  required_date  " + requiredDate);

                            if (StringsKt.equals(date, requiredDate, true)) {
                                return true;
                            }
                        } else if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getSecondLabel(), true)
                                || StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getThirdLabel(), true)
                                || StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getFourthLabel(), true)
                                || StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getFifthLabel(), true)) {

                            String etype = holidaysList.get(i).getEtype();
                            // Maps the label to the number of weeks after the first occurrence:
                            // second gives 1, third 2, fourth 3, and fifth (the only remaining
                            // case) 4.
                            int weeks = StringsKt.equals(etype, RepeatLabels.INSTANCE.getSecondLabel(), true) ? 1
                                    : StringsKt.equals(etype, RepeatLabels.INSTANCE.getThirdLabel(), true) ? 2
                                    : StringsKt.equals(etype, RepeatLabels.INSTANCE.getFourthLabel(), true) ? 3 : 4;
                            // Example: Tuesday 2024-03-19 with third. The first Tuesday is March
                            // 5, two weeks later is March 19, so it matches. A fifth in a month
                            // with only four such weekdays lands in the next month and never
                            // matches.
                            String requiredDate = shiftWeeks(INSTANCE.getFirstWeekdayDate(date, day), weeks, false);
                            Timber.d("is_holiday  date " + date + "  required_date  " + requiredDate);

                            if (StringsKt.equals(date, requiredDate, true)) {
                                return true;
                            }
                        } else if (StringsKt.equals(holidaysList.get(i).getEtype(), RepeatLabels.INSTANCE.getLastLabel(), true)) {

                            // Steps up to four weeks but stops in the month. Example: from Tuesday
                            // March 5, 2024 it goes to 12, 19 and 26, then April 2 leaves March,
                            // so the result is March 26, the last Tuesday.
                            String requiredDate = shiftWeeks(INSTANCE.getFirstWeekdayDate(date, day), 4, true);

                            Timber.d("is_holiday  date " + date + "  required_date  " + requiredDate);
                            if (StringsKt.equals(date, requiredDate, true)) {
                                return true;
                            }
                        }
                    }
                }
                Timber.d("is_holiday  end ");
            }

        } catch (Exception e) {
            // Any failure ends the scan, so entries after the failing one are never checked.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the parsed date's Calendar.DAY_OF_WEEK (Sunday 1 through Saturday 7) to the English
     * names that the entries' ttype and getFirstWeekdayDate compare against. If parsing throws,
     * the name stays empty.
     */
    public static final String getDayName(String dateString) {
        String name = "";
        try {
            Date date = DateUtils.INSTANCE.parseIsoDateDefault(dateString);

            Calendar c = Calendar.getInstance();             // this takes current date
            c.setTime(date);
            switch (c.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    name = "Sunday";
                    break;
                case Calendar.MONDAY:
                    name = "Monday";
                    break;
                case Calendar.TUESDAY:
                    name = "Tuesday";
                    break;
                case Calendar.WEDNESDAY:
                    name = "Wednesday";
                    break;
                case Calendar.THURSDAY:
                    name = "Thursday";
                    break;
                case Calendar.FRIDAY:
                    name = "Friday";
                    break;
                case Calendar.SATURDAY:
                    name = "Saturday";
                    break;
                default:
                    name = "";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns the first date in date's month whose weekday is week_day, at date's time of day, in
     * the same ISO text as date. Returns null if anything throws, including a null date. An
     * unknown week_day leaves the offset at 0 and gives the 1st.
     */
    @SuppressLint("SimpleDateFormat")
    public static final String getFirstWeekdayDate(String date, String week_day) {
        String simple_date = null;
        try {
            Objects.requireNonNull(date);
            int month = getMonthOfDate(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(DateUtils.INSTANCE.parseIsoDateDefault(date));
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            cal.set(Calendar.MONTH, month);
            // Moves to the 1st so the offset below counts days from the start of the month, while
            // the time of day from date is kept.
            cal.set(Calendar.DAY_OF_MONTH, 1); //For first date of month

            // Offset from the weekday of the 1st to the wanted weekday, in the range -6 to 6.
            int i = 0;

            if (StringsKt.equals(week_day, "Sunday", true)) {
                i = 1 - cal.get(Calendar.DAY_OF_WEEK);
            } else if (StringsKt.equals(week_day, "Monday", true)) {
                i = 2 - cal.get(Calendar.DAY_OF_WEEK);
            } else if (StringsKt.equals(week_day, "Tuesday", true)) {
                i = 3 - cal.get(Calendar.DAY_OF_WEEK);
            } else if (StringsKt.equals(week_day, "Wednesday", true)) {
                i = 4 - cal.get(Calendar.DAY_OF_WEEK);
            } else if (StringsKt.equals(week_day, "Thursday", true)) {
                i = 5 - cal.get(Calendar.DAY_OF_WEEK);
            } else if (StringsKt.equals(week_day, "Friday", true)) {
                i = 6 - cal.get(Calendar.DAY_OF_WEEK);
            } else if (StringsKt.equals(week_day, "Saturday", true)) {
                i = 7 - cal.get(Calendar.DAY_OF_WEEK);
            }

            Timber.d("getEveryFirst day " + i);

            // A negative offset means the wanted weekday falls earlier in the week than the 1st,
            // so its first occurrence is in the next week. Example: March 1, 2024 is Friday (6),
            // and for Tuesday 3 - 6 = -3, plus 7 is 4, which gives March 5. The result is always 0
            // to 6 days after the 1st.
            if (i < 0) {
                cal.add(Calendar.DATE, i + 7);
            } else {
                cal.add(Calendar.DATE, i);
            }


            // Uses the same pattern that shiftWeeks parses, so this output can be passed straight
            // to it.
            simple_date = outputFormat.format(cal.getTime());

            Timber.d("getEveryFirst " + simple_date);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return simple_date;
    }

    /**
     * Works on the current year, not on the year of any date being checked, with month 0-based as
     * Calendar.MONTH.
     */
    public static final String getLastDateOfMonth(int month) {
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before the month so that a current day such as 31 cannot roll a
        // shorter month over into the next one.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);

        // Number of days in that month of the current year; for example, month 1 (February) in a
        // leap year gives 29.
        int last_day = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        Timber.d("getLastDateOfMonth  last_day  " + last_day);

        // This second calendar only logs the weekday of the month's last day and has no effect on
        // the return value.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        Timber.d("getLastDateOfMonth  lastDay  " + cal.get(Calendar.DAY_OF_WEEK));

        // Passes the day count as the day of the month, so the result is whatever getSpecificDate
        // returns for the last day.
        return getSpecificDate(last_day, month);
    }

    // Only logs the computed date; the returned value is always empty.
    @SuppressLint("SimpleDateFormat")
    public static final String getSpecificDate(int day, int month) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DATE, day);
            Timber.d("getSpecificDate day " + day + " month " + month + " date " + outputFormat.format(cal.getTime()));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns Calendar's 0-based month (January is 0), the form expected by getFirstWeekdayDate
     * and getLastDateOfMonth. Parse failures are passed on to the caller.
     */
    private static int getMonthOfDate(String date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.INSTANCE.parseIsoDateDefault(date));
        return cal.get(Calendar.MONTH);
    }

    /**
     * Adds whole weeks to firstDate. With stayInMonth set it stops at the last week still in the
     * starting month, and without it it may cross into the next month.
     */
    @SuppressLint("SimpleDateFormat")
    public static String shiftWeeks(String firstDate, int weeks, boolean stayInMonth) {
        // A null from a failed getFirstWeekdayDate passes straight through, so isHoliday then
        // compares against null and finds no match.
        if (firstDate == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            // Text in any other pattern fails to parse and gives null from the catch.
            cal.setTime(format.parse(firstDate));
            int month = cal.get(Calendar.MONTH);
            for (int w = 0; w < weeks; w++) {
                cal.add(Calendar.DATE, 7);
                // Undoes the step that left the month and stops, so further weeks cannot skip past
                // the month end.
                if (stayInMonth && cal.get(Calendar.MONTH) != month) {
                    cal.add(Calendar.DATE, -7);
                    break;
                }
            }
            return format.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
