/*
 * Shows a form's workflow stages as a numbered row of markers whose colours show how far the task
 * has progressed. Each row gets its 1-based number and the stage's state label, and the row's
 * connector, number badge, label and trailing line are coloured green up to and including
 * currentStage and in the unprocessed colours after it. The first row hides its leading connector
 * and the last row hides its trailing spacer and line, so the chain neither starts nor ends with a
 * dangling link. The stage list and current index are fixed at construction.
 */
package competent.groove.feetport.ui.newTask.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.FormStateSettings;

import java.util.List;

public final class StageProgressAdapter extends RecyclerView.Adapter<StageProgressAdapter.StageViewHolder> {
    private final Context context;
    private final List<FormStateSettings> states;
    /**
     * Zero-based index into states of the stage reached so far; every index up to and including it
     * is drawn as done.
     */
    private final int currentStage;

    public StageProgressAdapter(Context context, List<? extends FormStateSettings> list, int currentStage) {
        this.context = context;
        // The caller's list is kept as-is, not copied, and is only read through get and size.
        this.states = (List<FormStateSettings>) list;
        this.currentStage = currentStage;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(StageViewHolder stageViewHolder, int stageIndex) {

        // Visibility is set in both branches because holders are recycled, so a former first row
        // must get its connector back.
        if (stageIndex == 0) {
            stageViewHolder.itemView.findViewById(R.id.ivStageConnector).setVisibility(View.GONE);
        } else {
            stageViewHolder.itemView.findViewById(R.id.ivStageConnector).setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the last row's line slot taking up space while spacer
        // collapses.
        if (stageIndex == states.size() - 1) {
            stageViewHolder.itemView.findViewById(R.id.viewStageSpacer).setVisibility(View.GONE);
            stageViewHolder.itemView.findViewById(R.id.viewStageLine).setVisibility(View.INVISIBLE);
        } else {
            stageViewHolder.itemView.findViewById(R.id.viewStageSpacer).setVisibility(View.VISIBLE);
            stageViewHolder.itemView.findViewById(R.id.viewStageLine).setVisibility(View.VISIBLE);
        }


        // The badge shows a 1-based number, so index 0 reads "1".
        int position = stageIndex + 1;
        ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).setText(position + "");

        ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageLabel)).setText(states.get(stageIndex).getState_label());

        // Worked example with four stages and currentStage 1: index 0 is green with a green line,
        // index 1 is green with an unprocessed line, and indexes 2 and 3 take the unprocessed
        // colours throughout. Both branches set every colour they touch because a recycled row may
        // carry the other state.
        if (stageIndex <= currentStage) {

            ((ImageView) stageViewHolder.itemView.findViewById(R.id.ivStageConnector)).setColorFilter(context.getResources().getColor(R.color.search_green_btn));

            // BlendModeColorFilter needs API 29; older devices use the PorterDuff overload. SRC
            // mode paints the badge background in the solid colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).getBackground().setColorFilter(new BlendModeColorFilter(context.getResources().getColor(R.color.search_green_btn), BlendMode.SRC));
            }
            else {
                ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).getBackground().setColorFilter(context.getResources().getColor(R.color.search_green_btn), PorterDuff.Mode.SRC);
            }

            ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).setTextColor(context.getResources().getColor(R.color.white));
            ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageLabel)).setTextColor(context.getResources().getColor(R.color.search_green_btn));

            // The current stage is reached but the link to the next stage is not, so its trailing
            // line stays in the unprocessed colour.
            if (stageIndex == currentStage) {
                stageViewHolder.itemView.findViewById(R.id.viewStageLine).setBackgroundColor(context.getResources().getColor(R.color.stage_un_process));
            } else {
                stageViewHolder.itemView.findViewById(R.id.viewStageLine).setBackgroundColor(context.getResources().getColor(R.color.search_green_btn));
            }

        } else {
            // This line is drawn in the unprocessed colour whichever API branch below runs.
            stageViewHolder.itemView.findViewById(R.id.viewStageLine).setBackgroundColor(context.getResources().getColor(R.color.stage_un_process));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).getBackground().setColorFilter(new BlendModeColorFilter(context.getResources().getColor(R.color.stage_un_process), BlendMode.SRC));
            }
            else {
                ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).getBackground().setColorFilter(context.getResources().getColor(R.color.grey_light_primary), PorterDuff.Mode.SRC);
            }

            ((ImageView) stageViewHolder.itemView.findViewById(R.id.ivStageConnector)).setColorFilter(context.getResources().getColor(R.color.stage_un_process));
            ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageNumber)).setTextColor(context.getResources().getColor(R.color.stage_un_process_text));
            ((TextView) stageViewHolder.itemView.findViewById(R.id.tvStageLabel)).setTextColor(context.getResources().getColor(R.color.stage_un_process));
        }

    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView supplies the layout params
        // and adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_stage_progress_item, parent, false);
        return new StageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    public final class StageViewHolder extends RecyclerView.ViewHolder {
        public StageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
