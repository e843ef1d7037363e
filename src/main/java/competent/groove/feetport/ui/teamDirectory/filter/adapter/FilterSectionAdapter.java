package competent.groove.feetport.ui.teamDirectory.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.teamDirectory.filter.model.FilterData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterListData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved filters by section: the section title above its first filter, then each filter's
 * name and description. A tap opens the filter's results; "Edit" opens it for editing. Both report
 * the section and the index of the filter within it.
 */
public final class FilterSectionAdapter extends RecyclerView.Adapter<FilterSectionAdapter.FilterViewHolder> {

    public interface FilterSectionListener {
        void onEditFilter(int sectionIndex, int index);

        void onViewFilterResults(int sectionIndex, int index);
    }

    private final Context context;
    private final ModifyThemeColour modifyThemeColour;
    private final FilterSectionListener listener;
    /** One entry per filter row: {section index, index in the section}. */
    private final List<int[]> rows = new ArrayList<>();
    private List<UserFilterSectionData> sections = new ArrayList<>();

    public FilterSectionAdapter(Context context, ModifyThemeColour modifyThemeColour, FilterSectionListener listener) {
        this.context = context;
        this.modifyThemeColour = modifyThemeColour;
        this.listener = listener;
    }

    public void setSections(List<UserFilterSectionData> sections) {
        this.sections = sections;
        rows.clear();
        for (int s = 0; s < sections.size(); s++) {
            ArrayList<UserFilterListData> filters = sections.get(s).getList();
            for (int i = 0; filters != null && i < filters.size(); i++) {
                rows.add(new int[]{s, i});
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_filter_section_item, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        final int section = rows.get(position)[0];
        final int index = rows.get(position)[1];
        UserFilterSectionData data = sections.get(section);
        UserFilterListData filter = data.getList().get(index);
        holder.header.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        holder.header.setText(data.getTitle());
        holder.title.setText(filter.getFilterName());
        FilterData filterData = filter.getData();
        String description = filterData == null ? null : filterData.getDescription();
        holder.description.setText(description);
        holder.description.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        try {
            holder.edit.setTextColor(modifyThemeColour.getPrimaryColorInt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.itemView.findViewById(R.id.layout_filter).setOnClickListener(v -> listener.onViewFilterResults(section, index));
        holder.edit.setOnClickListener(v -> listener.onEditFilter(section, index));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class FilterViewHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final TextView title;
        final TextView description;
        final Button edit;

        FilterViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.text_header);
            title = itemView.findViewById(R.id.text_title);
            description = itemView.findViewById(R.id.text_description);
            edit = itemView.findViewById(R.id.button_edit);
        }
    }
}
