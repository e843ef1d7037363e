/*
 * Shows a list in which only one item at a time is expanded into a table that is built when the
 * item is bound. The constructor pulls value rows out of the full JSON, while the column labels
 * come from the parsed accordian data, and onBindViewHolder matches the two by item position and
 * column index. Tapping an item's header stores it as selected and rebinds every item, so the item
 * that was expanded before collapses. Parsing and binding errors are printed and leave the
 * affected table partly or wholly empty.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AccordianAdapter extends RecyclerView.Adapter<AccordianAdapter.AccordianViewHolder> {
    private final Activity activity;
    private Accordian accordian;
    private String textColorKey;
    private ModifyThemeColour themeColour;
    /**
     * Per-item objects parsed in the constructor, where entry N holds the "sub_inner_data" rows
     * for adapter position N. It stays null when the full data cannot be parsed, and binding then
     * shows only the column labels.
     */
    private JSONArray innerData;

    public AccordianAdapter(Activity context, Accordian mAccordian, ModifyThemeColour modifyThemeColour, String requestData) {
        this.activity = context;
        this.accordian = mAccordian;
        this.themeColour = modifyThemeColour;
        textColorKey = "";

        try {
            // A JSON error here, such as a missing "data" or "inner_data" key, is caught below and
            // leaves innerData at the last entry that parsed, or null if none did.
            JSONObject jObject = new JSONObject(accordian.getFulldata());
            JSONArray jArray = jObject.getJSONArray("data");
            if (jArray != null) {
                int len = jArray.length();
                // keeps the "inner_data" of the last entry
                for (int i = 0; i < len; i++) {
                    innerData = jArray.getJSONObject(i).getJSONArray("inner_data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Starts at 0, so the first item is expanded before any tap.
     */
    private int selectedPosition;// position of the expanded item

    @NotNull
    @Override
    public AccordianViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params but the view is not attached, since RecyclerView
        // attaches the holder's view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_home_builder_list, viewGroup, false);
        return new AccordianViewHolder(view);
    }


    /**
     * Stores the tapped position and rebinds all items, not just the two that changed, so the old
     * expanded item hides its table and the new one shows it. Tapping the item that is already
     * expanded leaves it expanded.
     */
    private static final void handleItemClick(AccordianAdapter  extendedDetailsAdapter,
                                              int position,
                                              @SuppressLint("UseCompatLoadingForDrawables") View v){
        extendedDetailsAdapter.setSelectedPosition(position);//set new selected position
        extendedDetailsAdapter.notifyDataSetChanged();//reload data if recycler view for new data

    }
    @Override

    public void onBindViewHolder(@NotNull AccordianViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.getTopLabel().setText("Support");
        // The label gets text but is hidden, so it takes no space in the header.
        holder.getTopLabel().setVisibility(View.GONE);
        // The lambda captures the position at bind time. Every tap triggers a full rebind, which
        // refreshes the captured value.
        holder.getTopLayout().setOnClickListener(v->handleItemClick(this,position,v));

        if (selectedPosition == position) {
            holder.getOuterLayout().setVisibility(View.VISIBLE);
            holder.getCardView().setVisibility(View.VISIBLE);
        } else {
            holder.getOuterLayout().setVisibility(View.GONE);
            holder.getCardView().setVisibility(View.GONE);
        }
        // Holders are recycled, so the table built for an earlier binding is cleared first.
        // Without this, rows would pile up on each rebind.
        holder.getOuterLayout().removeAllViews();
        try {

            // Items without column definitions get an empty table. All columns of an item go into
            // one TableRow, each as a vertical stack of its label followed by its values.
            if (accordian.getData().get(position).getColumns() != null) {

                TableRow tableRow = new TableRow(activity);
                tableRow.setOrientation(LinearLayout.HORIZONTAL);

                int colCount = 0;
                for (Column columns : accordian.getData().get(position).getColumns()) {

                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    TextView txtNote = new TextView(activity);
                    try{
                        // TextView.setText also runs input filters, so labels longer than 25
                        // characters are cut to 25.
                        txtNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    txtNote.setText(columns.getLabel());
                    txtNote.setId(position);
                    txtNote.setMaxLines(1);
                    txtNote.setTypeface(txtNote.getTypeface(), Typeface.BOLD);
                    txtNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10,10,10,10);
                    txtNote.setPadding(10, 5, 10, 5);
                    txtNote.setLayoutParams(layoutParams);

                    linearLayout.addView(txtNote);

                    // Setting Values
                    try {

                        // Values are read from innerData at the same index as the adapter
                        // position. Each element of "sub_inner_data" is one data row, and colCount
                        // picks this column's cell from it. With two columns and three rows,
                        // column 0 shows the "value" of element 0 from each of the three rows, and
                        // column 1 shows element 1.
                        if (innerData != null && innerData.getJSONObject(position) != null) {

                            JSONArray subInnerData = innerData.getJSONObject(position).getJSONArray("sub_inner_data");

                            int count = subInnerData.length();

                            for (int i = 0; i < count; i++) {

                                JSONArray arr = new JSONArray(subInnerData.getJSONArray(i).toString());
                                LinearLayout linearLayout0 = new LinearLayout(activity);
                                linearLayout0.setOrientation(LinearLayout.HORIZONTAL);
                                // If a row has fewer cells than there are columns, this call
                                // throws. The catch below then drops the rest of this column's
                                // values, while later columns are still tried.
                                JSONObject jsonObject = arr.getJSONObject(colCount);
                                TextView textVal = new TextView(activity);
                                textVal.setId(position);
                                textVal.setMaxLines(1);

                                try{
                                    textVal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                textVal.setText(jsonObject.getString("value"));
                                textVal.setTextColor(themeColour.parseColorOrDefault(textColorKey));
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams1.setMargins(10,8,10,10);
                                textVal.setLayoutParams(layoutParams1);
                                textVal.setPadding(10, 5, 10, 5);
                                linearLayout.addView(textVal);

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Advances even after a failure, so later columns stay matched to their own
                    // cells.
                    colCount++;

                    tableRow.addView(linearLayout);
                }
                holder.getOuterLayout().addView(tableRow);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the parsed accordian list, not innerData. Positions beyond innerData's
        // length throw in the value lookup, which is caught, so they show labels only.
        return accordian.getData().size();
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

     /**
      * Holds the views that onBindViewHolder reshapes: the header that takes taps, the table that
      * receives the generated row, and the card whose visibility follows the selection.
      */
     public final class AccordianViewHolder extends RecyclerView.ViewHolder {
         private TextView topLabel;
        private TableLayout outerLayout;
        private LinearLayout topLayout;
        private CardView cardView;


         public AccordianViewHolder(View itemView) {
            super(itemView);
            ImageView imgArrow = itemView.findViewById(R.id.imgArrow);
             topLabel = itemView.findViewById(R.id.top_lable);
             outerLayout = itemView.findViewById(R.id.outerLayout);
             topLayout = itemView.findViewById(R.id.uTopLinerLayout);
             cardView = itemView.findViewById(R.id.cardViewChild);
             HorizontalScrollView horizontalScrollView = itemView.findViewById(R.id.hsv);

        }

        public final TextView getTopLabel() {
            return topLabel;
        }

        public final TableLayout getOuterLayout() {
            return outerLayout;
        }

        public final LinearLayout getTopLayout() {
            return topLayout;
        }

        public final CardView getCardView() {
            return cardView;
        }


    }


}
