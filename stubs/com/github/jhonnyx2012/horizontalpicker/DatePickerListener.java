// Stand-in for HorizontalPicker's com.github.jhonnyx2012.horizontalpicker.DatePickerListener, library not
// served.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {
    void onDateSelected(DateTime dateSelected);
}
