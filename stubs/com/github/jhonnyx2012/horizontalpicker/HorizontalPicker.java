// Stand-in for HorizontalPicker's com.github.jhonnyx2012.horizontalpicker.HorizontalPicker (library not
// served): the month and year over a scrolling row of days; tapping a day picks it.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

public class HorizontalPicker extends LinearLayout {

    private DatePickerListener listener;
    private int days = 120, offset = 7;
    private int selectedColor = 0xFF3F51B5, selectedTextColor = 0xFFFFFFFF, dayOfWeekTextColor = 0xFF757575;
    private int monthYearTextColor = 0xFF000000, todayButtonTextColor = 0xFF3F51B5, todayBackgroundColor = 0x00000000;
    private int todayTextColor = 0xFF3F51B5, unselectedTextColor = 0xFF000000;
    private boolean showTodayButton = true;
    private final TextView monthYear, todayButton;
    private final LinearLayout row;
    private final HorizontalScrollView scroller;
    private DateTime first, selected;

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        monthYear = new TextView(context);
        todayButton = new TextView(context);
        todayButton.setText("Today");
        todayButton.setOnClickListener(v -> setDate(new DateTime()));
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        top.setPadding(pad, pad / 4, pad, 0);
        top.addView(monthYear, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(todayButton);
        addView(top);
        scroller = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        scroller.addView(row);
        addView(scroller);
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    /** how many days the row holds */
    public HorizontalPicker setDays(int days) {
        this.days = days;
        return this;
    }

    /** how many of them come before today */
    public HorizontalPicker setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public HorizontalPicker setDateSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public HorizontalPicker setDateSelectedTextColor(int color) {
        selectedTextColor = color;
        return this;
    }

    public HorizontalPicker setDayOfWeekTextColor(int color) {
        dayOfWeekTextColor = color;
        return this;
    }

    public HorizontalPicker setMonthAndYearTextColor(int color) {
        monthYearTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayButtonTextColor(int color) {
        todayButtonTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateBackgroundColor(int color) {
        todayBackgroundColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateTextColor(int color) {
        todayTextColor = color;
        return this;
    }

    public HorizontalPicker setUnselectedDayTextColor(int color) {
        unselectedTextColor = color;
        return this;
    }

    public HorizontalPicker showTodayButton(boolean show) {
        showTodayButton = show;
        return this;
    }

    /** builds the row of days */
    public void init() {
        monthYear.setTextColor(monthYearTextColor);
        todayButton.setTextColor(todayButtonTextColor);
        todayButton.setVisibility(showTodayButton ? VISIBLE : GONE);
        first = new DateTime().withTimeAtStartOfDay().minusDays(offset);
        row.removeAllViews();
        for (int n = 0; n < days; n++) {
            DateTime day = first.plusDays(n);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 12, 24, 12);
            cell.setOnClickListener(v -> setDate(day));
            row.addView(cell);
        }
        paint();
    }

    public void setDate(DateTime date) {
        selected = date.withTimeAtStartOfDay();
        paint();
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }

    private void paint() {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        if (selected != null) {
            monthYear.setText(selected.toString("MMMM yyyy"));
        }
        for (int n = 0; first != null && n < row.getChildCount(); n++) {
            DateTime day = first.plusDays(n);
            TextView cell = (TextView) row.getChildAt(n);
            boolean isSelected = day.isEqual(selected), isToday = day.isEqual(today);
            cell.setBackgroundColor(isSelected ? selectedColor : isToday ? todayBackgroundColor : 0);
            cell.setTextColor(isSelected ? selectedTextColor : isToday ? todayTextColor : unselectedTextColor);
            String weekday = day.dayOfWeek().getAsShortText();
            SpannableString text = new SpannableString(weekday + "\n" + day.getDayOfMonth());
            text.setSpan(new ForegroundColorSpan(isSelected ? selectedTextColor : dayOfWeekTextColor), 0, weekday.length(), 0);
            cell.setText(text);
            if (isSelected) {
                scroller.post(() -> scroller.smoothScrollTo(cell.getLeft(), 0));
            }
        }
    }
}
