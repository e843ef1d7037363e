package competent.groove.feetport.ui.teamDirectory.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.adapter.FilterSectionAdapter;
import competent.groove.feetport.ui.teamDirectory.filter.model.FilterData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterListData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.view.TeamDirectoryFilterView;
import competent.groove.feetport.utils.callback.TripleStringCallback;
import competent.groove.feetport.utils.dialog.AccountIconDialog;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The "Filters" tab of the team directory (managers and web users): the saved user filters. A
 * filter opens its matching users in FilterResultTeamDirectoryActivity; "Edit" and the add button
 * open CreateFilterTeamDirectoryActivity, and a saved filter reloads the list.
 */
public class FilterTeamDirectoryFragment extends BaseFragment
        implements TeamDirectoryFilterView, FilterSectionAdapter.FilterSectionListener {

    private static final int REQUEST_FILTER = 101;

    @Inject
    public TeamDirectoryFilterPresenter mPresenter;

    private View rootView;
    private FilterSectionAdapter adapter;
    private ArrayList<UserFilterSectionData> sections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_team_directory_filter, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        RecyclerView recycler = rootView.findViewById(R.id.recycler_filters);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FilterSectionAdapter(requireContext(), getModifyThemeColour(), this);
        recycler.setAdapter(adapter);
        ExtendedFloatingActionButton fab = rootView.findViewById(R.id.fab_add_filter);
        fab.setText(R.string.add_filter);
        fab.setOnClickListener(v -> addFilter());
        mPresenter.loadUserFilters();
        return rootView;
    }

    /** A dialog asks the title, description and icon, then the filter rows are set up. */
    private void addFilter() {
        new AccountIconDialog().showIn(requireActivity(), new TripleStringCallback() {
            @Override
            public void onTripleResult(String title, String description, String iconName) {
                Intent intent = new Intent(requireContext(), CreateFilterTeamDirectoryActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                intent.putExtra("icon_name", iconName);
                startActivityForResult(intent, REQUEST_FILTER);
            }
        });
    }

    @Override
    public void showFilters(ArrayList<UserFilterSectionData> filtersList) {
        sections = filtersList == null ? new ArrayList<>() : filtersList;
        boolean empty = true;
        for (UserFilterSectionData section : sections) {
            empty &= section.getList().isEmpty();
        }
        rootView.findViewById(R.id.recycler_filters).setVisibility(empty ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.linear_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            ((ImageView) rootView.findViewById(R.id.img_status)).setImageResource(R.drawable.file_emptyscreen_docs);
            ((TextView) rootView.findViewById(R.id.txt_title_status)).setText(R.string.empty_title_data_pending);
        }
        adapter.setSections(sections);
    }

    @Override
    public void onEditFilter(int sectionIndex, int index) {
        UserFilterListData filter = sections.get(sectionIndex).getList().get(index);
        FilterData data = filter.getData();
        Intent intent = new Intent(requireContext(), CreateFilterTeamDirectoryActivity.class);
        intent.putExtra("auto_id", "" + filter.getId());
        intent.putExtra("title", filter.getFilterName());
        intent.putExtra("description", data == null ? "" : data.getDescription());
        intent.putExtra("icon_name", data == null ? "" : data.getIconName());
        intent.putExtra("meta", data == null ? "[]" : data.getFilterList());
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void onViewFilterResults(int sectionIndex, int index) {
        UserFilterListData filter = sections.get(sectionIndex).getList().get(index);
        Intent intent = new Intent(requireContext(), FilterResultTeamDirectoryActivity.class);
        intent.putExtra("title", filter.getFilterName());
        intent.putExtra("data", new Gson().toJson(filter.getData() == null ? new FilterData() : filter.getData()));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            mPresenter.loadUserFilters();
        }
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
