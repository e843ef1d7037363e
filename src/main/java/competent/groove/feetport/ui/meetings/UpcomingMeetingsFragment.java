/*
 * Lists upcoming meetings in one calendar tab. onCreateView inflates the layout, injects
 * dependencies, attaches the fragment to the UpcomingMeetings controller and binds the views.
 * After that, every onResume and onTabSelected builds a key from the host activity's BeatPlanItem
 * extra and asks the controller for scheduled meetings. The controller answers through
 * showMeetingGroups, which either builds a fresh sticky-header adapter and fills it or shows the
 * calendar empty state. Tapping a meeting opens NewMeetingsDetailActivity with the title string
 * given to onActionClicked as the id to load.
 */
package competent.groove.feetport.ui.meetings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.meetings.adapter.NewMeetingStickyAdapter;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings;
import competent.groove.feetport.ui.meetings.listener.MeetingTaskView;
import competent.groove.feetport.ui.meetings.model.NewMeetingsModel;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public final class UpcomingMeetingsFragment extends BaseFragment implements MeetingTaskView, CalendarTab {
    /**
     * Built through the public marker constructor with null, which delegates to the private
     * no-argument one.
     */
    public static final Factory factory = new Factory(null);
    // The name Java callers use for the same factory.
    public static final Factory Companion = factory;
    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    /**
     * component.inject in onCreateView sets these fields, so none may be read before it.
     */
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public DataManager dataManager;
    @Inject
    public FormData formSettings;
    @Inject
    public TaskData taskData;

    @Inject
    public UpcomingMeetings upcomingMeetings;
    @Inject
    public FinishPresenter mFinishPresenter;
    @Inject
    public CustomTapTarget customTapTarget;
    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;
    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;
    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;
    /**
     * Holds the view inflated in onCreateView. getRootView throws until setRootView has stored it.
     */
    public View rootView;
    /**
     * Keeps the last key built from the beat plan, for example "A_7". It is left unchanged when
     * building a new key fails.
     */
    private String selectedKey = "";
    /**
     * Null until the first non-empty showMeetingGroups call, and replaced by a new adapter on each
     * later one.
     */
    private NewMeetingStickyAdapter stickyAdapter;

    /**
     * The subtitle is made INVISIBLE rather than GONE, so it keeps its space in the layout. A
     * failure such as an unbound view is printed, and the remaining steps are skipped.
     */
    private final void showEmptyCalendar() {
        try {
            getEmptyWrapper().setVisibility(View.VISIBLE);

            getEmptyImage().setImageResource(R.drawable.ic_calendarview);
            getEmptyTitle().setText(getResources().getString(R.string.empty_title_calendar));
            getEmptySubtitle().setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Each call creates a new adapter and sets it on the list, so the previous adapter and its
     * data are dropped.
     */
    private final void initAdapter() {
        stickyAdapter = new NewMeetingStickyAdapter(new TaskActionCallback() {
            @Override
            public void onActionSelected(CountdownViewHolder holder, ActionDataModel actionDataModel) {

            }

            @Override
            public void onTaskSelected(TaskMetaData taskMetaData) {

            }

            // The title goes out under param1Key, which NewMeetingsDetailActivity reads as its
            // meeting id. Position and taskMetaData are not passed on, and a failure to start the
            // screen is printed.
            @Override
            public void onActionClicked(String title, int position, TaskMetaData taskMetaData) {
                try {
                    Intent intent = new Intent(UpcomingMeetingsFragment.this.getActivity(), NewMeetingsDetailActivity.class);
                    intent.putExtra(AppConstants.param1Key, title);
                    UpcomingMeetingsFragment.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The second setLayoutManager replaces the first, so the list is laid out by
        // StickyHeaderLayoutManager.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerView().setLayoutManager(new StickyHeaderLayoutManager());
        getRecyclerView().setAdapter(stickyAdapter);


    }

    @Override
    public void showMeetingGroups(ArrayList<NewMeetingsModel> allMeeting, ArrayList<NewMeetingsModel> upcomingMeetingList, ArrayList<NewMeetingsModel> list) {
        // allMeeting only picks the branch, and the adapter is filled from upcomingMeetingList and
        // list. A non-empty result hides the empty wrapper that an earlier empty result may have
        // shown. An empty result hides the list instead.
        if (allMeeting.size() != 0) {

            initAdapter();
            getEmptyWrapper().setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            NewMeetingStickyAdapter adapter = stickyAdapter;
            // This cannot fail here, because initAdapter has just assigned the adapter.
            Intrinsics.checkNotNull(adapter);
            adapter.updateMeetings(
                    getModifyThemeColour(),
                    getActivity(),
                    getPrefs(),
                    upcomingMeetingList,
                    list
            );

        } else {
            getRecyclerView().setVisibility(View.GONE);
            showEmptyCalendar();
        }
    }

    /**
     * Only logs the size and contents of the list. A null list makes checkNotNull throw, and the
     * catch prints it.
     */
    @Override
    public void showTasks(ArrayList<TaskMetaData> upcomingList, ArrayList<TaskListAdapterModel> adapterModels) {
        try {
            Intrinsics.checkNotNull(upcomingList);
            timber.log.Timber.d("updateData  upcoming list  sizeee  " + upcomingList.size());
            timber.log.Timber.d("updateData  upcoming list  " + upcomingList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onTabDeselected() {
        timber.log.Timber.d("onResume onPauseFragment upcoming");
    }

    /**
     * Repeats the key building and loading of onResume, so switching to this tab requests the
     * meetings again.
     */
    @Override
    public void onTabSelected() {
        try {

            timber.log.Timber.d("onResume onResumeFragment upcoming");
            BeatPlanItem partnerData =
                    requireActivity().getIntent().getParcelableExtra(AppConstants.Companion.getBeatPlanKey());
            Intrinsics.checkNotNull(partnerData);
            // The key is keyPrefix, an underscore and keySuffix, so prefix "A" with suffix "7"
            // gives "A_7".
            selectedKey = partnerData.getKeyPrefix() + "_" + partnerData.getKeySuffix();

            getUpcomingPresenter().loadScheduledMeetings(selectedKey);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing extra, where checkNotNull throws, or any other failure, including one from
            // the first load call, falls back to loading with an empty key.
            getUpcomingPresenter().loadScheduledMeetings("");
        }
    }


    /**
     * Returns the bound view, or hands the field name to Intrinsics.throwUninitializedPropertyAccessException and returns null. It is
     * valid only after ButterKnife.bind in onCreateView.
     */
    public final ImageView getEmptyImage() {
        ImageView imageView = this.ic_empty_image;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ic_empty_image");
        return null;
    }

    public final LinearLayout getEmptyWrapper() {
        LinearLayout linearLayout = this.lnr_empty_wrapper;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lnr_empty_wrapper");
        return null;
    }

    public final PrefsDataManager getPrefs() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        return null;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerview;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The five ids bound below match the ones PastMeetingsFragment_ViewBinding finds.
        View inflate = inflater.inflate(R.layout.fragment_past, container, false);
        setRootView(inflate);
        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);
        // inject must run before getUpcomingPresenter, which throws on an unset field. Loading
        // itself starts later, in onResume, once the views are bound.
        component.inject(this);
        getUpcomingPresenter().attach(this);
        // Binding runs against the inflated root, where the fragment's views live, so it must
        // follow setRootView.
        ButterKnife.bind(this, getRootView());
        return getRootView();
    }

    public final TextView getEmptySubtitle() {
        TextView textView = this.text_empty_subtitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_empty_subtitle");
        return null;
    }

    public final TextView getEmptyTitle() {
        TextView textView = this.text_empty_title;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_empty_title");
        return null;
    }

    /**
     * Like the other getters here, this throws UninitializedPropertyAccessException instead of
     * returning null when the field is unset.
     */
    public final UpcomingMeetings getUpcomingPresenter() {
        UpcomingMeetings upcomingMeetings = this.upcomingMeetings;
        if (upcomingMeetings != null) {
            return upcomingMeetings;
        }
        Intrinsics.throwUninitializedPropertyAccessException("upcomingMeetings");
        return null;
    }



    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view1");
        return null;
    }

    public final void setRootView(View view) {
        this.rootView = view;
    }


    @Override
    public void onPause() {
        super.onPause();

        timber.log.Timber.d("onResume onPause upcoming");
    }


    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("onResume onResume upcoming");
        // Runs on every resume, so coming back from another screen asks the controller for the
        // meetings again, with the same empty-key fallback as onTabSelected.
        try {

            BeatPlanItem partnerData =
                    requireActivity().getIntent().getParcelableExtra(AppConstants.Companion.getBeatPlanKey());
            Intrinsics.checkNotNull(partnerData);
            selectedKey = partnerData.getKeyPrefix() + "_" + partnerData.getKeySuffix();

            getUpcomingPresenter().loadScheduledMeetings(selectedKey);

        } catch (Exception e) {
            e.printStackTrace();
            getUpcomingPresenter().loadScheduledMeetings("");

        }
    }

    /**
     * Called only from Factory.validateKey, with the key given to newInstance.
     */
    public static final void acceptKey(String key) {
    }

    /**
     * newInstance hands the key through validateKey to acceptKey. It then returns a new fragment
     * without setting any arguments on it.
     */
    public static final class Factory {
        private Factory() {
        }

        public final UpcomingMeetingsFragment newInstance(String key) {
            validateKey(key);
            return new UpcomingMeetingsFragment();
        }

        public final void validateKey(String key) {
            UpcomingMeetingsFragment.acceptKey(key);
        }

        /**
         * The static factory field calls this public constructor with null. The marker parameter
         * is not read.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
