// Stand-in for HorizontalPicker's obfuscated com.github.jhonnyx2012.horizontalpicker.a (DatePickerListener),
// library not served.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface a {
    void onDateSelected(DateTime dateSelected);
}
