package competent.groove.feetport.ui.dashboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Lists the collection forms to choose from, one row each with the form name and its initial. One
 * form at a time is marked selected, by canonical name; a tap selects the row and reports its
 * position, which indexes the list given to setForms.
 */
public final class CollectionSelectionAdapter extends RecyclerView.Adapter<CollectionSelectionAdapter.FormHolder> {
    private final Context context;
    private final OnSelectListener listener;
    private List<FormsMetaData> forms = new ArrayList<>();
    private String selectedCanonicalName = "";

    public CollectionSelectionAdapter(Context context, PrefsDataManager prefsDataManager, OnSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void setForms(List<FormsMetaData> forms) {
        this.forms = forms;
        notifyDataSetChanged();
    }

    public final void selectCanonicalName(String canonicalName) {
        selectedCanonicalName = canonicalName;
        notifyDataSetChanged();
    }

    @Override
    public FormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormHolder(LayoutInflater.from(context).inflate(R.layout.list_assign_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FormHolder holder, int position) {
        FormsMetaData form = forms.get(position);
        String name = form != null && form.getForm_name() != null ? form.getForm_name() : "";
        ((TextView) holder.itemView.findViewById(R.id.labelText)).setText(name);
        ((TextView) holder.itemView.findViewById(R.id.initialText))
                .setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(Locale.getDefault()));
        boolean selected = form != null && Objects.equals(form.getCanonical_name(), selectedCanonicalName);
        holder.itemView.setBackgroundColor(
                selected ? context.getResources().getColor(R.color.move_stage_selection) : Color.TRANSPARENT);
        ((ImageView) holder.itemView.findViewById(R.id.selectedIcon)).setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            FormsMetaData tapped = forms.get(at);
            selectedCanonicalName = tapped != null ? tapped.getCanonical_name() : "";
            listener.onSelect(at);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    static final class FormHolder extends RecyclerView.ViewHolder {
        FormHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Told the position of the form the user tapped.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
