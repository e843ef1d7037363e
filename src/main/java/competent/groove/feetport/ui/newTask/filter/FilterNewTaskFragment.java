/*
 * Lists the user's saved task filters and routes to creating, running or editing them.
 * onCreateView injects and attaches the presenter, and setupViews wires the adapter, the add
 * button and the scroll behaviour before asking the presenter for filters. The filters come back
 * through showItems, which keeps them in items so that adapter positions map back to SavedFilter
 * objects. The add button first collects a title, description and icon through a dialog, then
 * starts the editor with request 101. Opening an item starts a search screen with the filter data
 * as Gson JSON, and the remove callback opens the editor for that item's id. A RESULT_OK for
 * request 101 reloads the list.
 */
package competent.groove.feetport.ui.newTask.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.model.filter.FilterData2;
import competent.groove.feetport.data.db.model.filter.SavedFilter;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.adapter.FilterAdapter3;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.view.ItemListView;
import competent.groove.feetport.utils.dialog.AccountIconDialog;
import competent.groove.feetport.utils.callback.TripleStringCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class FilterNewTaskFragment extends BaseFragment implements ItemListView, FilterAdapter3.FilterListener {

    private FilterAdapter3 taskAdapter;

    @Inject
    public TaskFilterMvpPresenter mPresenter;

    @Inject
    public FormData formData;

    /**
     * Set in onCreateView before setupViews reads it. getRootView throws naming view_ if it is
     * read earlier.
     */
    public View rootView;


    public final FormData getFormData() {
        FormData formData1;
        if (formData != null) {
            formData1 = formData;
            return formData1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formData");
        throw null;
    }

    public final TaskFilterMvpPresenter getPresenter() {
        TaskFilterMvpPresenter taskFilterMvpPresenter = mPresenter;
        if (taskFilterMvpPresenter != null) {
            return taskFilterMvpPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final View getRootView() {
        View view;
        if (rootView != null) {
            view = rootView;
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view_");
        throw null;
    }

    /**
     * The root view is stored first because setupViews finds every widget through it. Injection
     * must run before getPresenter. Failures in setupViews are logged, and the inflated view is
     * still returned.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        var view = layoutInflater.inflate(
                R.layout.fragment_filter_new_task, viewGroup, false);

        setRootView(view);

        //noinspection ConstantConditions
        activityComponent().inject(this);
        getPresenter().onAttach(this);
        try {
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getRootView();
    }


    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view is torn down so it does not call back into a
        // destroyed view.
        getPresenter().onDetach();
        super.onDestroyView();
    }

    public final void setRootView(View view) {
        rootView = view;
    }

    /**
     * Replaced wholesale by showItems. The positions in onItemOpened and onItemRemoved index into
     * it, so they rely on the adapter showing this same list.
     */
    private List<SavedFilter> items = new ArrayList<>();


    private void setupViews() {

        taskAdapter = new FilterAdapter3(requireContext(), getModifyThemeColour(), this);
        ((RecyclerView)getRootView().findViewById(R.id.rvSavedFilters)).setAdapter(taskAdapter);


        try {
            // The button is styled only on API 21 and above. A null button colour makes
            // requireNonNull throw, which is caught and leaves the default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).setBackgroundColor(
                        getModifyThemeColour().parseColor(Objects.requireNonNull(getFormData().getButtonColor())));
                ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).setIcon(
                        tintedIconDrawable("add", getFormData().getButtonTextColor()));

                ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).setText(getString(R.string.add_filter));
                ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).setTextColor(
                        getModifyThemeColour().parseColor(Objects.requireNonNull(getFormData().getButtonTextColor()))
                );


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        final var fragment = this;
        ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).setOnClickListener(view -> onAddFilterClick(fragment, view));
        ((RecyclerView)getRootView().findViewById(R.id.rvSavedFilters)).addOnScrollListener (new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means scrolling down and dy < 0 means scrolling up. Each branch acts only
                // when isExtended() reports the opposite state. dy == 0 does nothing.
                if (dy > 0) {
                    if (((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).isExtended()) {
                        ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).shrink();
                        return;
                    }
                }
                if (dy < 0) {
                    if (!((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).isExtended()) {
                        ((ExtendedFloatingActionButton) getRootView().findViewById(R.id.fabAddFilter)).extend();
                        return;
                    }
                }
            }
        });

        // Initial load. The result arrives asynchronously through showItems.
        getPresenter().loadTaskFilters();
    }
    /**
     * No auto_id extra is sent, so the editor treats this as a new filter, starts with a blank row
     * and saves through createFilter.
     */
    private static final void onAddFilterClick(FilterNewTaskFragment filterNewTaskFragment, View view) {
        try {
            AccountIconDialog accountIconDialog = new AccountIconDialog();
            FragmentActivity activity = filterNewTaskFragment.requireActivity();
            accountIconDialog.showIn(activity, new TripleStringCallback() {

                @Override
                public void onTripleResult(String title, String description, String iconName) {

                        var intent = new Intent(filterNewTaskFragment.requireContext(),CreateFilterTaskActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("description", description);
                        intent.putExtra("icon_name", iconName);
                        filterNewTaskFragment.startActivityForResult(intent, 101);

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The message is hidden with INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void showEmptyState() {
        try {

            ((LinearLayout) getRootView().findViewById(R.id.llEmpty)).setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.ivEmpty)).setImageResource(R.drawable.ic_empty_beat_plan);
            ((RobotoRegularTextView) getRootView().findViewById(R.id.tvEmptyTitle)).setText(getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.tvEmptyMessage)).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void showItems(List<SavedFilter> list) {
        Intrinsics.stringPlus("Size ", list.size());
        items = list;

        // An empty list hides the RecyclerView without updating the adapter, so the adapter keeps
        // its previous rows, which are simply not shown.
        if (list.isEmpty()) {
            ((RecyclerView)getRootView().findViewById(R.id.rvSavedFilters)).setVisibility(View.GONE);
            showEmptyState();
        } else {
            ((RecyclerView)getRootView().findViewById(R.id.rvSavedFilters)).setVisibility(View.VISIBLE);
            ((LinearLayout)getRootView().findViewById(R.id.llEmpty)).setVisibility(View.GONE);
            taskAdapter.setItems(list);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        timber.log.Timber.d("Filter result re");
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 101 with RESULT_OK reloads the list; cancelling or pressing Up changes
        // nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getPresenter().loadTaskFilters();
        }
    }


    /**
     * Serialises the item's FilterData2 with Gson and passes it along with the title. The search
     * screen is started without a request code, so returning from it never reloads this list.
     */
    @Override
    public void onItemOpened(int pos) {
        FilterData2 a = items.get(pos).getFilterData();

        //noinspection ConstantConditions
        var jsonString= new Gson().toJson(a);

        var intent = new Intent(requireContext(),SearchTaskActivity.class);
        intent.putExtra("title",items.get(pos).getTitle());
        intent.putExtra("data", jsonString);
        startActivity(intent);
    }


    /**
     * Opens the editor with this item's auto_id, converted to a String by appending it to "",
     * together with its title, description and meta. The editor then loads the meta rows and saves
     * through updateFilter. Request 101 makes a successful save reload the list.
     */
    @Override
    public void onItemRemoved(int pos) {
        var intent = new Intent(requireContext(),CreateFilterTaskActivity.class);
        intent.putExtra("auto_id", "" + items.get(pos).getAutoId());
        intent.putExtra("title",items.get(pos).getTitle());
        //noinspection ConstantConditions
        intent.putExtra("description", items.get(pos).getFilterData().getDescription());
        //noinspection ConstantConditions
        intent.putExtra("meta", items.get(pos).getFilterData().getMeta());
        startActivityForResult(intent, 101);
    }


}
