package competent.groove.feetport.ui.newTask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The task cards of a stage list with multi-selection: the stage card adapter, plus the rows
 * chosen while selection mode is on. Its listener hears the card taps under the list's own names.
 */
public class NewTaskListener extends NewTaskAdapter2 {

    /** A stage list's view of the card taps; the adapter's taps are handed on to these. */
    public interface Listener extends TaskAdapterCallbacks.Listener {
        default void onCardAction(int position) {
        }

        default void onTaskOptionSelected(String option, int position, TaskMetaData task) {
            onActionClicked(option, position, task);
        }

        /** A labelled card action (follow-up, retrieve), as the task lists name it. */
        default void onActionClicked(String action, int position, TaskMetaData task) {
        }

        default void onTaskMenuRequested(int position) {
        }

        default void onTaskAssignToMe(int position) {
        }

        default void onEnterSelectionMode(int position) {
        }

        @Override
        default void onItemClick(int position) {
            onCardAction(position);
        }

        @Override
        default void onItemLongClick(int position) {
            onEnterSelectionMode(position);
        }

        @Override
        default void onActionClick(int position) {
            onTaskMenuRequested(position);
        }

        @Override
        default void onAssignClick(int position) {
            onTaskAssignToMe(position);
        }

        @Override
        default void onTaskActionClick(String action, int code, TaskMetaData task) {
            onTaskOptionSelected(action, code, task);
        }

        // The list's page, a running task's progress and its sync state, as a stage list hears
        // them; a list that shows none of them leaves these as they are.
        default void onPageChanged(int page) {
        }

        default void onProgressTick(int progress) {
        }

        default void onStatusChanged(int status) {
        }
    }

    /** The rows chosen in selection mode. */
    public final ArrayList<Integer> multi_selection = new ArrayList<>();
    private boolean selectionMode;

    public NewTaskListener(Context context, ModifyThemeColour themeColour, int listType,
                           RolesPermissions rolesPermissions, FormsMetaData formsMetaData,
                           DataManager dataManager, Listener listener) {
        super(context, themeColour, listType, rolesPermissions, formsMetaData, dataManager, listener);
    }

    public void setSelectedPositions(List<Integer> positions) {
        multi_selection.clear();
        multi_selection.addAll(positions);
        notifyDataSetChanged();
    }

    /** Leaving selection mode drops the chosen rows. */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            multi_selection.clear();
        }
        notifyDataSetChanged();
    }

    /** In selection mode each row says whether it is picked, and a picked row takes the selection colour (as NewTaskAdapter shows them). */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean picked = selectionMode && multi_selection.contains(position);
        holder.itemView.findViewById(R.id.ll_select).setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.tv_select)).setText(picked ? R.string.selected_cap : R.string.unselected_cap);
        holder.itemView.findViewById(R.id.ll_selection_bg).setBackgroundColor(picked
                ? getContext().getResources().getColor(R.color.selection_color) : Color.WHITE);
    }

    /** Shows a new page of tasks with their row models; the list's screen settings come first. */
    public void updateTasks(JSONArray screenSettings, List<TaskMetaData> tasks, List<TaskListAdapterModel> models) {
        setData(tasks, models, false);
    }
}
