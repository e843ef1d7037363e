package competent.groove.feetport.ui.newTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.WorkflowCanMoveTo;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

/**
 * The workflow states a task can move to, one row each. In single mode a tap selects one state;
 * in multi mode taps toggle states. The listener hears of each tap and of whether anything is
 * selected (to enable the confirm button).
 */
public class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.StateHolder> {

    /** Told about selection changes; each listener overrides what it shows. */
    public interface SelectionListener {
        default void onItemSelected(int position) {
        }

        default void onCountChanged(int count) {
        }

        default void onEnabledChanged(boolean enabled) {
        }
    }

    private final Context context;
    private final List<WorkflowCanMoveTo> items;
    private final boolean multiSelection;
    private final ModifyThemeColour themeColour;
    private final SelectionListener listener;
    private int selectedState;
    private final List<Integer> selectedStates = new ArrayList<>();

    public SelectableAdapter(Context context, List<WorkflowCanMoveTo> items, boolean multiSelection,
                             ModifyThemeColour themeColour, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.multiSelection = multiSelection;
        this.themeColour = themeColour;
        this.listener = listener;
        listener.onEnabledChanged(false);
    }

    /** The auto id of the chosen state, or 0 while none is chosen. */
    public int getSelectedState() {
        return selectedState;
    }

    /** The auto ids of the chosen states in multi mode. */
    public List<Integer> getSelectedStates() {
        return selectedStates;
    }

    public boolean isMultiSelection() {
        return multiSelection;
    }

    @NonNull
    @Override
    public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_workflow_row, parent, false);
        return new StateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StateHolder holder, int position) {
        WorkflowCanMoveTo item = items.get(position);
        holder.title.setText(item.getLabel());
        boolean selected = multiSelection ? selectedStates.contains(item.getAuto_id())
                : selectedState == item.getAuto_id();
        holder.selected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected) {
            holder.title.setTextColor(themeColour.getPrimaryColorInt());
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.grey_dark_secondary));
        }
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        int id = items.get(position).getAuto_id();
        int count;
        if (multiSelection) {
            if (selectedStates.contains(id)) {
                selectedStates.remove(Integer.valueOf(id));
            } else {
                selectedStates.add(id);
            }
            count = selectedStates.size();
        } else {
            selectedState = id;
            count = 1;
        }
        notifyDataSetChanged();
        listener.onItemSelected(position);
        listener.onCountChanged(count);
        listener.onEnabledChanged(count > 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class StateHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView selected;

        StateHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_content);
            selected = view.findViewById(R.id.imgSelected);
        }
    }
}
