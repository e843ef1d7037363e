/*
 * Shows one card per analytics group, listing its secondary groups with a progress bar for each
 * data value. At bind time the item's inner data is walked in order: each inner entry becomes a
 * vertical block with a title. Each value in that block inflates a sub layout whose bar shows the
 * value as a percentage of the item's max value. The bar colour comes from the item's layout list,
 * paired with the value by its index within the block.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.analatics.Analatics;
import competent.groove.feetport.data.db.model.analatics.AnalaticsDatum_;
import competent.groove.feetport.data.db.model.analatics.AnalaticsInnerDatum;
import competent.groove.feetport.data.db.model.analatics.AnalaticsLayoutValue;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeBuilderAnalyticsAdapter extends RecyclerView.Adapter<HomeBuilderAnalyticsAdapter.AnalyticsViewHolder> {
    private Analatics analytics;
    private ModifyThemeColour modifyThemeColour;
    private final Activity activity;

    private String requestData;


    public HomeBuilderAnalyticsAdapter(Activity context, Analatics mAnalatics, ModifyThemeColour mModifyThemeColour, String mainJsonData) {
        activity = context;
        analytics = mAnalatics;
        modifyThemeColour = mModifyThemeColour;
        this.requestData = mainJsonData;
        try {

            JSONObject dashboardObj = new JSONObject(requestData).getJSONObject("dashboard_analytics");

            JSONArray mainDataArray =  new JSONObject("" + dashboardObj).getJSONArray("data");


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public AnalyticsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_home_builder_analytics_item, viewGroup, false);
        return new AnalyticsViewHolder(view);

    }

    @Override
    public void onBindViewHolder(AnalyticsViewHolder holder, int position) {


        holder.labelView.setText(analytics.getData().get(position).getPrimary_group());
        // Recycled holders still hold the previous item's blocks, so these are cleared before
        // rebuilding.
        holder.outerLayout.removeAllViews();

try {


    for (AnalaticsInnerDatum analaticsInnerDatum : analytics.getData().get(position).getInner_data()) {

        LinearLayout outerRow = new LinearLayout(activity);
        outerRow.setOrientation(LinearLayout.VERTICAL);


        TextView t = new TextView(activity);
        t.setText(analaticsInnerDatum.getSecondary_group());
        t.setTextSize(16);
        outerRow.addView(t);


        // Index into the item's layout list; it restarts at 0 for each inner entry, so the nth
        // value of every block uses the nth layout colour.
        int outerRowCount = 0;


        for (AnalaticsDatum_ mainDatum : analaticsInnerDatum.getData()) {

            AnalaticsLayoutValue currentLayoutValue = analytics.getData().get(position).getLayout().get(outerRowCount);
            // Inflated without a parent, so it is added to the block with default layout params.
            View progressLayout = LayoutInflater.from(activity).inflate(R.layout.list_home_builder_analytics_sub_item, null);
            ProgressBar progressBar = progressLayout.findViewById(R.id.progressBar);
            TextView totalProgressTv = progressLayout.findViewById(R.id.uTotalProgress);


            // The raw value is shown as text even when it cannot be parsed for the bar.
            totalProgressTv.setText(String.valueOf(mainDatum.realmGet$value()));


            // A non-numeric value or max throws here; this bar then keeps its initial progress,
            // while the remaining bars are still built.
            try {
                double enteredValue = Double.parseDouble(mainDatum.realmGet$value());
                double maxValue = Double.parseDouble(analytics.getData().get(position).getMax_value());
                // Example: value 45 with max 60 gives 45 / 60 * 100 = 75.0, which becomes 75. The
                // int cast truncates, so 33.9 becomes 33.
                double progresspercent = (enteredValue / maxValue) * 100;
                int values = (int) progresspercent;

                progressBar.setProgress(values);
                progressBar.setProgressTintList(ColorStateList.valueOf(modifyThemeColour.parseColorSafe(currentLayoutValue.getColor())));
                progressBar.setMax(100);

            } catch (Exception e) {
                e.printStackTrace();
            }


            outerRowCount += 1;

            outerRow.addView(progressLayout);

        }


        holder.outerLayout.addView(outerRow);
    }
}
catch (Exception e){
    e.printStackTrace();
}


    }


    @Override
    public int getItemCount() {
        return analytics.getData().size();
    }

    public final class AnalyticsViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        private LinearLayout outerLayout;


        public AnalyticsViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.txtAnalysisLabel);
            outerLayout = itemView.findViewById(R.id.outerLayout);
        }

        public final LinearLayout getOuterLayout() {
            return outerLayout;
        }

        public final TextView getLabelView() {
            return labelView;
        }
    }

}
