/*
 * Shows the user's forms as an expandable list of form groups with their territories, an
 * empty-state panel when there are none, and a sync retry button. The injected presenter loads the
 * data and calls back into showFormList, updateTimer, showSyncPrompt and onSyncSuccess, while the
 * adapter reports header, child and assign clicks back here. onCreateView has to run before any of
 * these, because it injects the dependencies, attaches this view to the presenter, binds the
 * bottom sheet behavior and builds the adapter. The click handlers use activityList, which is
 * stored by the latest showFormList call, to turn adapter positions into data.
 */
package competent.groove.feetport.ui.dashboard.formListNew;

import android.graphics.Color;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.ui.dashboard.adapter.TerritoryExpandableAdapter;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.ui.dashboard.adapter.TreeNodeData;
import competent.groove.feetport.ui.dashboard.adapter.TreeNodeViewBinder;
import competent.groove.feetport.ui.dashboard.model.SyncDataModel;
import competent.groove.feetport.ui.newTask.model.FormSelection;
import competent.groove.feetport.ui.newTask.model.TerritorySelection;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.sensor.StepCounter;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class ActivitiesNewFragment extends BaseFragment
        implements FormsNewView, TerritoryExpandableAdapter.Listener {

    /**
     * Root view inflated in onCreateView; every widget lookup in this fragment goes through it via
     * getView_.
     */
    public View view_;
    /**
     * Stays null until the presenter first calls showFormList; the click handlers dereference it
     * without a null check.
     */
    private ArrayList<FormSelection> activityList;
    /**
     * Index of the territory selection to refresh from a header click, or -1 when the clicked
     * group has none.
     */
    private int refreshPosition = -1;
    private TerritoryExpandableAdapter adapter;
    private BottomSheetBehavior<?> bottomSheetBehavior;
    /**
     * Latest timer handed over by the presenter through updateTimer, kept so onDestroyView can
     * cancel it.
     */
    private CountDownTimer countDownTimer;

    @Inject
    public FormsNewPresenter presenter;

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    private BottomSheetDialog territoryDialog;

    /**
     * Returns the injected manager, or throws an UninitializedPropertyAccessException naming the
     * field if injection has not run yet; the throw null that follows is never reached because the
     * call before it always throws.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
        return dataManager;
    }

    /**
     * Same guard as getDataManager; setupAdapter and showSyncPrompt depend on it after injection.
     */
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
            throw null;
        }
        return prefsDataManager;
    }

    /**
     * Same guard as getDataManager, so presenter calls made before onCreateView injects the
     * fragment fail loudly.
     */
    public final FormsNewPresenter getPresenter() {
        FormsNewPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Throws if read before onCreateView has stored the inflated layout.
     */
    public final View getView_() {
        View view = view_;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view_");
            throw null;
        }
        return view;
    }

    public final void setView_(View view) {
        view_ = view;
    }

    @Override
    public void showFormList(ArrayList<FormSelection> activityList, SyncDataModel syncData) {
        timber.log.Timber.d("Activity List size " + activityList.size());

        // Stored before the visibility switch so that later adapter clicks index the same list the
        // adapter was given.
        this.activityList = activityList;
        if (activityList.isEmpty()) {
            ((RecyclerView) getView_().findViewById(R.id.rv_forms_list)).setVisibility(View.GONE);
            showEmptyState();
        } else {
            ((LinearLayout) getView_().findViewById(R.id.ll_empty_state)).setVisibility(View.GONE);
            ((RecyclerView) getView_().findViewById(R.id.rv_forms_list)).setVisibility(View.VISIBLE);
            // The adapter is null only if setupAdapter has not run, and in that case the sections
            // are skipped.
            if (adapter != null) {
                adapter.setSections(activityList);
            }
        }

        // The sync button stays visible while anything is failed or pending; for example, 0 failed
        // and 2 pending shows it, and only 0 and 0 hides it.
        if (syncData.getFailedCount() == 0 && syncData.getPendingCount() == 0) {
            ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync)).setVisibility(View.GONE);
        } else {
            ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync)).setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyState() {
        // A failure in any lookup or resource load is printed rather than thrown, so the list
        // update that called this still finishes.
        try {
            ((LinearLayout) getView_().findViewById(R.id.ll_empty_state)).setVisibility(View.VISIBLE);
            ((ImageView) getView_().findViewById(R.id.iv_empty_image))
                    .setImageResource(R.drawable.ic_empty_beat_plan);
            ((RobotoRegularTextView) getView_().findViewById(R.id.rtv_empty_title))
                    .setText(getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) getView_().findViewById(R.id.rtv_empty_subtitle))
                    .setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSyncPrompt() {
        try {
            // Starts the sync queue service with the stored sync-enabled flag; a null flag makes
            // requireNonNull throw, and that is caught below together with a detached activity.
            SyncQueueManagerService.Companion.start(
                    requireActivity(),
                    Objects.requireNonNull(getPrefsDataManager().isSyncEnabled())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapter() {
        ((StickyHeaderLayout) getView_().findViewById(R.id.stickyHeaderLayout)).setSticky(false);
        // Needs both injected managers, so it can only run after activityComponent().inject in
        // onCreateView; this fragment is passed in as the click listener.
        adapter = new TerritoryExpandableAdapter(
                requireContext(),
                getPrefsDataManager(),
                getModifyThemeColour(),
                getDataManager(), this
        );
        ((RecyclerView) getView_().findViewById(R.id.rv_forms_list)).setAdapter(adapter);
    }

    private void showTerritoryBottomSheet(FormSelection formSelection, int position) {

        // An expanded in-layout bottom sheet is collapsed first so it does not sit over the
        // territory dialog.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_form_terriorty_layout, null);
        territoryDialog = new BottomSheetDialog(requireContext());
        territoryDialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(territoryDialog.getWindow())
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        territoryDialog.show();
        // Clears the field when the user dismisses the dialog, so it only refers to a dialog that
        // is still open.
        territoryDialog.setOnDismissListener(dialog -> territoryDialog = null);

        TreeNode rootNode = TreeNode.root();
        FormsMetaData formsMetaData = Objects.requireNonNull(formSelection.getFormsMetaData());
        String formName = Objects.requireNonNull(formsMetaData.getForm_name());
        TreeNodeData dataRoot = new TreeNodeData(
                getResources().getString(R.string.activity),
                formName
        );
        TreeNode nodeActivity = new TreeNode(dataRoot);
        nodeActivity.setViewHolder(new TreeNodeViewBinder(requireContext()));
        ArrayList<TreeNode> levelList = new ArrayList<>();
        ArrayList<TerritorySelection> territorySelections = formSelection.getTerritorySelections();
        // With no territory selections, the tree holds only the activity node naming the form.
        if (territorySelections != null && !territorySelections.isEmpty()) {

            String hierarchy = Objects.requireNonNull(
                    formSelection.getTerritorySelections().get(position).getFormTerritories()).getHierarchy();
            timber.log.Timber.d("Hierachy: " + hierarchy);
            Objects.requireNonNull(hierarchy);
            // A hierarchy containing '>' becomes one level node per segment, labelled by the level
            // string with 1, 2 and so on; for example, 'A>B' gives two level nodes, A and B.
            if (hierarchy.contains(">")) {
                // keep empty parts, like Kotlin's split
                String[] parts = hierarchy.split(">", -1);
                for (int index = 0; index < parts.length; index++) {
                    TreeNodeData dataLevel = new TreeNodeData(
                            getString(R.string.level) + " " + (index + 1),
                            parts[index]
                    );
                    TreeNode nodeLevel = new TreeNode(dataLevel);
                    nodeLevel.setViewHolder(new TreeNodeViewBinder(requireContext()));
                    levelList.add(nodeLevel);
                }
                // The level nodes become direct children of the activity node, as siblings rather
                // than nested.
                nodeActivity.addChildren(levelList);

                TreeNodeData dataTerritory = new TreeNodeData(
                        getString(R.string.territory),
                        Objects.requireNonNull(Objects.requireNonNull(
                                formSelection.getTerritorySelections().get(position).getFormTerritories()).getName())
                );
                TreeNode nodeTerritory = new TreeNode(dataTerritory);
                nodeTerritory.setViewHolder(new TreeNodeViewBinder(requireContext()));
                // The territory node is appended to levelList after that list was already passed
                // to addChildren.
                levelList.add(nodeTerritory);
            } else if (Objects.requireNonNull(Objects.requireNonNull(
                    formSelection.getTerritorySelections().get(position).getFormTerritories()).getHierarchy()).isEmpty()) {
                TreeNodeData dataTerritory = new TreeNodeData(
                        getString(R.string.territory),
                        Objects.requireNonNull(Objects.requireNonNull(
                                formSelection.getTerritorySelections().get(position).getFormTerritories()).getName())
                );
                TreeNode nodeTerritory = new TreeNode(dataTerritory);
                nodeTerritory.setViewHolder(new TreeNodeViewBinder(requireContext()));
                nodeActivity.addChild(nodeTerritory);
            } else {

                // A non-empty hierarchy with no '>' is treated as a single level, with the
                // territory nested beneath it.
                TreeNodeData dataLevel = new TreeNodeData(
                        getString(R.string.level) + " 1",
                        Objects.requireNonNull(Objects.requireNonNull(
                                formSelection.getTerritorySelections().get(position).getFormTerritories()).getHierarchy())
                );
                TreeNode nodeLevel = new TreeNode(dataLevel);
                nodeLevel.setViewHolder(new TreeNodeViewBinder(requireContext()));
                nodeActivity.addChild(nodeLevel);

                TreeNodeData dataTerritory = new TreeNodeData(
                        getString(R.string.territory),
                        Objects.requireNonNull(Objects.requireNonNull(
                                formSelection.getTerritorySelections().get(position).getFormTerritories()).getName())
                );
                TreeNode nodeTerritory = new TreeNode(dataTerritory);
                nodeTerritory.setViewHolder(new TreeNodeViewBinder(requireContext()));
                nodeLevel.addChild(nodeTerritory);

            }
        }
        // TreeNode.root() only acts as the container for the tree view; the activity node is the
        // visible top.
        rootNode.addChild(nodeActivity);

        AndroidTreeView treeView = new AndroidTreeView(requireContext(), rootNode);
        treeView.setDefaultAnimation(true);
        ((RelativeLayout) view.findViewById(R.id.view_root)).addView(treeView.getView());
        // Called after the view is attached so that every level and territory is shown opened,
        // without a tap.
        treeView.expandAll();
    }

    private void refreshActivities() {
        try {
            // Errors from the presenter refresh are printed, which lets onResume go on to start
            // the step counter.
            getPresenter().refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateTimer(int message, CountDownTimer countDownTimer) {

        try {

            this.countDownTimer = countDownTimer;
            // A message of 0 means the countdown has finished, so the timer is stopped and the
            // form list is reloaded with the loading indicator shown.
            if (message == 0) {
                Objects.requireNonNull(countDownTimer).cancel();
                showLoading();
                getPresenter().loadActivities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout is stored first, because every later step here looks up widgets through
        // getView_.
        setView_(inflater.inflate(R.layout.fragment_activities_new, container, false));
        // Injection must come before attachView and setupAdapter, which read the injected
        // presenter and managers.
        activityComponent().inject(this);
        getPresenter().attachView(this);

        // Bound once here; showTerritoryBottomSheet reads it and would fail if a child click came
        // before this line ran.
        bottomSheetBehavior = BottomSheetBehavior.from(
                (FrameLayout) getView_().findViewById(R.id.bottom_sheet));

        setupAdapter();

        try {
            // Styling failures are caught and printed, so the click listener below is still
            // attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync)).setBackgroundColor(
                        Color.parseColor(
                                "#EB2E2E"
                        )
                );
                ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync))
                        .setIcon(getSyncRetryDrawable("warning_amber", Color.WHITE));
                ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync))
                        .setText(getString(R.string.retry_all_cap));
                ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync))
                        .setTextColor(Color.WHITE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        ((ExtendedFloatingActionButton) getView_().findViewById(R.id.fab_sync))
                .setOnClickListener(v -> getPresenter().retryAll());

        return getView_();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full load runs on every resume, and the presenter refresh follows it in a separate
        // guarded block.
        showLoading();
        getPresenter().loadActivities();

        try {
            timber.log.Timber.d("forms onresume");
            timber.log.Timber.d("screenShotCaptured activities onRsume  " + getPrefsDataManager().isScreenshotAllowed());

            refreshActivities();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Kept in its own try so that a failure to start step counting does not affect the
            // list loading above.
            StepCounter.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSyncSuccess() {
        // After a successful sync the list is reloaded so the sync button and counts match the new
        // pending and failed totals.
        getPresenter().loadActivities();
    }

    @Override
    public void onHeaderClick(int groupPosition) {
        refreshPosition = -1;
        // refreshPosition is only ever set to 0, the first territory selection, and only when the
        // clicked group has at least one.
        if (!activityList.isEmpty()) {
            if (!activityList.get(groupPosition).getTerritorySelections().isEmpty()) {
                refreshPosition = 0;
            } else {
                timber.log.Timber.d("Form Territory size 0");
            }
        } else {
            timber.log.Timber.d("Activity list empty");
        }

        // A negative position means there is nothing to refresh, so no loading indicator is shown
        // and the presenter is not called.
        if (refreshPosition >= 0) {
            showLoading();
            timber.log.Timber.d("Form name : " + activityList.get(groupPosition).getFormsMetaData().getForm_name());
            timber.log.Timber.d("Form id : " + activityList.get(groupPosition).getFormsMetaData().getForm_id());
            timber.log.Timber.d("Form activity : " + activityList.get(groupPosition).getTerritorySelections()
                    .get(refreshPosition).getFormTerritories().getActivity());
            timber.log.Timber.d("Form activity code : " + activityList.get(groupPosition).getTerritorySelections()
                    .get(refreshPosition).getFormTerritories().getCode());
            // Refreshes one form by its id and the code of the first territory selection's
            // territory.
            getPresenter().refreshForm(
                    activityList.get(groupPosition).getFormsMetaData().getForm_id(),
                    activityList.get(groupPosition).getTerritorySelections()
                            .get(refreshPosition).getFormTerritories().getCode()
            );
        } else {
            timber.log.Timber.d("refresh start less than 0");
        }
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        // childPosition is used as the index into this group's territory selections inside
        // showTerritoryBottomSheet.
        showTerritoryBottomSheet(activityList.get(groupPosition), childPosition);
    }

    /** The territory's free tasks to pick up, as ActivitiesFragment's "assign" rows open them. */
    @Override
    public void onAssignClick(int groupPosition, int childPosition) {
        // The group and child positions come from the adapter and are used directly as indexes
        // into activityList and its territory selections.
        FormTerritories territory = activityList.get(groupPosition).getTerritorySelections().get(childPosition).getFormTerritories();
        Intent assignMeIntent = new Intent(getContext(), AssignMeActivity.class);
        assignMeIntent.putExtra("form_id", activityList.get(groupPosition).getFormsMetaData().getForm_id());
        assignMeIntent.putExtra("territory", territory.getCode());
        startActivity(assignMeIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The timer is present only if updateTimer was called; cancelling it stops further
            // ticks once the view is gone.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
