// Stand-in for AdaptiveTableLayout's com.cleveroad.adaptivetablelayout.AdaptiveTableAdapter (library not
// served), cut down to what the stand-in table needs: the size and a view for each cell.
package com.cleveroad.adaptivetablelayout;

import android.view.View;
import android.view.ViewGroup;

public interface AdaptiveTableAdapter {

    int getRowCount();

    int getColumnCount();

    /** The view of one cell; row 0 is the header row. */
    View getCellView(int row, int column, ViewGroup parent);
}
