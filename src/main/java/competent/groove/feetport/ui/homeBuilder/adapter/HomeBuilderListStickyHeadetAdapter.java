package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cleveroad.adaptivetablelayout.AdaptiveTableAdapter;

import competent.groove.feetport.data.db.model.accodian.Accordian;
import competent.groove.feetport.data.db.model.accodian.Column;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The detail of a "list" home-screen card as a table: the column labels as the header row, then
 * one row per entry of every group's "sub_inner_data" (each a list of {"value"} cells in column
 * order), read from the card's stored reply. The request data the card was loaded with is not
 * needed to draw it.
 */
public final class HomeBuilderListStickyHeadetAdapter implements AdaptiveTableAdapter {

    private final Context context;
    private final ModifyThemeColour themeColour;
    private final List<String> header = new ArrayList<>();
    private final List<List<String>> rows = new ArrayList<>();
    private boolean headerFixed;

    public HomeBuilderListStickyHeadetAdapter(Context context, Accordian accordian, ModifyThemeColour themeColour,
                                              String requestData) {
        this.context = context;
        this.themeColour = themeColour;
        updateData(accordian);
    }

    /** Keeps the header row in place while the table scrolls. */
    public void F(boolean fixed) {
        headerFixed = fixed;
    }

    public boolean isHeaderFixed() {
        return headerFixed;
    }

    /** Reads the table again from a newer copy of the card. */
    public void updateData(Accordian accordian) {
        header.clear();
        rows.clear();
        if (accordian == null) {
            return;
        }
        try {
            if (accordian.getData() != null && !accordian.getData().isEmpty()
                    && accordian.getData().get(0).getColumns() != null) {
                for (Column column : accordian.getData().get(0).getColumns()) {
                    header.add(column.getLabel());
                }
            }
            JSONArray data = new JSONObject(accordian.getFulldata()).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONArray inner = data.getJSONObject(i).optJSONArray("inner_data");
                for (int j = 0; inner != null && j < inner.length(); j++) {
                    JSONArray sub = inner.getJSONObject(j).optJSONArray("sub_inner_data");
                    for (int k = 0; sub != null && k < sub.length(); k++) {
                        JSONArray cells = sub.getJSONArray(k);
                        List<String> row = new ArrayList<>();
                        for (int c = 0; c < cells.length(); c++) {
                            row.add(cells.getJSONObject(c).optString("value"));
                        }
                        rows.add(row);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getRowCount() {
        return header.isEmpty() && rows.isEmpty() ? 0 : rows.size() + 1;
    }

    @Override
    public int getColumnCount() {
        int count = header.size();
        for (List<String> row : rows) {
            count = Math.max(count, row.size());
        }
        return count;
    }

    @Override
    public View getCellView(int row, int column, ViewGroup parent) {
        TextView cell = new TextView(context);
        cell.setPadding(16, 8, 16, 8);
        if (row == 0) {
            cell.setText(column < header.size() ? header.get(column) : "");
            cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
            try {
                cell.setTextColor(themeColour.getPrimaryColorInt());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            List<String> values = rows.get(row - 1);
            cell.setText(column < values.size() ? values.get(column) : "");
        }
        return cell;
    }
}
