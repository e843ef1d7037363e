/*
 * Lists saved call-log filters in sections and opens the screens that create, edit or run them.
 * onCreateView inflates the layout, injects the presenter and attaches itself as its view, then
 * initViews sets up the section adapter, the themed add button and its scroll behaviour before
 * asking the presenter for filters. The presenter answers through showFilterSections, which stores
 * the sections and switches between the list and an empty state. The add button collects a title,
 * description and icon from a dialog and opens the editor; the edit callback opens it with auto_id
 * and meta. Both use request code 101, and an OK result reloads the list.
 */
package competent.groove.feetport.ui.newCallTracking.filter;

import android.app.Activity;
import android.content.Context;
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

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.newCallTracking.FilterResultCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.view.CallLogFilterView;
import competent.groove.feetport.ui.teamDirectory.filter.adapter.FilterSectionAdapter;
import competent.groove.feetport.ui.teamDirectory.filter.model.FilterData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterListData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;
import competent.groove.feetport.utils.dialog.AccountIconDialog;
import competent.groove.feetport.utils.callback.TripleStringCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCallLogFragment
extends BaseFragment
implements CallLogFilterView,
FilterSectionAdapter.FilterSectionListener {
    private FilterSectionAdapter filterAdapter;
    /**
     * Replaced on every presenter delivery; the section and item indices passed by adapter
     * callbacks index into this list.
     */
    private List<UserFilterSectionData> sections = new ArrayList<UserFilterSectionData>();
    @Inject
    public CallLogFilterPresenter mPresenter;
    /**
     * Set in onCreateView; getRootView throws if called before that.
     */
    public View rootView;

    /**
     * Builds the adapter with this fragment as its listener, styles the add button, wires its
     * click and scroll handling, then requests the filter list.
     */
    private final void initViews() {
        FilterSectionAdapter filterSectionAdapter;
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ModifyThemeColour modifyThemeColour = this.getModifyThemeColour();
        this.filterAdapter = filterSectionAdapter = new FilterSectionAdapter(context, modifyThemeColour, this);
        ((RecyclerView)this.getRootView().findViewById(R.id.recycler_filters)).setAdapter(filterSectionAdapter);
        try {
            // Only the button styling is gated by the API level check and its try; the click and
            // scroll listeners below are set on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ExtendedFloatingActionButton)this.getRootView().findViewById(R.id.fab_add_filter)).setBackgroundColor(this.getModifyThemeColour().getPrimaryColorInt());
                ((ExtendedFloatingActionButton)this.getRootView().findViewById(R.id.fab_add_filter)).setIcon(this.tintedIconDrawable("add", this.getModifyThemeColour().getPrimaryColor()));
                ((ExtendedFloatingActionButton)this.getRootView().findViewById(R.id.fab_add_filter)).setText(this.getString(R.string.add_filter));
                ((ExtendedFloatingActionButton)this.getRootView().findViewById(R.id.fab_add_filter)).setTextColor(this.getModifyThemeColour().getPrimaryColorWithAlpha());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        FilterCallLogFragment filterCallLogFragment = this;
        ((ExtendedFloatingActionButton)filterCallLogFragment.getRootView().findViewById(R.id.fab_add_filter)).setOnClickListener(v -> FilterCallLogFragment.onAddFilterClick(filterCallLogFragment, v));
        ((RecyclerView)filterCallLogFragment.getRootView().findViewById(R.id.recycler_filters)).addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Collapse the button while scrolling down, expand it again when scrolling up
                if (dy > 0 && ((ExtendedFloatingActionButton)FilterCallLogFragment.this.getRootView().findViewById(R.id.fab_add_filter)).isExtended()) {
                    ((ExtendedFloatingActionButton)FilterCallLogFragment.this.getRootView().findViewById(R.id.fab_add_filter)).shrink();
                } else if (dy < 0 && !((ExtendedFloatingActionButton)FilterCallLogFragment.this.getRootView().findViewById(R.id.fab_add_filter)).isExtended()) {
                    ((ExtendedFloatingActionButton)FilterCallLogFragment.this.getRootView().findViewById(R.id.fab_add_filter)).extend();
                }
            }
        });
        // Results arrive through showFilterSections.
        this.getPresenter().loadFilters();
    }

    /**
     * No auto_id is put, so the editor treats this as a new filter and starts with one blank row.
     * The dialog result supplies the title, description and icon_name extras the editor reads.
     */
    private static final void onAddFilterClick(FilterCallLogFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            AccountIconDialog dialog = new AccountIconDialog();
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            dialog.showIn(activity, new TripleStringCallback(){

                @Override
                public void onTripleResult(String title, String description, String iconName) {
                    Intent createFilter = new Intent(fragment.requireContext(), CreateFilterCallLogActivity.class);
                    createFilter.putExtra("title", title);
                    createFilter.putExtra("description", description);
                    createFilter.putExtra("icon_name", iconName);
                    // Request code 101 is the one onActivityResult checks before reloading.
                    fragment.startActivityForResult(createFilter, 101);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view is null-checked and the whole block is in one try, so a missing view stops the
     * remaining updates without affecting the caller.
     */
    private final void showEmptyState() {
        try {
            LinearLayout linear_empty = (LinearLayout)this.getRootView().findViewById(R.id.linear_empty);
            Intrinsics.checkNotNull(linear_empty);
            linear_empty.setVisibility(View.VISIBLE);
            ImageView img_status = (ImageView)this.getRootView().findViewById(R.id.img_status);
            Intrinsics.checkNotNull(img_status);
            img_status.setImageResource(R.drawable.file_emptyscreen_docs);
            RobotoRegularTextView txt_title_status = (RobotoRegularTextView)this.getRootView().findViewById(R.id.txt_title_status);
            Intrinsics.checkNotNull(txt_title_status);
            txt_title_status.setText(this.getResources().getString(R.string.empty_title_data_pending));
            RobotoRegularTextView txt_sub_title = (RobotoRegularTextView)this.getRootView().findViewById(R.id.txt_sub_title);
            Intrinsics.checkNotNull(txt_sub_title);
            txt_sub_title.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the item up by section and index in the stored sections, then passes auto_id
     * (converted to text), title, description and the meta JSON that the editor rebuilds its rows
     * from.
     */
    @Override
    public void onEditFilter(int sectionIndex, int index) {
        Intent intent = new Intent(this.requireContext(), CreateFilterCallLogActivity.class);
        ArrayList<UserFilterListData> arr = this.sections.get(sectionIndex).getList();
        Intrinsics.checkNotNull(arr);
        intent.putExtra("auto_id", Intrinsics.stringPlus("", arr.get(index).getAutoId()));
        ArrayList<UserFilterListData> arr2 = this.sections.get(sectionIndex).getList();
        Intrinsics.checkNotNull(arr2);
        intent.putExtra("title", arr2.get(index).getTitle());
        ArrayList<UserFilterListData> arr3 = this.sections.get(sectionIndex).getList();
        Intrinsics.checkNotNull(arr3);
        FilterData filterObj = arr3.get(index).getFilterData();
        Intrinsics.checkNotNull(filterObj);
        intent.putExtra("description", filterObj.getDescription());
        ArrayList<UserFilterListData> arr4 = this.sections.get(sectionIndex).getList();
        Intrinsics.checkNotNull(arr4);
        filterObj = arr4.get(index).getFilterData();
        Intrinsics.checkNotNull(filterObj);
        intent.putExtra("meta", filterObj.getMeta());
        this.startActivityForResult(intent, 101);
    }

    @Override
    public void showFilterSections(ArrayList<UserFilterSectionData> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.stringPlus("Size ", list.size());
        this.sections = list;
        // An empty list hides the recycler and shows the empty state; otherwise the empty layout
        // is hidden and the adapter gets the new sections.
        if (list.isEmpty()) {
            this.showEmptyState();
            ((RecyclerView)this.getRootView().findViewById(R.id.recycler_filters)).setVisibility(View.GONE);
        } else {
            ((RecyclerView)this.getRootView().findViewById(R.id.recycler_filters)).setVisibility(View.VISIBLE);
            ((LinearLayout)this.getRootView().findViewById(R.id.linear_empty)).setVisibility(View.GONE);
            FilterSectionAdapter filterSectionAdapter = this.filterAdapter;
            Intrinsics.checkNotNull(filterSectionAdapter);
            filterSectionAdapter.setSections(list);
        }
    }

    /**
     * Only an OK result from request 101 reloads; a cancelled editor leaves the list as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("Filter result re");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            this.getPresenter().loadFilters();
        }
    }

    /**
     * Throws if injection has not run, so it must not be called before onCreateView injects.
     */
    public final CallLogFilterPresenter getPresenter() {
        CallLogFilterPresenter callLogFilterPresenter = this.mPresenter;
        if (callLogFilterPresenter != null) {
            return callLogFilterPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view_");
        throw null;
    }

    /**
     * Injection and attachView run before initViews because initViews asks the presenter to load
     * filters. Failures inside initViews are caught so the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_team_directory_filter, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026filter, container, false)");
        this.setRootView(view);
        ActivityComponent activityComponent = this.activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        this.getPresenter().attachView(this);
        try {
            this.initViews();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return this.getRootView();
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * Serialises the item's FilterData to JSON with Gson and sends it with the title to the
     * results screen, which is started without a request code.
     */
    @Override
    public void onViewFilterResults(int sectionIndex, int index) {
        ArrayList<UserFilterListData> arr = this.sections.get(sectionIndex).getList();
        Intrinsics.checkNotNull(arr);
        FilterData filterData = arr.get(index).getFilterData();
        String json = new Gson().toJson(filterData);
        Intent intent = new Intent(this.requireContext(), FilterResultCallLogActivity.class);
        ArrayList<UserFilterListData> arr2 = this.sections.get(sectionIndex).getList();
        Intrinsics.checkNotNull(arr2);
        intent.putExtra("title", arr2.get(index).getTitle());
        intent.putExtra("filterData", json);
        this.startActivity(intent);
    }
}
