/*
 * Renders an expandable list where each item shows a header label and, when selected, a table
 * whose columns are built from JSON at bind time. The constructor parses two sources once: the
 * model's full data, keeping each entry's inner_data array in list order so it can be looked up by
 * adapter position, and the request's dashboard_accordion data, whose widths are summed into the
 * table's weight sum. Binding matches each column label against the dashboard entries to pick a
 * colour and weight, then fills the column with one cell per sub row, taken at the column's index.
 * Tapping a header stores its position and redraws every item, so only one item is open at a time.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.accodian.Accordian;
import competent.groove.feetport.data.db.model.accodian.Column;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeBuilderAccordionAdapter extends RecyclerView.Adapter<HomeBuilderAccordionAdapter.AccordionViewHolder> {
    private final Context context;
    private Accordian mAccordian;
    private ModifyThemeColour modifyThemeColour;
    private String requestData;

    /**
     * Index of the expanded item; as an int field it starts at 0, so the first item is open until
     * a header is tapped.
     */
    private int selectedPosition;

    /**
     * Scratch reference shared by the constructor and by binding; it holds whichever inner_data
     * array was read last.
     */
    private JSONArray currentInnerData;
    /**
     * One inner_data array per entry of the full data, in the same order, so index i belongs to
     * adapter position i.
     */
    private ArrayList<JSONArray> innerDataLists;
    /**
     * Column settings (label, and optionally width and color) from the request's
     * dashboard_accordion node; it stays null if that node cannot be parsed, and binding then
     * skips colour and weight lookup.
     */
    private JSONArray dashboardData;
    /**
     * Weight and colour of the column being built; both are reset for each column in
     * onBindViewHolder.
     */
    private float columnWeight;
    /**
     * Sum of all column widths, used as the table's weight sum; it stays 0 if the dashboard data
     * cannot be read, and then no weight sum is set.
     */
    private int totalWidth;
    private String columnColor;

    public HomeBuilderAccordionAdapter(Context context, Accordian mAccordian, ModifyThemeColour modifyThemeColour, String requestData) {
        this.context = context;
        this.mAccordian = mAccordian;
        this.modifyThemeColour = modifyThemeColour;
        this.requestData = requestData;

        columnColor = "";

        try {
            JSONObject mainObject = new JSONObject(mAccordian.getFulldata());
            JSONArray mainDataArray = mainObject.getJSONArray("data");
            int outerObjectCount = mainDataArray.length();

            // The list is created inside the try, so a parse failure before this line leaves it
            // null; binding's use of it then throws, and that catch skips the inner cells.
            innerDataLists = new ArrayList<>();

            if (outerObjectCount > 0) {
                for (int i = 0; i < outerObjectCount; i++) {
                    // Each outer entry must carry an inner_data array; a missing one throws and
                    // stops collecting the remaining entries.
                    currentInnerData = mainDataArray.getJSONObject(i)
                            .getJSONArray("inner_data");
                    innerDataLists.add(currentInnerData);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //Get dashboard data

        totalWidth = 0;
        // Sums the widths the table will share, with integer division for entries without a width.
        // Example with three entries: widths "40" and "30" plus one entry without width give 40 +
        // 30 + 100 / 3 = 40 + 30 + 33 = 103.
        try {
            // Parent Request node
            JSONObject dashboardObj = new JSONObject(requestData).getJSONObject("dashboard_accordion");
            // Get Data object from parent request node
            JSONObject outerObject = new JSONObject("" + dashboardObj);
            // Get data JsonArray from parent data node
            dashboardData = outerObject.getJSONArray("data");

            int outerObjectCount = dashboardData.length();

            if (outerObjectCount > 0) {
                for (int i = 0; i < outerObjectCount; i++) {
                    JSONObject jObj1 = this.dashboardData.getJSONObject(i);
                    try {
                        // The test is made on the whole serialized object text, not by looking up
                        // a key.
                        if (("" + jObj1).contains("width")) {
                            // An empty width adds nothing; a non-numeric one throws, and the inner
                            // catch skips it, so one bad entry does not stop the sum.
                            if (jObj1.getString("width") != null && !jObj1.getString("width").equals("")) {
                                String width = jObj1.getString("width");
                                totalWidth += Integer.parseInt(width);
                            }
                        } else {
                            // Columns without a width share 100 equally
                            totalWidth += 100 / dashboardData.length();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AccordionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewGroup mainGroup = viewGroup;
        // Inflated with the parent for layout params but not attached, so RecyclerView can add it
        // itself.
        View view = mInflater.inflate(R.layout.list_home_builder_accordion_item, mainGroup, false);
        return new AccordionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccordionViewHolder holder, int position) {

        // The model's data list sets the item count, and position also indexes innerDataLists, so
        // both lists must be in the same order.
        holder.getTopLabel().setText(mAccordian.getData().get(position).getPrimary_group());

        holder.getTopLabel().setTextColor(modifyThemeColour.getPrimaryDarkColorInt());
        holder.getArrowImage().setColorFilter(modifyThemeColour.getPrimaryDarkColorInt(), PorterDuff.Mode.MULTIPLY);

        // The listener captures this bind's position; notifyDataSetChanged rebinds every visible
        // item, so the previously open one collapses.
        holder.getTopLinearLayout().setOnClickListener(view -> {
            setSelectedPosition(position);
            notifyDataSetChanged();
        });

        // Only the selected item shows its table, its card and an up arrow; every other item is
        // collapsed with a down arrow.
        if (selectedPosition == position) {
            holder.getOuterTable().setVisibility(View.VISIBLE);
            holder.getCardView().setVisibility(View.VISIBLE);
            holder.getArrowImage().setImageResource(R.drawable.ic_dropdown_up_arrow);
        } else {
            holder.getArrowImage().setImageResource(R.drawable.ic_dropdown_arrow);
            holder.getOuterTable().setVisibility(View.GONE);
            holder.getCardView().setVisibility(View.GONE);
        }

        // Holders are recycled, so cells from an earlier bind are removed before the table is
        // rebuilt.
        holder.getOuterTable().removeAllViews();

        if (totalWidth > 0) {
            // With the weight sum equal to the summed widths, a column of width 40 takes 40/103 of
            // the row in the example above.
            holder.getOuterTable().setWeightSum(Float.parseFloat("" + totalWidth));
        }

        try {

            // Builds a single row holding one vertical column per Column, with the header first
            // and then its cells.
            if (mAccordian.getData().get(position).getColumns() != null) {
                TableRow table_row = new TableRow(context);
                table_row.setOrientation(LinearLayout.HORIZONTAL);
                // Zero-based index of the current column, used to pick the matching cell from
                // every sub row.
                int rowVal = 0;
                for (Column column : mAccordian.getData().get(position).getColumns()) {

                    TextView t = new TextView(context);

                    LinearLayout llOuterColumn = new LinearLayout(context);
                    llOuterColumn.setOrientation(LinearLayout.VERTICAL);

                    t.setText(column.getLabel());

                    t.setId(position);
                    t.setTypeface(t.getTypeface(), Typeface.BOLD);
                    t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    // The same params object is given to the column layout and to the header, so
                    // the margins set next apply to both.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    llOuterColumn.setLayoutParams(llp);
                    llp.setMargins(10, 10, 10, 10);
                    t.setLayoutParams(llp);
                    t.setPadding(14, 5, 14, 5);
                    // Reset for each column so that a colour from the previous column is not
                    // carried into this column's cells.
                    columnColor = "";
                    try {
                        columnWeight = 0f;

                        if (dashboardData != null) {
                            int outerObjectCount = dashboardData.length();

                            if (outerObjectCount > 0) {
                                for (int i = 0; i < outerObjectCount; i++) {
                                    JSONObject jObj1 = dashboardData.getJSONObject(i);
                                    // Entries whose text contains width supply an explicit weight;
                                    // the others get an equal share in the else branch.
                                    if (("" + jObj1).contains("width")) {
                                        String width = jObj1.getString("width");
                                        String label = jObj1.getString("label");
                                        String columnLabel = column.getLabel();
                                        // Labels match case-insensitively, and a null column label
                                        // never matches.
                                        if (columnLabel != null && columnLabel.equalsIgnoreCase(label)) {
                                            try {
                                                if (jObj1.getString("color") != null && !jObj1.getString("color").equals("")) {
                                                    columnColor = jObj1.getString("color");

                                                    t.setTextColor(modifyThemeColour.parseColorSafe(jObj1.getString("color")));
                                                }
                                            } catch (Exception ignored) {
                                                // a missing colour keeps the default text colour
                                            }
                                            try {
                                                if (jObj1.getString("width") != null && !jObj1.getString("width").equals("")) {
                                                    columnWeight = Float.parseFloat(width);
                                                    // The loop stops at the first matching entry with a
                                                    // usable width; a match without one lets the search
                                                    // go on.
                                                    break;
                                                }
                                            } catch (Exception ignored) {
                                                // an unusable width leaves the column unweighted
                                            }
                                        }
                                    } else {
                                        // Without a width, the entry gives a colour and an equal
                                        // share by integer division: 4 entries give 100 / 4 = 25,
                                        // and 3 give 33. This branch does not break, so a later
                                        // entry with the same label can override both values.
                                        if (column.getLabel() != null && column.getLabel().equalsIgnoreCase(jObj1.getString("label"))) {
                                            try {
                                                if (jObj1.optString("color") != null && !jObj1.getString("color").equals("")) {
                                                    columnColor = jObj1.getString("color");

                                                    t.setTextColor(modifyThemeColour.parseColorSafe(jObj1.getString("color")));
                                                }

                                                columnWeight = Float.parseFloat("" + 100 / dashboardData.length());
                                            } catch (Exception ignored) {
                                                // a missing colour leaves the column unweighted
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    llOuterColumn.addView(t);

                    try {
                        // Each inner object holds sub_inner_data, an array of sub rows, and each
                        // sub row is an array with one object per column.
                        if (innerDataLists.size() > 0) {

                            currentInnerData = innerDataLists.get(position);
                            int outerObjectCount = currentInnerData.length();

                            if (outerObjectCount > 0) {
                                for (int i = 0; i < outerObjectCount; i++) {
                                    if (currentInnerData != null && currentInnerData.getJSONObject(i) != null) {
                                        JSONObject jObj = currentInnerData.getJSONObject(i);
                                        JSONArray mainDataArray = jObj.getJSONArray("sub_inner_data");
                                        int innerObjectCount = mainDataArray.length();

                                        if (innerObjectCount > 0) {
                                            // Example: sub rows [[{value:a},{value:b}],
                                            // [{value:c},{value:d}]] give column 0 the cells a and
                                            // c, and column 1 the cells b and d.
                                            for (int j = 0; j < innerObjectCount; j++) {

                                                // If a sub row has fewer cells than the current
                                                // column index, the lookup of that cell throws; the
                                                // catch below ends this column's cells, but the
                                                // column and later columns are still added.
                                                JSONArray jObj2 = new JSONArray(mainDataArray.getJSONArray(j).toString());

                                                LinearLayout innerRow = new LinearLayout(context);
                                                innerRow.setOrientation(LinearLayout.HORIZONTAL);
                                                // each sub row holds one cell per column
                                                JSONObject jObj3 = jObj2.getJSONObject(rowVal);

                                                TextView mTextView = new TextView(context);

                                                mTextView.setText(jObj3.getString("value"));
                                                mTextView.setId(position);

                                                mTextView.setGravity(Gravity.CENTER);

                                                // Cells take the matched column's colour; without
                                                // one they keep the default text colour.
                                                if (!columnColor.equalsIgnoreCase("")) {
                                                    mTextView.setTextColor(modifyThemeColour.parseColorSafe(columnColor));
                                                }
                                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                                lp.setMargins(10, 10, 10, 10);
                                                mTextView.setLayoutParams(lp);
                                                mTextView.setPadding(14, 5, 5, 5);

                                                llOuterColumn.addView(mTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A positive weight gives the column zero width plus its share of the table's
                    // weight sum; otherwise the column wraps its content.
                    if (columnWeight > 0) {
                        TableRow.LayoutParams cellSpecRow1 = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, columnWeight);
                        table_row.addView(llOuterColumn, cellSpecRow1);
                    } else {
                        table_row.addView(llOuterColumn);
                    }
                    rowVal += 1;
                }

                holder.getOuterTable().addView(table_row);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the index; the adapter must be notified for the change to show, as the click
     * listener does.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // The count comes from the model's data list, not from the parsed JSON lists.
        return mAccordian.getData().size();
    }

    /**
     * Finds the item views by id once for each inflated layout and keeps them for every later
     * bind.
     */
    public final class AccordionViewHolder extends RecyclerView.ViewHolder {
        private ImageView arrowImage;
        private TextView topLabel;
        private TableLayout outerTable;
        private LinearLayout topLinearLayout;
        private CardView cardView;

        public AccordionViewHolder(View itemView) {
            super(itemView);
            arrowImage = (ImageView) itemView.findViewById(R.id.imgArrow);
            topLabel = (TextView) itemView.findViewById(R.id.top_lable);
            outerTable = (TableLayout) itemView.findViewById(R.id.outerLayout);
            topLinearLayout = (LinearLayout) itemView.findViewById(R.id.uTopLinerLayout);
            cardView = (CardView) itemView.findViewById(R.id.cardViewChild);
            CardView headerCardView = (CardView) itemView.findViewById(R.id.uHeaderCardView);
            LinearLayout innerCardView = (LinearLayout) itemView.findViewById(R.id.uInnerCardView);
        }

        public final CardView getCardView() {
            return cardView;
        }

        public final ImageView getArrowImage() {
            return arrowImage;
        }

        public final TableLayout getOuterTable() {
            return outerTable;
        }

        public final TextView getTopLabel() {
            return topLabel;
        }

        public final LinearLayout getTopLinearLayout() {
            return topLinearLayout;
        }
    }
}
