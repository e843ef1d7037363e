// Stand-in for AdaptiveTableLayout's com.cleveroad.adaptivetablelayout.AdaptiveTableLayout (library not
// served): a table of the adapter's cells that scrolls both ways.
package com.cleveroad.adaptivetablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class AdaptiveTableLayout extends ScrollView {

    private final TableLayout table;

    public AdaptiveTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView across = new HorizontalScrollView(context);
        table = new TableLayout(context);
        across.addView(table);
        addView(across);
    }

    public void setAdapter(AdaptiveTableAdapter adapter) {
        table.removeAllViews();
        for (int r = 0; adapter != null && r < adapter.getRowCount(); r++) {
            TableRow row = new TableRow(getContext());
            for (int c = 0; c < adapter.getColumnCount(); c++) {
                row.addView(adapter.getCellView(r, c, row));
            }
            table.addView(row);
        }
    }
}
