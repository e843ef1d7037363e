/*
 * Shows the pending tasks of the route whose code is stored in preferences and lets the user drag
 * them into a new order. onCreate sets the layout, injects the data manager, preferences and
 * presenter, styles the toolbar, and then calls init, which needs the injected fields. init turns
 * the tasks into row models through the presenter and hands that model list to a
 * RoutePlanListAdapter. Each drag move edits the same list in place, refreshes the adapter and
 * saves the whole list under the route code. When there are no pending tasks, the list is hidden
 * and an empty state is shown instead.
 */
package competent.groove.feetport.ui.newRoutePlan;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.newRoutePlan.adapter.RoutePlanListAdapter;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;
import competent.groove.feetport.utils.ItemDragHelper;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import timber.log.Timber;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskReorderRouteActivity extends BaseActivity {
    @Nullable
    private RoutePlanListAdapter adapter;
    @Inject
    public DataManager dataManager;
    /**
     * Raw pending tasks read in init; null until then and used only to build routePlanModels.
     */
    @Nullable
    private ArrayList<TaskMetaData> taskList;
    /**
     * Row models in display order. The drag callback edits this list in place and saves it, so its
     * order is the order that gets persisted.
     */
    @Nullable
    private ArrayList<RoutePlanListAdapterModel> routePlanModels;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public TodayTaskPresenter routePlanPresenter;

    public TaskReorderRouteActivity() {
    }

    /**
     * Shows the empty illustration and title and hides the message text. Any failure, such as a
     * missing view, is printed and ignored so the screen still opens.
     */
    private final void showEmptyState() {
        try {
            ((LinearLayout) this.findViewById(R.id.emptyView)).setVisibility(View.VISIBLE);
            ((ImageView) this.findViewById(R.id.emptyImage)).setImageResource(R.drawable.ic_empty_beat_plan);
            ((RobotoRegularTextView) this.findViewById(R.id.emptyTitle)).setText(this.getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) this.findViewById(R.id.emptyMessage)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not run yet, rather than
     * returning null; the presenter and preferences getters behave the same way.
     */
    @NotNull
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        }

        return dataManager;
    }

    @Nullable
    public final ArrayList<RoutePlanListAdapterModel> getRoutePlanModels() {
        return this.routePlanModels;
    }

    @NotNull
    public final TodayTaskPresenter getRoutePlanPresenter() {
        TodayTaskPresenter routePlanPresenter = this.routePlanPresenter;
        if (routePlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routePlanPresenter");
        }

        return routePlanPresenter;
    }

    @NotNull
    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        }

        return prefsDataManager;
    }

    /**
     * Needs setContentView and injection to have run first. A null route code fails the null check
     * and throws.
     */
    public final void init() {
        DataManager manager = this.getDataManager();
        String routeCode = this.getPrefsDataManager().getRouteCode();
        Intrinsics.checkNotNull(routeCode);
        this.taskList = manager.getPendingRouteByCode(routeCode);
        // A null result and an empty result both lead to the empty state branch.
        if ((this.taskList != null) && (!this.taskList.isEmpty())) {
            ((LinearLayout) this.findViewById(R.id.emptyView)).setVisibility(View.GONE);
            ((RecyclerView) this.findViewById(R.id.taskRecyclerView)).setVisibility(View.VISIBLE);
            TodayTaskPresenter presenter = this.getRoutePlanPresenter();
            ArrayList<TaskMetaData> tasks = this.taskList;
            Intrinsics.checkNotNull(tasks);
            this.routePlanModels = presenter.buildRoutePlanModels(tasks, false);
            ArrayList<RoutePlanListAdapterModel> models = this.routePlanModels;
            Intrinsics.checkNotNull(models);
            ModifyThemeColour themeColour = this.getModifyThemeColour();
            DataManager adapterDataManager = this.getDataManager();
            // The adapter is given the same models list object that the drag callback edits later.
            this.adapter = new RoutePlanListAdapter(this, models, themeColour, adapterDataManager);
            ((RecyclerView) this.findViewById(R.id.taskRecyclerView)).setAdapter((RecyclerView.Adapter) this.adapter);
            // Configures the drag helper. imgReorder is named as the handle, and the alpha, scale
            // and elevation values set how the dragged row looks. The background is the primary
            // dark colour combined with the "#1A" suffix.
            ItemDragHelper dragHelper = new ItemDragHelper();
            dragHelper.setHandleId(R.id.imgReorder);
            dragHelper.setDragAlpha(0.4F);
            ModifyThemeColour colourHelper = this.getModifyThemeColour();
            String primaryDarkColor = this.getModifyThemeColour().getPrimaryDarkColor();
            Intrinsics.checkNotNull(primaryDarkColor);
            dragHelper.setDragBackgroundColor(colourHelper.parseColorWithSuffix(primaryDarkColor, "#1A"));
            dragHelper.setDragScale(0.3F);
            dragHelper.setDragElevation(0.1F);
            dragHelper.setItemMoveCallback((ItemDragHelper.ItemMoveCallback) (new ItemDragHelper.ItemMoveCallback() {
                @Override
                public void onItemMoved(int from, int to) {
                    Timber.i("onItemMoved " + from + " to " + to);
                    ArrayList<RoutePlanListAdapterModel> models = TaskReorderRouteActivity.this.getRoutePlanModels();
                    Intrinsics.checkNotNull(models);
                    // Example: with models [A, B, C, D], from 0 and to 2, removing A gives [B, C,
                    // D], and inserting it at index 2 gives [B, C, A, D]. The item is removed
                    // first, so to indexes the shortened list.
                    Object movedItem = models.get(from);
                    Intrinsics.checkNotNull(movedItem);
                    Intrinsics.checkNotNullExpressionValue(movedItem, "routePlanListAdapterModel!![from]!!");
                    RoutePlanListAdapterModel movedModel = (RoutePlanListAdapterModel) movedItem;
                    ArrayList<RoutePlanListAdapterModel> reordered = TaskReorderRouteActivity.this.getRoutePlanModels();
                    Intrinsics.checkNotNull(reordered);
                    reordered.remove(from);
                    reordered = TaskReorderRouteActivity.this.getRoutePlanModels();
                    Intrinsics.checkNotNull(reordered);
                    reordered.add(to, movedModel);
                    RecyclerView.Adapter routeAdapter = TaskReorderRouteActivity.this.getAdapter();
                    Intrinsics.checkNotNull(routeAdapter);
                    // Redraws all rows after each move. The full list is then saved under the
                    // current route code, so every single move is persisted at once, not only when
                    // the screen closes.
                    routeAdapter.notifyDataSetChanged();
                    DataManager manager = TaskReorderRouteActivity.this.getDataManager();
                    ArrayList<RoutePlanListAdapterModel> savedModels = TaskReorderRouteActivity.this.getRoutePlanModels();
                    Intrinsics.checkNotNull(savedModels);
                    String routeCode = TaskReorderRouteActivity.this.getPrefsDataManager().getRouteCode();
                    Intrinsics.checkNotNull(routeCode);
                    manager.saveRoutePlan(savedModels, routeCode);
                }
            }));
            // The helper is attached three ways: as an item decoration, as a touch listener and
            // through its own scroll listener. setOnScrollListener replaces whatever single
            // listener was set before.
            dragHelper.setDragStateCallback((ItemDragHelper.DragStateCallback) (new TaskReorderRouteActivity.DragStateListener()));
            ((RecyclerView) this.findViewById(R.id.taskRecyclerView)).addItemDecoration(dragHelper);
            ((RecyclerView) this.findViewById(R.id.taskRecyclerView)).addOnItemTouchListener(dragHelper);
            ((RecyclerView) this.findViewById(R.id.taskRecyclerView)).setOnScrollListener(dragHelper.getScrollListener());
        } else {
            ((RecyclerView) this.findViewById(R.id.taskRecyclerView)).setVisibility(View.GONE);
            this.showEmptyState();
        }

    }

    /**
     * Order matters here. The layout is set before any findViewById, injection happens before init
     * reads the injected fields, and failures while styling the toolbar are caught so init still
     * runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_task_reorder_route);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);

        try {
            this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
            ActionBar actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar = this.getSupportActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setTitle("" + this.getString(R.string.reorder_route));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Timber.d("catalogus  modifyThemeColour " + this.getModifyThemeColour());
            Timber.d("catalogus  toolbar " + this.getModifyThemeColour());
            ModifyThemeColour themeColour = this.getModifyThemeColour();
            Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            themeColour.applyToolbarColors(this, toolbar);
            this.getModifyThemeColour().applyStatusBarColor(this);

            // The navigation icon comes from setDisplayHomeAsUpEnabled(true) above. If it is null,
            // the check throws and this inner handler catches it.
            try {
                Drawable navigationIcon = ((Toolbar) this.findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                Intrinsics.checkNotNullExpressionValue(navigationIcon, "toolbar.navigationIcon!!");
                navigationIcon.setColorFilter(this.getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.init();
    }

    /**
     * The home (up) button acts as back. super is still called and its result returned, so all
     * other items go to the base handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    public final RoutePlanListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Only logs when a drag starts and stops; reordering and saving happen in the move callback.
     */
    public static final class DragStateListener implements ItemDragHelper.DragStateCallback {
        DragStateListener() {
        }

        @Override
        public void onDragStop() {
            Timber.i("Drag Stop");
        }

        @Override
        public void onDragStart() {
            Timber.i("Drag Start");
        }
    }
}
