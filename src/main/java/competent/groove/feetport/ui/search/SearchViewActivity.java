/*
 * Lets the user search tasks of one form type by free text, task status and a time range, and
 * lists the matches. The form type comes from the launching intent. Text edits, status box changes
 * and timeline picks all build a query from the shared fields formType, primaryStatus,
 * secondaryStatus and timelineFilter and pass it to the presenter, which answers through
 * showSearchResults. That callback refills the adapter, updates both result labels and keeps a
 * count that openFilteredSearch later packs, with the filter states, into a FilteredDataModel for
 * SearchActivity. Tapping a result stores its state and id in preferences and opens
 * TaskDynamicForm.
 */
package competent.groove.feetport.ui.search;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.search.adpater.SearchAdapter;
import competent.groove.feetport.ui.search.listener.ItemClickListener;
import competent.groove.feetport.ui.search.model.FilteredDataModel;
import competent.groove.feetport.ui.search.presenter.SearchViewPresenter;
import competent.groove.feetport.ui.search.view.SearchResultView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Implements SearchResultView so the presenter can push results back through showSearchResults.
 */
public final class SearchViewActivity extends BaseActivity implements SearchResultView {

    /**
     * Filled by activityComponent().inject in onCreate, so it is null before that call.
     */
    @Inject
    public SearchViewPresenter mPresenter;
    /**
     * This and the other bound view fields are assigned only once ButterKnife.bind(this) has run
     * in onCreate.
     */
    @BindView(R.id.et_search_text)
    public EditText searchView;
    @BindView(R.id.ic_filter)
    public MaterialIconView ic_filter;
    @BindView(R.id.card_states)
    public CardView card_states;
    @BindView(R.id.card_timeline)
    public CardView card_timeline;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.checkbox_scheduled)
    public CheckBox scheduled;
    @BindView(R.id.checkbox_pending)
    public CheckBox pending;
    @BindView(R.id.checkbox_completed)
    public CheckBox completed;
    @BindView(R.id.timeline_spinner)
    public Spinner timeline_spinner;
    @BindView(R.id.text_filter_results)
    public TextView text_filter_results;
    @BindView(R.id.text_search_results)
    public TextView text_search_results;
    /**
     * Stays "" if reading the intent throws. getStringExtra returns null when the extra is absent,
     * so it can also become null.
     */
    private String formType = "";
    /**
     * Both start at 0, the same pair applyStatusFilters sets when all three boxes are checked.
     * secondaryStatus is 0 whenever exactly one box is checked.
     */
    private int primaryStatus, secondaryStatus;
    /**
     * One instance for the activity's lifetime: onResume reattaches it and showSearchResults
     * refills it.
     */
    private SearchAdapter searchAdapter = new SearchAdapter();
    /**
     * Holds one of the spinner labels and is decoded by parseTimelineDate. While it is still "" it
     * matches no label, so searches get a null date.
     */
    private String timelineFilter = "";
    /**
     * Remains "0" until results carry a "form_counts" value, and is forwarded unchanged by
     * openFilteredSearch.
     */
    private String formCounts = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_search_view);
            // Injection must precede onAttach, or getPresenter returns null. Binding must precede
            // every getSearchView or checkbox call below.
            activityComponent().inject(this);
            ButterKnife.bind(this);
            getPresenter().onAttach(this);

            try {
                formType = getIntent().getStringExtra(AppConstants.INSTANCE.getIntentDataKey());
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The first search runs before setupTimelineSpinner, so timelineFilter is "" and
                // the date is null. It also bypasses runSearch's empty-text check, so it runs with
                // an empty box.
                getPresenter().search(formType, "" + getSearchView().getText(), primaryStatus, secondaryStatus, parseTimelineDate(timelineFilter));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                getModifyThemeColour().applyTheme(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only afterTextChanged acts; it fires once per edit with the whole current text.
            getSearchView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    timber.log.Timber.d("onQueryTextChange " + s.length());

                    try {

                        // Calls the presenter directly rather than runSearch, so deleting every
                        // character still sends a search with empty text.
                        getPresenter().search(formType, "" + getSearchView().getText(), primaryStatus, secondaryStatus, parseTimelineDate(timelineFilter));

                    } catch (NullPointerException ee) {
                        ee.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            try {
                // The box listeners are attached here, before the spinner exists. A box change
                // before setupTimelineSpinner therefore searches with timelineFilter "".
                setupFilterCheckBoxes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Sits outside the outer try, so the spinner is still built if earlier setup threw.
            setupTimelineSpinner();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Block screenshots when the company requires it
        try {
            if (!getMPrefsManager().isScreenshotAllowed()) {
                // The null check runs before the comparison. The flag is applied only when
                // preferences disallow screenshots and the company value equals "1" ignoring case.
                if (getMDataManager().getCompany().getIsDeleteScreenShot() != null && StringsKt.equals(getMDataManager().getCompany().getIsDeleteScreenShot(), "1", true)) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // FLAG_SECURE keeps the window's contents out of screenshots and off
                            // non-secure displays.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume and installs a fresh layout manager each time. The same adapter
            // instance is reattached, so the rows already loaded survive.
            setupRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Records this screen as the current one in preferences each time it comes to the
            // front.
            getMPrefsManager().setCurrentScreen(AppConstants.INSTANCE.getSearchKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the label case-insensitively with the five timeline strings. For example, the
     * search_timeline_15days label yields DateUtils.dateFifteenDaysAgo(). The "all" label, "", any
     * other text or a thrown exception all return null.
     */
    private Date parseTimelineDate(String filterDate) {
        Date date = null;
        try {
            if (!StringsKt.equals(filterDate, getString(R.string.search_timeline_all), true)) {
                if (StringsKt.equals(filterDate, getString(R.string.search_timeline_30days), true)) {
                    date = DateUtils.INSTANCE.dateThirtyDaysAgo();
                } else if (StringsKt.equals(filterDate, getString(R.string.search_timeline_15days), true)) {
                    date = DateUtils.INSTANCE.dateFifteenDaysAgo();
                } else if (StringsKt.equals(filterDate, getString(R.string.search_timeline_yesterday), true)) {
                    date = DateUtils.INSTANCE.yesterdayDate();
                } else if (StringsKt.equals(filterDate, getString(R.string.search_timeline_today), true)) {
                    date = DateUtils.INSTANCE.now();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    // Maps the checked state boxes to up to two status codes and reruns the search
    private void applyStatusFilters() {
        try {
            // Seven branches cover each non-empty combination of the three boxes. With no box
            // checked, no branch matches: both statuses keep their previous values and no search
            // is sent.
            if (getPendingCheckBox().isChecked()
                    &&
                    getCompletedCheckBox().isChecked()
                    &&
                    getScheduledCheckBox().isChecked()) {

                // All three checked sends 0 and 0, the same pair as on first load.
                primaryStatus = 0;
                secondaryStatus = 0;
                // runSearch does nothing while the search box is empty, so the new statuses only
                // take effect once text is entered.
                runSearch();
            } else if (getPendingCheckBox().isChecked()
                    &&
                    !getCompletedCheckBox().isChecked()
                    &&
                    !getScheduledCheckBox().isChecked()) {

                // A single box puts its own code in primaryStatus and leaves secondaryStatus at 0.
                primaryStatus = AppConstants.INSTANCE.getPendingStatus();
                secondaryStatus = 0;
                runSearch();

            } else if (!getPendingCheckBox().isChecked()
                    &&
                    getCompletedCheckBox().isChecked()
                    &&
                    !getScheduledCheckBox().isChecked()) {

                primaryStatus = AppConstants.INSTANCE.getCompletedStatus();
                secondaryStatus = 0;
                runSearch();

            } else if (!getPendingCheckBox().isChecked()
                    &&
                    !getCompletedCheckBox().isChecked()
                    &&
                    getScheduledCheckBox().isChecked()) {

                primaryStatus = AppConstants.INSTANCE.getScheduledStatus();
                secondaryStatus = 0;
                runSearch();

            } else if (getPendingCheckBox().isChecked()
                    &&
                    getCompletedCheckBox().isChecked()
                    &&
                    !getScheduledCheckBox().isChecked()) {

                // In two-box combinations that include pending, pending goes in primaryStatus.
                primaryStatus = AppConstants.INSTANCE.getPendingStatus();
                secondaryStatus = AppConstants.INSTANCE.getCompletedStatus();
                runSearch();

            } else if (getPendingCheckBox().isChecked()
                    &&
                    !getCompletedCheckBox().isChecked()
                    &&
                    getScheduledCheckBox().isChecked()) {

                primaryStatus = AppConstants.INSTANCE.getPendingStatus();
                secondaryStatus = AppConstants.INSTANCE.getScheduledStatus();
                runSearch();
            } else if (!getPendingCheckBox().isChecked()
                    &&
                    getCompletedCheckBox().isChecked()
                    &&
                    getScheduledCheckBox().isChecked()) {

                // With completed and scheduled, scheduled goes in primaryStatus and completed in
                // secondaryStatus.
                primaryStatus = AppConstants.INSTANCE.getScheduledStatus();
                secondaryStatus = AppConstants.INSTANCE.getCompletedStatus();
                runSearch();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void setupFilterCheckBoxes() {

        try {
            // Every check change on any box re-evaluates all three boxes rather than only the one
            // that changed.
            getPendingCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    applyStatusFilters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            getCompletedCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    applyStatusFilters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            getScheduledCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                try {
                    applyStatusFilters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The minus sign marks the unchecked state, so the first row matches unchecked boxes
            // and the second matches checked ones.
            int[][] colorStates = {
                    {-android.R.attr.state_checked},
                    {android.R.attr.state_checked}
            };
            // Both entries are the same theme colour, so a box has one tint whether or not it is
            // checked.
            int[] colors = {
                    getModifyThemeColour().getThemeColor(), // Unchecked color
                    getModifyThemeColour().getThemeColor() // Checked color
            };

            ColorStateList colorStateList = new ColorStateList(colorStates, colors);

            // setButtonTintList on CompoundButton exists only from API 21, so older devices go
            // through the compat helper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CompoundButtonCompat.setButtonTintList(getScheduledCheckBox(), colorStateList);
                CompoundButtonCompat.setButtonTintList(getPendingCheckBox(), colorStateList);
                CompoundButtonCompat.setButtonTintList(getCompletedCheckBox(), colorStateList);
            } else {
                getScheduledCheckBox().setButtonTintList(colorStateList);
                getPendingCheckBox().setButtonTintList(colorStateList);
                getCompletedCheckBox().setButtonTintList(colorStateList);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Captures the current filters and text and hands them to SearchActivity.
     */
    private void openFilteredSearch() {

        try {
            FilteredDataModel filteredData = new FilteredDataModel();

            // Each box state travels as the string "true" or "false", not as a boolean.
            if (getPendingCheckBox().isChecked()) {
                filteredData.setPendingState("true");
            } else {
                filteredData.setPendingState("false");
            }
            if (getCompletedCheckBox().isChecked()) {
                filteredData.setCompletedState("true");
            } else {
                filteredData.setCompletedState("false");
            }
            if (getScheduledCheckBox().isChecked()) {
                filteredData.setScheduledState("true");
            } else {
                filteredData.setScheduledState("false");
            }

            filteredData.setSearchedValue("" + getSearchView().getText());

            filteredData.setFormId(formType);
            filteredData.setTimelineDays(timelineFilter);
            // Carries the count from the last non-empty result, or "0" after an empty one.
            filteredData.setFormCounts(formCounts);

            timber.log.Timber.d("search_model state " + filteredData.getPendingState());

            final Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getIntentDataKey(), filteredData);
            // setFlags replaces any flags already on the intent, so only these two apply.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the search while the box is empty. Filter changes with no text therefore leave the
     * list as it is, unlike the text watcher path.
     */
    private void runSearch() {

        try {
            if (getSearchView().getText().length() != 0) {
                getPresenter().search(formType, "" + getSearchView().getText(), primaryStatus, secondaryStatus, parseTimelineDate(timelineFilter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {

        try {
            // A new vertical LinearLayoutManager is created each call, because a layout manager
            // can belong to only one RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            getRecyclerView().setLayoutManager(layoutManager);
            getRecyclerView().setItemAnimator(new DefaultItemAnimator());
            getRecyclerView().setAdapter(searchAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the spinner with the five timeline labels and reruns the search whenever one is
     * picked.
     */
    private void setupTimelineSpinner() {

        try {

            // The order sets the positions: today 0, yesterday 1, 15 days 2, 30 days 3, all 4.
            // onItemSelected indexes this same list by position.
            final ArrayList<String> spinnerList = new ArrayList<>();
            spinnerList.add(getString(R.string.search_timeline_today));
            spinnerList.add(getString(R.string.search_timeline_yesterday));
            spinnerList.add(getString(R.string.search_timeline_15days));
            spinnerList.add(getString(R.string.search_timeline_30days));
            spinnerList.add(getString(R.string.search_timeline_all));

            ArrayAdapter<String> adp = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_dropdown_item,
                    spinnerList);
            getTimelineSpinner().setAdapter(adp);


            // Position 4 is the "all" label, so by default searches get a null date.
            timelineFilter = spinnerList.get(4);
            getTimelineSpinner().setSelection(4);

            getTimelineSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {

                        timelineFilter = spinnerList.get(position);
                        timber.log.Timber.d("spinner value  " + timelineFilter + " pos " + position);

                        try {
                            // applyStatusFilters already calls runSearch when any box is checked.
                            // With text present and a box checked, one pick therefore sends two
                            // searches; with no box checked, only the runSearch below sends one.
                            applyStatusFilters();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    runSearch();

                }

                @Override
                public void onNothingSelected(AdapterView<?> view) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CardView getCardStates() {
        return card_states;
    }


    public CardView getCardTimeline() {
        return card_timeline;
    }

    public CheckBox getCompletedCheckBox() {
        return completed;
    }

    /**
     * Returns null until injection in onCreate has run.
     */
    public SearchViewPresenter getPresenter() {
        return mPresenter;
    }

    public CheckBox getPendingCheckBox() {
        return pending;
    }

    public RecyclerView getRecyclerView() {
        return recyclerview;
    }

    public CheckBox getScheduledCheckBox() {
        return scheduled;
    }

    public EditText getSearchView() {
        return searchView;
    }

    public String getFormType() {
        return formType;
    }

    public int getPrimaryStatus() {
        return primaryStatus;
    }

    public int getSecondaryStatus() {
        return secondaryStatus;
    }

    public TextView getFilterResultsText() {
        return text_filter_results;
    }

    public TextView getSearchResultsText() {
        return text_search_results;
    }

    public Spinner getTimelineSpinner() {
        return timeline_spinner;
    }

    public String getTimelineFilter() {
        return timelineFilter;
    }

    /**
     * Presenter callback carrying one map per matching task, each read by the keys "state",
     * "task_unq_id" and "form_counts".
     */
    @Override
    public void showSearchResults(ArrayList<HashMap<String, String>> searchedTaskData) {
        try {
            assert searchedTaskData != null;
            timber.log.Timber.d("searchedTaskData " + searchedTaskData.size());

            // An empty list resets formCounts to "0".
            if (searchedTaskData.size() == 0) {
                formCounts = "0";
                // An empty box shows the view-all text on both labels. Otherwise the count is
                // appended: for example, 3 rows for "abc" give the search label text followed by "
                // (3) ".
                if (StringsKt.equals(getSearchView().getText().toString(), "", true)) {
                    getSearchResultsText().setText(getString(R.string.view_all_results_text));
                    getFilterResultsText().setText(getString(R.string.view_all_results_text));
                } else {
                    getSearchResultsText().setText(getString(R.string.search_results_text) + "  (" + searchedTaskData.size() + ") ");
                    getFilterResultsText().setText(getString(R.string.search_filter_results_text) + "  (" + searchedTaskData.size() + ") ");
                }
            } else {

                try {
                    if (StringsKt.equals(getSearchView().getText().toString(), "", true)) {
                        getSearchResultsText().setText(getString(R.string.view_all_results_text));
                        getFilterResultsText().setText(getString(R.string.view_all_results_text));
                    } else {
                        getSearchResultsText().setText(getString(R.string.search_results_text) + "  (" + searchedTaskData.size() + ") ");
                        getFilterResultsText().setText(getString(R.string.search_filter_results_text) + "  (" + searchedTaskData.size() + ") ");
                    }

                    // Only the last row's "form_counts" is read. HashMap.get yields null if that
                    // key is missing, and formCounts then becomes null.
                    formCounts = searchedTaskData.get(searchedTaskData.size() - 1).get("form_counts");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // The listener captures this particular list, so a click position always indexes
                // the result set shown alongside it.
                searchAdapter.setSearchResults(this, searchedTaskData, new ItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {

                        try {
                            // "state" is parsed as an int. A missing or non-numeric value throws
                            // and is caught, so nothing opens.
                            int state = Integer.parseInt(searchedTaskData.get(pos).get("state"));

                            // State and id go into preferences before the form is started, because
                            // the intent itself carries no task data.
                            getMPrefsManager().setTaskState(state);
                            getMPrefsManager().setTaskUnqId(searchedTaskData.get(pos).get("task_unq_id"));

                            final Intent dynamicFormPage = new Intent(SearchViewActivity.this, TaskDynamicForm.class);
                            dynamicFormPage.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(dynamicFormPage);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTimelineFilter(String timelineFilter) {
        this.timelineFilter = timelineFilter;
    }

    /**
     * Bound to three views. Both result labels lead to openFilteredSearch, while the filter icon
     * swaps between the result list and the filter panels.
     */
    @OnClick({R.id.ic_filter, R.id.text_filter_results, R.id.text_search_results})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ic_filter:
                    try {
                        // The list's visibility decides the direction. When the list is visible it
                        // is hidden, the two filter cards and the filter label are shown, and the
                        // search label is hidden; the other branch does the reverse.
                        if (getRecyclerView().getVisibility() == View.VISIBLE) {
                            getRecyclerView().setVisibility(View.GONE);
                            getCardStates().setVisibility(View.VISIBLE);
                            getCardTimeline().setVisibility(View.VISIBLE);
                            getFilterResultsText().setVisibility(View.VISIBLE);
                            getSearchResultsText().setVisibility(View.GONE);
                        } else {
                            getRecyclerView().setVisibility(View.VISIBLE);
                            getCardStates().setVisibility(View.GONE);
                            getCardTimeline().setVisibility(View.GONE);
                            getFilterResultsText().setVisibility(View.GONE);
                            getSearchResultsText().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.text_filter_results:
                    try {
                        openFilteredSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.text_search_results:
                    try {
                        openFilteredSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
