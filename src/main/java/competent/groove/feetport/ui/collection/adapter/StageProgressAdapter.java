package competent.groove.feetport.ui.collection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.CollectionState;

import java.util.List;

/**
 * A contact's collection stages, one numbered row per stage. Rows up to currentStage are drawn in
 * currentColor (the colour of the contact's stage), the rest in the pending colour. A negative
 * currentStage marks none reached.
 */
public final class StageProgressAdapter extends RecyclerView.Adapter<StageProgressAdapter.StageViewHolder> {
    private final Context context;
    private final List<CollectionState> states;
    private final int currentStage;
    private final int currentColor;

    public StageProgressAdapter(Context context, List<CollectionState> states, int currentStage, int currentColor) {
        this.context = context;
        this.states = states;
        this.currentStage = currentStage;
        this.currentColor = currentColor;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(StageViewHolder holder, int position) {
        View row = holder.itemView;
        // The first row has no earlier stage to connect to, the last none to lead on to.
        row.findViewById(R.id.ivStageConnector).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        boolean last = position == states.size() - 1;
        row.findViewById(R.id.viewStageSpacer).setVisibility(last ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.viewStageLine).setVisibility(last ? View.INVISIBLE : View.VISIBLE);

        TextView number = row.findViewById(R.id.tvStageNumber);
        TextView label = row.findViewById(R.id.tvStageLabel);
        number.setText((position + 1) + "");
        label.setText(states.get(position).getLabel());

        int pending = context.getResources().getColor(R.color.stage_un_process);
        int colour = position <= currentStage ? currentColor : pending;
        ((ImageView) row.findViewById(R.id.ivStageConnector)).setColorFilter(colour);
        if (number.getBackground() != null) {
            number.getBackground().setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        }
        number.setTextColor(position <= currentStage
                ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.stage_un_process_text));
        label.setTextColor(colour);
        // The line after the current stage stays pending: the next stage is not reached yet.
        row.findViewById(R.id.viewStageLine).setBackgroundColor(position < currentStage ? currentColor : pending);
    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StageViewHolder(LayoutInflater.from(context).inflate(R.layout.list_stage_progress_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    public static final class StageViewHolder extends RecyclerView.ViewHolder {
        public StageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
