// Stand-in for ScrollDatePicker's com.harrywhewell.scrolldatepicker.DayScrollDatePicker (library not
// served): a scrolling row of the days from the start date to the end date; tapping one selects it.
package com.harrywhewell.scrolldatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DayScrollDatePicker extends HorizontalScrollView {

    private final LinearLayout row;
    private final Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
    private TextView selected;

    public DayScrollDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
        end.add(Calendar.DATE, 30);
    }

    /** day, month from 1, year */
    public void setStartDate(int day, int month, int year) {
        start.set(year, month - 1, day);
        fill();
    }

    /** day, month from 1, year */
    public void setEndDate(int day, int month, int year) {
        end.set(year, month - 1, day);
        fill();
    }

    private void fill() {
        row.removeAllViews();
        selected = null;
        Calendar day = (Calendar) start.clone();
        for (int n = 0; n < 366 && !day.after(end); n++, day.add(Calendar.DATE, 1)) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(24, 12, 24, 12);
            cell.setText(day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + "\n"
                    + day.get(Calendar.DAY_OF_MONTH));
            cell.setOnClickListener(v -> {
                if (selected != null) {
                    selected.setBackgroundColor(0);
                }
                selected = (TextView) v;
                selected.setBackgroundColor(0x553F51B5);
            });
            row.addView(cell);
        }
    }
}
