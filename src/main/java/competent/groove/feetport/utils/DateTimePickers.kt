/*
 * Shows date, date-and-time and time pickers tied to an EditText, seeded from the text already in
 * the field, and writes the user's choice back into that field in one of a few named formats. Each
 * show method reads requiredDateFormat to pick a parse pattern, fills the picker from the parsed
 * value or from the current time, builds the dialog and attaches private listener classes that
 * hold the same EditText, format name and activity. Those listeners build a fixed yyyy-MM-dd or
 * dd-MM-yyyy string from the picker fields, parse it and format it into the requested pattern. The
 * date picker also turns minDate and maxDate keywords or date strings into millisecond bounds.
 * Errors are printed and swallowed, and most paths end by calling KeyboardUtils.hideKeyboard with
 * the activity.
 */
package competent.groove.feetport.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.text.format.DateFormat
import android.view.View
import android.view.View.OnClickListener
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import com.feetport.bsnl.sfas.salesport.R
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The object has no fields, so each call builds its own dialog, views and listeners and nothing is
 * shared between calls.
 */
object DateTimePickers {
    @Suppress("KotlinConstantConditions")
    fun showDatePicker(
        et_view: View,
        requiredDateFormat: String?,
        activity: Activity?,
        minDate: String?,
        maxDate: String?
    ) {
        try {
            // Starts at the current date and time, which stays the picker's default whenever the
            // field is empty or its text fails to parse.
            val c = Calendar.getInstance()
            // Use the current date as the default date in the picker
            var mYear = c[Calendar.YEAR]
            // Calendar.MONTH is zero-based (0 to 11), which is the form DatePickerDialog expects,
            // so no adjustment is made.
            var mMonth = c[Calendar.MONTH]
            var mDay = c[Calendar.DAY_OF_MONTH]
            // The cast requires et_view to be an EditText; a ClassCastException here falls to the
            // outer catch and no dialog is shown.
            if ((et_view as EditText).text.isNotEmpty()) {
                try {
                    Timber.d(
                        "dateformat getRequiredDate  required_date gettext  " +
                            "" + et_view.getText()
                    )
                    var d: Date? = null
                    // The String? equals extension returns false for a null format, so null,
                    // "DD-MM-YYYY" and any unknown name all parse with dd-MM-yyyy; only "D-M-YY"
                    // uses the unpadded d-M-y pattern.
                    val format1 =
                        if (requiredDateFormat.equals("DD-MM-YYYY", ignoreCase = true)) {
                            SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                        } else {
                            if (requiredDateFormat.equals("D-M-YY", ignoreCase = true)) {
                                SimpleDateFormat("d-M-y", Locale.ENGLISH)
                            } else {
                                SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                            }
                        }
                    try {
                        // A ParseException is caught just below, leaving mYear, mMonth and mDay at
                        // today's values.
                        d = format1.parse("" + et_view.getText())
                        Timber.d("dateformat getRequiredDate  required_date d $d")
                        // Formatting and reparsing through dd-MM-yyyy keeps only the calendar day,
                        // so d1 is midnight of the parsed date whichever input pattern was used.
                        val newFormat1 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                        val new_date = newFormat1.format(d)
                        Timber.d("dateformat getRequiredDate  required_date new_date $new_date")
                        val d1 = newFormat1.parse(new_date)
                        Timber.d("dateformat getRequiredDate  required_date d1 $d1")
                        c.time = d1
                        mYear = c[Calendar.YEAR]
                        mMonth = c[Calendar.MONTH]
                        mDay = c[Calendar.DAY_OF_MONTH]
                        Timber.d("dateformat getRequiredDate  required_date mYear $mYear")
                        Timber.d("dateformat getRequiredDate  required_date mMonth $mMonth")
                        Timber.d("dateformat getRequiredDate  required_date mDay $mDay")
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Create a new instance of DatePickerDialog
            val datePickerDialog =
                DatePickerDialog(
                    activity!!,
                    DatePickerDateSetListener(requiredDateFormat, et_view, activity),
                    mYear,
                    mMonth,
                    mDay
                )
            // The activity!! in the constructor call above smart-casts activity to non-null from
            // here on; a null activity throws there and the outer catch ends the call before
            // anything is shown.
            datePickerDialog.setOnCancelListener(DatePickerCancelListener(activity))
            // minDate and maxDate take a keyword such as "today" or a date string
            if (minDate != null) {
                try {
                    // Defaults to now, so an unparsable minDate string still restricts the picker
                    // to today onward rather than leaving it open.
                    var minVal: Long = System.currentTimeMillis()
                    if (minDate.equals("today", ignoreCase = true)) {
                        minVal = System.currentTimeMillis()
                    } else if (minDate.equals("yesterday", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // Subtracting one day through DAY_OF_YEAR rolls back across month and year
                        // edges.
                        calendar.add(Calendar.DAY_OF_YEAR, -1)
                        minVal = calendar.timeInMillis
                    } else if (minDate.equals("this_week", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // Moves to the locale's first day of the week within the current week; the
                        // time of day stays at the current time, as in the other minimum keywords.
                        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
                        minVal = calendar.timeInMillis
                    } else if (minDate.equals("this_month", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // Keeps today's hour and minute; only the day changes to the first of this
                        // month.
                        calendar[Calendar.DAY_OF_MONTH] = 1
                        minVal = calendar.timeInMillis
                    } else if (minDate.equals("last_month", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // Going to day 1 and back one day lands on the last day of the previous
                        // month, and setting day 1 again gives that month's first day; for
                        // example, day 15 of month index 4 becomes day 1 of month index 3.
                        calendar[Calendar.DAY_OF_MONTH] = 1
                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                        calendar[Calendar.DAY_OF_MONTH] = 1
                        minVal = calendar.timeInMillis
                    } else if (minDate.equals("this_year", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // Day 1 of the year is the first of January in the current year.
                        calendar[Calendar.DAY_OF_YEAR] = 1
                        minVal = calendar.timeInMillis
                    } else {
                        try {
                            val calendar = Calendar.getInstance()
                            // Any string that is not a keyword goes to DateUtils.parseDashedDate;
                            // if that throws, the empty catch keeps minVal at the current time.
                            calendar.time = DateUtils.parseDashedDate(minDate)
                            minVal = calendar.timeInMillis
                        } catch (e: Exception) {
                        }
                    }
                    // Applied only when minDate is non-null; a null minDate leaves the picker
                    // unbounded below.
                    datePickerDialog.datePicker.minDate = minVal
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (maxDate != null) {
                try {
                    // Defaults to now, so an unparsable maxDate string caps the picker at today.
                    var maxVal: Long = System.currentTimeMillis()
                    if (maxDate.equals("today", ignoreCase = true)) {
                        maxVal = System.currentTimeMillis()
                    } else if (maxDate.equals("tomorrow", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        // Every maximum except "today" is pushed to 23:59:59 so the whole last day
                        // stays selectable.
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        maxVal = calendar.timeInMillis
                    } else if (maxDate.equals("this_week", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // Sets Monday of the week Calendar resolves, then adds 6 days to reach the
                        // Sunday that follows it.
                        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                        calendar.add(Calendar.DAY_OF_WEEK, 6)
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        maxVal = calendar.timeInMillis
                    } else if (maxDate.equals("this_month", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // getActualMaximum gives the real last day of this month, 28 to 31
                        // depending on month and year.
                        calendar[Calendar.DAY_OF_MONTH] =
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        maxVal = calendar.timeInMillis
                    } else if (maxDate.equals("next_month", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // The month is added before the last day is looked up, so the bound is the
                        // final day of next month even when today is the 31st.
                        calendar.add(Calendar.MONTH, 1)
                        calendar[Calendar.DAY_OF_MONTH] =
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        maxVal = calendar.timeInMillis
                    } else if (maxDate.equals("this_year", ignoreCase = true)) {
                        val calendar = Calendar.getInstance()
                        // getActualMaximum on DAY_OF_YEAR is 365 or 366, the last day of the
                        // current year.
                        calendar[Calendar.DAY_OF_YEAR] =
                            calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        maxVal = calendar.timeInMillis
                    } else {
                        try {
                            val calendar = Calendar.getInstance()
                            // As for minDate, a failed parse leaves maxVal at the current time.
                            calendar.time = DateUtils.parseDashedDate(maxDate)
                            maxVal = calendar.timeInMillis
                        } catch (e: Exception) {
                        }
                    }
                    datePickerDialog.datePicker.maxDate = maxVal
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Bounds are set before show, so the dialog opens already limited; hideKeyboard runs
            // after the dialog is up.
            datePickerDialog.show()
            KeyboardUtils.hideKeyboard(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDateTimePicker(et_view: View, requiredDateFormat: String?, activity: Activity?) {
        // Both branches inflate the same date_time_picker layout; the 24-hour branch always seeds
        // the time picker and uses DateTimeSetClickListener, while the other seeds the time only
        // on a successful parse and uses TimeFirstSetClickListener.
        val is24HourFormat = DateFormat.is24HourFormat(activity)
        var model_view: View? = null
        val alertDialog: AlertDialog
        val datePicker: DatePicker
        val timePicker: TimePicker
        val calendar: Calendar
        if (is24HourFormat) {
            // The layout must contain a DatePicker with id date_picker, a TimePicker with id
            // time_picker and views with ids date_time_cancel and date_time_set.
            model_view = View.inflate(activity, R.layout.date_time_picker, null)
            alertDialog = AlertDialog.Builder(activity).create()
            datePicker = model_view.findViewById<View>(R.id.date_picker) as DatePicker
            timePicker = model_view.findViewById<View>(R.id.time_picker) as TimePicker
            calendar = Calendar.getInstance()
            if ((et_view as EditText).text.isNotEmpty()) {
                try {
                    var d: Date? = null
                    // Null or unknown format names fall through to yyyy-MM-dd HH:mm:ss, the same
                    // string the set listener writes when no format is given.
                    val format1 =
                        if (requiredDateFormat.equals("DD-MM-YYYY HH:mm:ss", ignoreCase = true)) {
                            SimpleDateFormat("" + "dd-MM-yyyy HH:mm:ss", Locale.US)
                        } else {
                            if (requiredDateFormat.equals("DD-MM-YYYY hh:mm:ss A", ignoreCase = true)) {
                                SimpleDateFormat("" + "dd-MM-yyyy hh:mm:ss a", Locale.US)
                            } else {
                                SimpleDateFormat("" + "yyyy-MM-dd HH:mm:ss", Locale.US)
                            }
                        }
                    // A ParseException is caught by the catch at the end of this try, leaving
                    // calendar at the current time and the date picker at its own default.
                    d = format1.parse("" + et_view.getText())
                    Timber.d("dateformat getRequiredDate  required_date d $d")
                    // Round-tripping through yyyy-MM-dd HH:mm:ss keeps the value to the second, so
                    // d1 carries the parsed date and time.
                    val newFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    val new_date = newFormat1.format(d)
                    Timber.d("dateformat getRequiredDate  required_date new_date $new_date")
                    val d1 = newFormat1.parse(new_date)
                    Timber.d("dateformat getRequiredDate  required_date d1 $d1")
                    calendar.time = d1
                    // updateDate takes a zero-based month, matching Calendar.MONTH.
                    datePicker.updateDate(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs after the try, so hour and minute come from the parsed value when parsing
            // worked and from the current time otherwise; currentHour is set in the 0 to 23 range.
            timePicker.setIs24HourView(true)
            timePicker.currentHour =
                calendar[Calendar.HOUR_OF_DAY]
            timePicker.currentMinute = calendar[Calendar.MINUTE]
            // Cancel only dismisses the dialog, so the EditText keeps its old text.
            val button_done =
                model_view.findViewById<View>(R.id.date_time_cancel)
            button_done.setOnClickListener(
                DateTimeCancelClickListener(
                    alertDialog,
                    activity
                )
            )
            val button2_done =
                model_view.findViewById<View>(R.id.date_time_set)
            // The set button writes the combined date and time into et_view and dismisses the
            // dialog.
            button2_done.setOnClickListener(
                DateTimeSetClickListener(
                    datePicker,
                    timePicker,
                    requiredDateFormat,
                    et_view,
                    alertDialog,
                    activity
                )
            )
        } else {
            // The 12-hour branch; it does not call setIs24HourView, so the picker uses its own
            // default clock mode.
            model_view = View.inflate(activity, R.layout.date_time_picker, null)
            alertDialog = AlertDialog.Builder(activity).create()
            datePicker = model_view.findViewById<View>(R.id.date_picker) as DatePicker
            timePicker = model_view.findViewById<View>(R.id.time_picker) as TimePicker
            calendar = Calendar.getInstance()
            if ((et_view as EditText).text.isNotEmpty()) {
                try {
                    // Null or unknown format names keep this default pattern, mirroring the
                    // 24-hour branch.
                    var pattern = "yyyy-MM-dd HH:mm:ss"
                    val dateString = "" + et_view.getText()
                    Timber.d("dateString *******  $dateString")
                    if (requiredDateFormat.equals("DD-MM-YYYY HH:mm:ss", ignoreCase = true)) {
                        pattern = "dd-MM-yyyy HH:mm:ss"
                    } else if (requiredDateFormat.equals(
                            "DD-MM-YYYY hh:mm:ss A",
                            ignoreCase = true
                        )
                    ) {
                        pattern = "dd-MM-yyyy hh:mm:ss a"
                    }
                    val format1 = SimpleDateFormat("" + pattern, Locale.US)
                    var d: Date? = null
                    try {
                        // On a ParseException neither picker is updated, so both keep the defaults
                        // they were inflated with.
                        d = format1.parse(dateString)
                        Timber.d("dateformat getRequiredDate  required_date d $d")
                        val newFormat1 =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        val new_date = newFormat1.format(d)
                        Timber.d("dateformat getRequiredDate  required_date new_date $new_date")
                        val d1 = newFormat1.parse(new_date)
                        Timber.d("dateformat getRequiredDate  required_date d1 $d1")
                        calendar.time = d1
                        datePicker.updateDate(
                            calendar[Calendar.YEAR],
                            calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH]
                        )
                        // In this branch the time is set only after a successful parse; otherwise
                        // the time picker shows its own default.
                        timePicker.currentHour =
                            calendar[Calendar.HOUR_OF_DAY]
                        timePicker.currentMinute = calendar[Calendar.MINUTE]
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val timePickerFirstCancelClickListener =
                model_view.findViewById<View>(R.id.date_time_cancel)
            // This button gets TimeDialogCancelClickListener, which does the same dismiss and
            // hideKeyboard as the listener used in the 24-hour branch.
            timePickerFirstCancelClickListener.setOnClickListener(
                TimeDialogCancelClickListener(
                    alertDialog,
                    activity
                )
            )
            val timePickerFirstSetClickListener =
                model_view.findViewById<View>(R.id.date_time_set)
            // TimeFirstSetClickListener takes timePicker before datePicker, unlike
            // DateTimeSetClickListener's order.
            timePickerFirstSetClickListener.setOnClickListener(
                TimeFirstSetClickListener(
                    timePicker,
                    datePicker,
                    requiredDateFormat,
                    et_view,
                    alertDialog,
                    activity
                )
            )
        }
        // Both branches build model_view and alertDialog, so the dialog is shown with the inflated
        // layout either way.
        alertDialog.setView(model_view)
        alertDialog.show()
        // This method has no outer try, so a non-EditText view or a null activity at this
        // force-unwrap throws to the caller.
        KeyboardUtils.hideKeyboard(activity!!)
    }

    fun showTimePicker(et_view: View, requiredDateFormat: String?, activity: Activity?) {
        try {
            // Holds the current time as the fallback seed for the dialog.
            val mcurrentTime = Calendar.getInstance()
            var hour = mcurrentTime[Calendar.HOUR_OF_DAY]
            var minute = mcurrentTime[Calendar.MINUTE]
            if ((et_view as EditText).text.isNotEmpty()) {
                try {
                    // The prefill always parses with HH:mm, whatever requiredDateFormat names.
                    val pattern = "HH:mm"
                    var d: Date? = null
                    val format1 = SimpleDateFormat("" + pattern, Locale.US)
                    try {
                        d = format1.parse("" + et_view.getText())
                        // Only hour and minute are read back; the date part of the parsed value
                        // does not matter.
                        mcurrentTime.time = d
                        hour = mcurrentTime[Calendar.HOUR_OF_DAY]
                        minute = mcurrentTime[Calendar.MINUTE]
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The final false opens the dialog as a 12-hour clock; TimePickerTimeSetListener still
            // receives hourOfDay in 0 to 23.
            val timeDialog =
                TimePickerDialog(
                    activity,
                    TimePickerTimeSetListener(requiredDateFormat, et_view, activity),
                    hour,
                    minute,
                    false
                )
            // Cancelling the dialog only calls hideKeyboard, so the field keeps its text.
            timeDialog.setOnCancelListener(TimeDialogCancelListener(activity))
            timeDialog.show()
            // The force-unwrap is inside the try, so a null activity is printed and swallowed
            // after the dialog has already been shown.
            KeyboardUtils.hideKeyboard(activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Click handler for the 24-hour set button: it builds a yyyy-MM-dd HH:mm:ss string from both
     * pickers, converts it into the requested format, writes it to et_view and then closes the
     * dialog.
     */
    private class DateTimeSetClickListener internal constructor(
        private val datePicker: DatePicker,
        private val timePicker: TimePicker,
        private val requiredDateFormat: String?,
        private val et_view: View,
        private val alertDialog: AlertDialog,
        private val activity: Activity?
    ) : OnClickListener {
        override fun onClick(p1: View) {
            // DatePicker.month is zero-based, so month indexes below 9 are months 1 to 9 and get a
            // leading zero; month index 2 gives "03", month index 11 gives "12".
            var datepart = (datePicker.month + 1).toString()
            if (datePicker.month < 9) {
                datepart = "0" + (datePicker.month + 1)
            }
            var datepar_day = datePicker.dayOfMonth.toString()
            if (datePicker.dayOfMonth < 10) {
                datepar_day = "0" + datePicker.dayOfMonth
            }
            // currentHour is in the 0 to 23 range regardless of clock mode, so the padded hour
            // fits HH; for example 9 becomes "09" and 14 stays "14".
            var timepart_hour = "" + timePicker.currentHour
            if (timePicker.currentHour < 10) {
                timepart_hour = "0" + timePicker.currentHour
            }
            var timepart_min = "" + timePicker.currentMinute
            if (timePicker.currentMinute < 10) {
                timepart_min = "0" + timePicker.currentMinute
            }
            if (timePicker.currentMinute == 0) {
                timepart_min = "00"
            }
            if (timePicker.currentHour == 0) {
                timepart_hour = "00"
            }
            // A null or empty format writes the raw yyyy-MM-dd HH:mm:ss string; any other value
            // goes through parse and format, and unknown names reproduce that same layout.
            try {
                Timber.d("dateformat  $requiredDateFormat")
                if (requiredDateFormat != null) {
                    if (requiredDateFormat!!.isNotEmpty()) {
                        // Seconds are always "00" because the pickers offer no seconds field.
                        val date =
                            datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                        Timber.d("dateformat date $date")
                        // Locale.ENGLISH keeps digits Western and the AM/PM marker in English for
                        // the "hh:mm:ss a" pattern.
                        val newFormat1 =
                            if (requiredDateFormat!!.equals("DD-MM-YYYY HH:mm:ss", ignoreCase = true)) {
                                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
                            } else {
                                if (requiredDateFormat!!.equals(
                                        "DD-MM-YYYY hh:mm:ss A",
                                        ignoreCase = true
                                    )
                                ) {
                                    SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH)
                                } else {
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                                }
                            }
                        try {
                            val inFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                            // For month index 2, day 5, hour 14 and minute 7, the string
                            // yyyy-03-05 14:07:00 comes out as 05-03-yyyy 14:07:00 for "DD-MM-YYYY
                            // HH:mm:ss" and as 05-03-yyyy 02:07:00 PM for "DD-MM-YYYY hh:mm:ss A".
                            val goal = inFormat1.parse(date)
                            Timber.d("dateformat getRequiredDate  value$goal")
                            val outputFormat1 = newFormat1
                            val dataval = outputFormat1.format(goal)
                            Timber.d("dateformat getRequiredDate  required_date$dataval")
                            (et_view as EditText).setText(dataval)
                        } catch (e: ParseException) {
                            // On a ParseException the field is left unchanged, though the dialog
                            // is still dismissed below.
                            e.printStackTrace()
                        }
                    } else {
                        (et_view as EditText).setText(
                            datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                        )
                    }
                } else {
                    (et_view as EditText).setText(
                        datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                    )
                }
            } catch (e: Exception) {
                // Any other exception writes the unformatted yyyy-MM-dd HH:mm:ss string so the
                // chosen value is not lost.
                e.printStackTrace()
                (et_view as EditText).setText(
                    datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                )
            }
            // Dismissal happens after every path above, including the failure paths.
            alertDialog.dismiss()
            KeyboardUtils.hideKeyboard(activity!!)
        }
    }

    /**
     * Used for the cancel button in the 24-hour branch; it dismisses without touching et_view.
     */
    private class DateTimeCancelClickListener internal constructor(
        private val alertDialog: AlertDialog,
        private val activity: Activity?
    ) :
        OnClickListener {
        override fun onClick(p1: View) {
            Timber.d("alertDialogcancel fixed ")
            alertDialog.dismiss()
            KeyboardUtils.hideKeyboard(activity!!)
        }
    }

    /**
     * Used for the cancel button in the 12-hour branch, with the same dismiss and hideKeyboard
     * steps as DateTimeCancelClickListener.
     */
    private class TimeDialogCancelClickListener internal constructor(
        private val alertDialog: AlertDialog,
        private val activity: Activity?
    ) :
        OnClickListener {
        override fun onClick(p1: View) {
            Timber.d("alertDialogcancel fixed ")
            alertDialog.dismiss()
            KeyboardUtils.hideKeyboard(activity!!)
        }
    }

    /**
     * Click handler for the 12-hour set button; it pads and combines the picker fields as
     * DateTimeSetClickListener does, but selects the output pattern as a string before building
     * the formatter.
     */
    private class TimeFirstSetClickListener internal constructor(
        private val timePicker: TimePicker,
        private val datePicker: DatePicker,
        private val requiredDateFormat: String?,
        private val et_view: View,
        private val alertDialog: AlertDialog,
        private val activity: Activity?
    ) :
        OnClickListener {
        override fun onClick(p1: View) {
            var current_hours = timePicker.currentHour
            var current_minutes = timePicker.currentMinute
            var datepart = (datePicker.month + 1).toString()
            if (datePicker.month < 9) {
                datepart = "0" + (datePicker.month + 1)
            }
            var datepar_day = datePicker.dayOfMonth.toString()
            if (datePicker.dayOfMonth < 10) {
                datepar_day = "0" + datePicker.dayOfMonth
            }
            // currentHour is read in 0 to 23 even when the picker shows a 12-hour clock, so the
            // padded value is a 24-hour hour as the yyyy-MM-dd HH:mm:ss input pattern needs.
            var timepart_hour = "" + timePicker.currentHour
            if (timePicker.currentHour < 10) {
                timepart_hour = "0" + timePicker.currentHour
            }
            var timepart_min = "" + timePicker.currentMinute
            if (timePicker.currentMinute < 10) {
                timepart_min = "0" + timePicker.currentMinute
            }
            if (timePicker.currentMinute == 0) {
                timepart_min = "00"
            }
            if (timePicker.currentHour == 0) {
                timepart_hour = "00"
            }
            try {
                Timber.d("dateformat  $requiredDateFormat")
                if (requiredDateFormat != null) {
                    if (requiredDateFormat!!.isNotEmpty()) {
                        val date =
                            datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                        Timber.d("dateformat date $date")
                        // The same three-way choice as DateTimeSetClickListener: the two named
                        // formats map to their patterns and every other non-empty name to
                        // yyyy-MM-dd HH:mm:ss.
                        val pattern =
                            if (requiredDateFormat!!.equals("DD-MM-YYYY HH:mm:ss", ignoreCase = true)) {
                                "dd-MM-yyyy HH:mm:ss"
                            } else {
                                if (requiredDateFormat!!.equals(
                                        "DD-MM-YYYY hh:mm:ss A",
                                        ignoreCase = true
                                    )
                                ) {
                                    "dd-MM-yyyy hh:mm:ss a"
                                } else {
                                    "yyyy-MM-dd HH:mm:ss"
                                }
                            }
                        val newFormat1 = SimpleDateFormat(pattern, Locale.ENGLISH)
                        try {
                            val inFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                            val goal = inFormat1.parse(date)
                            Timber.d("dateformat getRequiredDate  value$goal")
                            val outputFormat1 = newFormat1
                            val dataval = outputFormat1.format(goal)
                            Timber.d("dateformat getRequiredDate  required_date$dataval")
                            (et_view as EditText).setText(dataval)
                        } catch (e: ParseException) {
                            // A ParseException leaves the field unchanged; the dialog is still
                            // dismissed below.
                            e.printStackTrace()
                        }
                    } else {
                        (et_view as EditText).setText(
                            datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                        )
                    }
                } else {
                    (et_view as EditText).setText(
                        datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                (et_view as EditText).setText(
                    datePicker.year.toString() + "-" + datepart + "-" + datepar_day + " " + timepart_hour + ":" + timepart_min + ":" + "00"
                )
            }
            alertDialog.dismiss()
            KeyboardUtils.hideKeyboard(activity!!)
        }
    }

    /**
     * Receives the date chosen in showDatePicker's dialog and writes it into et_view in dd-MM-yyyy
     * or d-M-y form.
     */
    private class DatePickerDateSetListener internal constructor(
        private val requiredDateFormat: String?,
        private val et_view: View,
        private val activity: Activity
    ) :
        OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // monthOfYear is zero-based, so one is added before padding; monthOfYear 2 and
            // dayOfMonth 5 give "03" and "05".
            val datepart: String =
                if (monthOfYear + 1 < 10) {
                    "0" + (monthOfYear + 1)
                } else {
                    "" + (monthOfYear + 1)
                }
            val datepar_day =
                if (dayOfMonth < 10) {
                    "0$dayOfMonth"
                } else {
                    "" + dayOfMonth
                }
            try {
                Timber.d("dateformat  $requiredDateFormat")
                // Null, empty, "DD-MM-YYYY" and unknown names all map to dd-MM-yyyy; only "D-M-YY"
                // selects d-M-y, matching the parse choice in showDatePicker so the written text
                // can be parsed again on reopen.
                val format1 =
                    if (requiredDateFormat != null && requiredDateFormat.isNotEmpty()) {
                        if (requiredDateFormat.equals("DD-MM-YYYY", ignoreCase = true)) {
                            SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                        } else {
                            if (requiredDateFormat.equals("D-M-YY", ignoreCase = true)) {
                                SimpleDateFormat("d-M-y", Locale.ENGLISH)
                            } else {
                                SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                            }
                        }
                    } else {
                        SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                    }
                // Built in dd-MM-yyyy order so it parses with inFormat1; with the values above it
                // reads 05-03 followed by the year.
                val date = datepar_day + "-" + datepart + "-" + year
                Timber.d("dateformat date $date")
                try {
                    val inFormat1 = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                    val goal = inFormat1.parse(date)
                    Timber.d("dateformat getRequiredDate  value$goal")
                    // A new formatter is built from format1's pattern; with d-M-y, day 5 of month
                    // index 2 is written without leading zeros as 5-3 followed by the year.
                    val outputFormat1 =
                        SimpleDateFormat(format1.toPattern(), Locale.ENGLISH)
                    val dataval = outputFormat1.format(goal)
                    Timber.d("dateformat getRequiredDate  required_date$dataval")
                    (et_view as EditText).setText(dataval)
                } catch (e: ParseException) {
                    // On a ParseException et_view keeps its previous text.
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after both success and failure, so the keyboard call is made whenever a date is
            // set.
            KeyboardUtils.hideKeyboard(activity)
        }
    }

    /**
     * Receives the time from showTimePicker's dialog and writes it to et_view in HH:mm, HH:mm:ss
     * or hh:mm:ss a form.
     */
    private class TimePickerTimeSetListener internal constructor(
        private val requiredDateFormat: String?,
        private val et_view: View,
        private val activity: Activity?
    ) :
        OnTimeSetListener {
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            try {
                Timber.d("dateformat  $requiredDateFormat")
                // Only the three listed names select their patterns; null, empty or any other
                // value yields HH:mm.
                val pattern =
                    if (requiredDateFormat != null && requiredDateFormat.isNotEmpty()) {
                        if (requiredDateFormat.equals("HH:mm", ignoreCase = true)) {
                            "HH:mm"
                        } else {
                            if (requiredDateFormat.equals("HH:mm:ss", ignoreCase = true)) {
                                "HH:mm:ss"
                            } else {
                                if (requiredDateFormat.equals("hh:mm:ss A", ignoreCase = true)) {
                                    "hh:mm:ss a"
                                } else {
                                    "HH:mm"
                                }
                            }
                        }
                    } else {
                        "HH:mm"
                    }
                // Hour and minute are joined without padding, so 9 and 5 give "9:5"; parsing with
                // HH:mm then formatting restores the padding, giving 09:05 for HH:mm, 09:05:00 for
                // HH:mm:ss and 09:05:00 AM for hh:mm:ss a.
                val date = "" + hourOfDay + ":" + minute

                Timber.d("dateformat date $date")
                try {
                    // Seconds are not picked, so patterns with seconds always show 00.
                    val inFormat1 = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    val goal = inFormat1.parse(date)
                    Timber.d("dateformat getRequiredDate  value$goal")
                    val outputFormat1 = SimpleDateFormat(pattern, Locale.ENGLISH)
                    val dataval = outputFormat1.format(goal)
                    Timber.d("dateformat getRequiredDate  required_date$dataval")
                    (et_view as EditText).setText(dataval)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // This fallback covers only exceptions other than ParseException, which the inner
                // catch handles without writing anything.
                e.printStackTrace()
                (et_view as EditText).setText("$hourOfDay:$minute")
            }
            KeyboardUtils.hideKeyboard(activity!!)
        }
    }

    /**
     * Attached to showTimePicker's dialog; on cancel it only calls hideKeyboard, and the
     * activity!! throws if the activity passed in was null.
     */
    private class TimeDialogCancelListener internal constructor(private val activity: Activity?) :
        OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            KeyboardUtils.hideKeyboard(activity!!)
        }
    }

    /**
     * Takes a non-null Activity because showDatePicker has already force-unwrapped it; cancelling
     * only calls hideKeyboard and leaves the field as it was.
     */
    private class DatePickerCancelListener internal constructor(private val activity: Activity) :
        OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
