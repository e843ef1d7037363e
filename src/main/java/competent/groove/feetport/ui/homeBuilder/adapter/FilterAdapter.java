package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.dynamicHomeScreen.Filter;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filter drawer of a home-screen card: one row per filter of the card with the values the
 * card's reply offers for it ("filters_data", in filter order; each value a text or an object with
 * "value"). A filter of type "single" keeps one value checked. getSelectedValues gives the checked
 * values of every filter, in filter order.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    private final Context context;
    private final List<? extends Filter> filters;
    private final ModifyThemeColour themeColour;
    private final List<List<String>> options = new ArrayList<>();
    private final ArrayList<ArrayList<String>> selected = new ArrayList<>();

    public FilterAdapter(Context context, List<? extends Filter> filters, JSONArray filterValues, ModifyThemeColour themeColour) {
        this.context = context;
        this.filters = filters;
        this.themeColour = themeColour;
        for (int i = 0; i < filters.size(); i++) {
            List<String> values = new ArrayList<>();
            Object entry = filterValues == null ? null : filterValues.opt(i);
            if (entry instanceof JSONObject) {
                entry = ((JSONObject) entry).optJSONArray("values");
            }
            if (entry instanceof JSONArray) {
                JSONArray array = (JSONArray) entry;
                for (int j = 0; j < array.length(); j++) {
                    Object value = array.opt(j);
                    values.add(value instanceof JSONObject ? ((JSONObject) value).optString("value") : String.valueOf(value));
                }
            }
            options.add(values);
            selected.add(new ArrayList<>());
        }
    }

    public ArrayList<ArrayList<String>> getSelectedValues() {
        return selected;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.list_card_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        Filter filter = filters.get(position);
        holder.label.setText(filter.getLabel());
        try {
            holder.label.setTextColor(themeColour.getPrimaryColorInt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.options.removeAllViews();
        final boolean single = "single".equalsIgnoreCase(filter.getType());
        final ArrayList<String> chosen = selected.get(position);
        for (String value : options.get(position)) {
            CheckBox box = new CheckBox(context);
            box.setText(value);
            box.setChecked(chosen.contains(value));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    if (single) {
                        chosen.clear();
                    }
                    if (!chosen.contains(value)) {
                        chosen.add(value);
                    }
                } else {
                    chosen.remove(value);
                }
                if (single) {
                    button.post(() -> notifyItemChanged(holder.getAdapterPosition()));
                }
            });
            holder.options.addView(box);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static final class FilterHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final LinearLayout options;

        FilterHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_label);
            options = itemView.findViewById(R.id.layout_options);
        }
    }
}
