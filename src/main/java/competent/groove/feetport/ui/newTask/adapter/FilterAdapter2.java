package competent.groove.feetport.ui.newTask.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The conditions of a filter being built: one row per condition, each a field, an operator, a
 * value and a delete button. The rows show the filter JSON ({"label", "field", "interface_id",
 * "operator", "value"}); every change goes to the listener, which updates that JSON.
 */
public class FilterAdapter2 extends RecyclerView.Adapter<FilterAdapter2.ConditionHolder> {

    /** Hears the changes of one condition row. */
    public interface FilterListener {
        void onFilterSelected(String label, String field, String interfaceId, int position);

        void onOperatorSelected(String operator, int position);

        void onValueChanged(String text, int position);

        void onDeleteClicked(int position);
    }

    private static final List<String> OPERATORS = Arrays.asList("contains", "not_contains");

    private final Context context;
    private final FilterListener listener;
    private JSONArray filters = new JSONArray();
    private List<Boolean> newItemFlags = new ArrayList<>();
    private final ArrayList<String> labels = new ArrayList<>();
    private HashMap<String, String> fieldByLabel = new HashMap<>();
    private HashMap<String, String> interfaceByLabel = new HashMap<>();

    public FilterAdapter2(Context context, FilterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The conditions and, per row, whether it was just added (its field may still be chosen). */
    public void setData(JSONArray filters, List<Boolean> newItemFlags) {
        this.filters = filters;
        this.newItemFlags = newItemFlags;
        notifyDataSetChanged();
    }

    public void setFilters(JSONArray filters, List<Boolean> newItemFlags) {
        setData(filters, newItemFlags);
    }

    /** The fields a condition may test: their labels, and each label's interface and column. */
    public void setFieldData(ArrayList<String> labels, HashMap<String, String> interfaceByLabel,
                             HashMap<String, String> fieldByLabel) {
        this.labels.clear();
        this.labels.addAll(labels);
        this.fieldByLabel = fieldByLabel;
        this.interfaceByLabel = interfaceByLabel;
        notifyDataSetChanged();
    }

    public void setFieldOptions(ArrayList<String> labels, HashMap<String, String> interfaceByLabel,
                                HashMap<String, String> fieldByLabel) {
        setFieldData(labels, interfaceByLabel, fieldByLabel);
    }

    @NonNull
    @Override
    public ConditionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_filter_condition_item, parent, false);
        return new ConditionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConditionHolder holder, int position) {
        JSONObject condition = filters.optJSONObject(position);
        if (condition == null) {
            return;
        }
        holder.binding = true;
        boolean isNew = position < newItemFlags.size() && newItemFlags.get(position);
        holder.field.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        holder.boundField = Math.max(0, labels.indexOf(condition.optString("label")));
        holder.field.setSelection(holder.boundField);
        holder.field.setEnabled(isNew);
        holder.operator.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, OPERATORS));
        // A new row has no operator yet: the first one shown is reported, as the row reads it.
        String operator = condition.optString("operator");
        holder.boundOperator = operator.isEmpty() ? -1 : Math.max(0, OPERATORS.indexOf(operator));
        holder.operator.setSelection(Math.max(0, holder.boundOperator));
        Object value = condition.opt("value");
        if (value instanceof JSONArray) {
            value = ((JSONArray) value).opt(0);
        }
        holder.value.setText(value == null ? "" : "" + value);
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return filters.length();
    }

    class ConditionHolder extends RecyclerView.ViewHolder {
        final Spinner field;
        final Spinner operator;
        final EditText value;
        boolean binding;
        int boundField = -1;
        int boundOperator = -1;

        ConditionHolder(View view) {
            super(view);
            field = view.findViewById(R.id.fieldSpinner);
            operator = view.findViewById(R.id.operatorSpinner);
            value = view.findViewById(R.id.valueText);
            field.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int index, long id) {
                    // Reports made while binding, and the bound selection itself, are not the user's.
                    if (!binding && index != boundField && index < labels.size() && fieldByLabel.containsKey(labels.get(index))) {
                        boundField = index;
                        String label = labels.get(index);
                        listener.onFilterSelected(label, fieldByLabel.get(label), interfaceByLabel.get(label),
                                getAdapterPosition());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int index, long id) {
                    if (!binding && index != boundOperator) {
                        boundOperator = index;
                        listener.onOperatorSelected(OPERATORS.get(index), getAdapterPosition());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!binding && getAdapterPosition() >= 0) {
                        listener.onValueChanged("" + s, getAdapterPosition());
                    }
                }
            });
            view.findViewById(R.id.deleteFilter).setOnClickListener(v -> {
                if (getAdapterPosition() >= 0) {
                    listener.onDeleteClicked(getAdapterPosition());
                }
            });
        }
    }
}
