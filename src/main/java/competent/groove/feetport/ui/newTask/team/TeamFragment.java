/*
 * Hosts a TabLayout linked to a ViewPager with one page per task stage, each page an
 * AllNewTaskDataFragment given the stage number and a team-only filter payload. onCreateView
 * inflates, injects, attaches the presenter, colours the tabs, then links tabs to the pager and
 * asks the presenter for the stages of the stored form id. The presenter answers through
 * showFormStates, which rebuilds the pager. The last selected page index lives in a static field
 * shared by all instances and is restored on each rebuild, and page changes notify the outgoing
 * and incoming pages through CalendarTab.
 */
package competent.groove.feetport.ui.newTask.team;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.feetport.bsnl.sfas.salesport.R;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;
import competent.groove.feetport.ui.newTask.view.FormStateView;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TeamFragment extends BaseFragment implements FormStateView, MeDataFragment.MeDataListener {

    /**
     * Static, so the selection survives this fragment being recreated; it starts at 0.
     */
    private static int selectedTab;
    /** Load-more pages already fetched; the dashboard zeroes it before opening the task list. */
    public static int noLoadMoreTasks;
    /**
     * Single holder instance through which the page listener records the selected tab.
     */
    public static final TeamFragment.Companion Companion = new TeamFragment.Companion();

    public View view_;
    public TitledTabPagerAdapter adapter;
    public MeFragment.TabSelectionListener listener;
    @Inject
    public FormData formData;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public TaskStageMvpPresenter taskPresenter;

    /**
     * Called from Companion.selectTab on every page change; populatePages reads the value back.
     */
    public static final void setSelectedTab(int position) {
        selectedTab = position;
    }

    @Override
    public void showFormStates(List<? extends FormStateSettings> stageList) {
        populatePages(stageList);
    }

    @Override
    public void applyTabTheme(boolean transparent) {
        // Either branch needs a non-null secondary colour, or requireNonNull throws.
        if (transparent) {
            getModifyThemeColour().setTransparentTabColours(
                    (TabLayout) getRootView().findViewById(R.id.tabs),
                    getFormData().getPrimaryColour(),
                    Objects.requireNonNull(getFormData().getSecondaryColour())
            );
        } else {
            getModifyThemeColour().setTabColours(
                    (TabLayout) getRootView().findViewById(R.id.tabs),
                    getFormData().getPrimaryColour(),
                    Objects.requireNonNull(getFormData().getSecondaryColour())
            );
        }

        // The listener must have been set in onAttach, otherwise getListener throws
        // IllegalStateException.
        getListener().setColourEnabled(transparent);
    }

    @Override
    public void onDataRefresh() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast succeeds only when the host is TaskStageListActivity; any other host leaves
            // listener unset.
            setListener((TaskStageListActivity) context);
        } catch (Exception e) {
        }
    }

    public final TitledTabPagerAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException("lateinit property adapter has not been initialized");
        }
        return adapter;
    }

    public final FormData getFormData() {
        if (formData == null) {
            throw new IllegalStateException("lateinit property formData has not been initialized");
        }
        return formData;
    }

    public final MeFragment.TabSelectionListener getListener() {
        if (listener == null) {
            throw new IllegalStateException("lateinit property listener has not been initialized");
        }
        return listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Stored before anything else because every later step finds views through getRootView.
        setRootView(inflater.inflate(com.feetport.bsnl.sfas.salesport.R.layout.fragment_team, container, false));
        // Injection must precede the presenter, form data and prefs getters, which throw while
        // their fields are null.
        Objects.requireNonNull(activityComponent()).inject(this);
        // Attaching before setupTabs matters because setupTabs triggers loadFormStates, whose
        // answer returns through showFormStates.
        getTaskPresenter().onAttach(this);
        // A colouring failure is caught so that tab setup and stage loading still run.
        try {
            getModifyThemeColour().setTabColours(
                    (TabLayout) getRootView().findViewById(R.id.tabs),
                    getFormData().getPrimaryColour(),
                    Objects.requireNonNull(getFormData().getSecondaryColour())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getRootView();
    }

    public final PrefsDataManager getPrefsDataManager() {
        if (prefsDataManager == null) {
            throw new IllegalStateException("lateinit property prefsDataManager has not been initialized");
        }
        return prefsDataManager;
    }

    public final TaskStageMvpPresenter getTaskPresenter() {
        if (taskPresenter == null) {
            throw new IllegalStateException("lateinit property taskPresenter has not been initialized");
        }
        return taskPresenter;
    }

    public final View getRootView() {
        if (view_ == null) {
            throw new IllegalStateException("lateinit property view_ has not been initialized");
        }
        return view_;
    }

    /**
     * Links the tabs to the pager, adds a listener that also moves the pager on tab selection,
     * then requests the stages; the stored form id must be non-null.
     */
    public final void setupTabs() {
        ((TabLayout) getRootView().findViewById(R.id.tabs))
                .setupWithViewPager((ViewPager) getRootView().findViewById(R.id.vp));
        ((TabLayout) getRootView().findViewById(R.id.tabs)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ViewPager) getRootView().findViewById(R.id.vp)).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        getTaskPresenter().loadFormStates(Objects.requireNonNull(getPrefsDataManager().getFormId()));
    }

    public final void setAdapter(TitledTabPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setListener(MeFragment.TabSelectionListener listener) {
        this.listener = listener;
    }

    public final void setRootView(View v) {
        this.view_ = v;
    }

    // Filter payload that limits the task list to the user's team.
    private String buildRequestJson() throws JSONException {
        // Produces an object with empty name and canonical name strings, module tasks,
        // only_my_team true and an empty filter_list array.
        JSONObject jsonData = new JSONObject();
        jsonData.put("name", "");
        jsonData.put("module", "tasks");
        jsonData.put("only_my_team", true);
        jsonData.put("cannonical_name", "");
        jsonData.put("filter_list", new JSONArray());
        return jsonData.toString();
    }

    public final void populatePages(List<? extends FormStateSettings> list) {
        // Pages are owned by the child fragment manager, so they belong to this fragment rather
        // than the activity.
        setAdapter(new TitledTabPagerAdapter(getChildFragmentManager()));

        for (int i = 0; i < list.size(); i++) {
            try {
                // The stage string must parse as an int; for example state "3" yields 3. A null or
                // non-numeric state throws, the catch skips that stage, and the pager then has
                // fewer pages than list entries.
                Fragment all = new AllNewTaskDataFragment(
                        Integer.parseInt(Objects.requireNonNull(list.get(i).getState())), TeamFragment.this);
                Bundle bundle = new Bundle();
                // Every page receives the same team-only payload under the key data.
                bundle.putString("data", buildRequestJson());
                all.setArguments(bundle);
                getAdapter().addFragment(all, Objects.requireNonNull(list.get(i).getState_label()), "");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((ViewPager) getRootView().findViewById(R.id.vp)).setAdapter(getAdapter());
        ((ViewPager) getRootView().findViewById(R.id.vp)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the page last selected through this listener; it starts at 0, so the first
            // change deselects page 0.
            private int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((CalendarTab) getAdapter().getItem(currentPosition)).onTabDeselected();
                ((CalendarTab) getAdapter().getItem(position)).onTabSelected();

                currentPosition = position;
                timber.log.Timber.d("onPageSelected");
                // Saved statically so that the next rebuild reopens this page.
                TeamFragment.Companion.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((ViewPager) getRootView().findViewById(R.id.vp)).setOffscreenPageLimit(1);
        ((ViewPager) getRootView().findViewById(R.id.vp)).setCurrentItem(selectedTab, true);
    }

    /**
     * Holder for selectTab; its private constructor means only the static Companion field creates
     * an instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void selectTab(int position) {
            TeamFragment.setSelectedTab(position);
        }
    }
}
