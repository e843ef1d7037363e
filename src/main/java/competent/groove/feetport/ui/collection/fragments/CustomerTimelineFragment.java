/*
 * Shows a customer's activity timeline as a vertical list inside CustomerDetailActivity.
 * onCreateView injects dependencies, attaches the fragment to its presenters, themes the
 * activity's detail FAB, installs an empty TimelineAdapter and asks the presenter to load the
 * timeline for the customer taken from the activity intent. The presenter answers through
 * showTimeline, which fills the adapter and shows an empty-state panel when no items remain.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.TimelineAdapter;
import competent.groove.feetport.ui.collection.model.TimelineViewModel;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter;
import competent.groove.feetport.ui.collection.view.TimelineView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

public final class CustomerTimelineFragment extends BaseFragment implements TimelineView {
    /**
     * Created once in onCreateView; showTimeline only replaces its data.
     */
    private TimelineAdapter timelineAdapter;
    private BeatPlanItem dataModel;
    public View rootView;

    @Inject
    public DataManager dataManager;

    /**
     * mPresenter and timelinePresenter have the same type and are both attached, but only
     * mPresenter requests the timeline.
     */
    @Inject
    public TimelinePresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public TimelinePresenter timelinePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_customer_info, container, false);
        setRootView(view);
        // Must run before either attachView, because the presenters are injected fields.
        activityComponent().inject(this);
        getTimelinePresenter().attachView(this);
        getMPresenter().attachView(this);

        try {
            // The lambda captures this local directly. A failed cast skips the FAB theming through
            // the outer catch.
            CustomerDetailActivity activity = (CustomerDetailActivity) getActivity();
            // Same theming as the task tab: primary background and an icon multiplied by the
            // secondary colour, applied only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) activity.findViewById(R.id.detailFab))
                        .setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getColorPrimary()));
                Drawable myFabSrc = requireActivity().getResources().getDrawable(R.drawable.ic_plus_white);
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                willBeWhite.mutate()
                        .setColorFilter(getModifyThemeColour().getColorSecondary(), PorterDuff.Mode.MULTIPLY);
                ((FloatingActionButton) activity.findViewById(R.id.detailFab))
                        .setImageDrawable(willBeWhite);
                ((FloatingActionButton) activity.findViewById(R.id.detailFab))
                        .setOnClickListener(fabView -> {
                            try {
                                activity.onFabAction("task_tab");
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        });
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        try {
            ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setLayoutManager(
                    new LinearLayoutManager(getActivity())
            );

            // The adapter is attached before loadTimeline so that the showTimeline callback always
            // finds it.
            timelineAdapter = new TimelineAdapter(requireActivity());
            ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(timelineAdapter);
            try {
                // A missing extra gives null, and the NPE that follows is caught, so no timeline
                // is requested.
                dataModel = (BeatPlanItem) requireActivity().getIntent().getParcelableExtra(
                        AppConstants.INSTANCE.getTagDataModel()
                );
                timber.log.Timber.d("CustomerTimelineFragment dataModel  " + dataModel);

                // The "" concatenation turns every field into a string. A null customer code is
                // sent as "null".
                getMPresenter().loadTimeline(
                        "" + dataModel.getCustomerId(),
                        "" + dataModel.getCustomerCode(),
                        "" + dataModel.getCustomerType()
                );
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        return getRootView();
    }

    @Override
    public void showTimeline(ArrayList<TimelineViewModel> data) {
        try {
            // A null adapter, which happens when onCreateView's setup failed, throws here and is
            // caught.
            timelineAdapter.setData(
                    getModifyThemeColour(),
                    data,
                    getPrefsDataManager(),
                    getDataManager()
            );

            try {
                RecyclerView.Adapter adapter = ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).getAdapter();
                // Emptiness is judged by the adapter's count after setData. Nothing here hides the
                // empty state again, so it stays visible once shown.
                if (adapter.getItemCount() == 0) {
                    showEmptyState();
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Uses the timeline image with the calendar title and blanks the message text.
     */
    private void showEmptyState() {
        try {
            ((LinearLayout) getRootView().findViewById(R.id.emptyStateLayout)).setVisibility(View.VISIBLE);
            ((ImageView) getRootView().findViewById(R.id.emptyStateImage)).setImageResource(R.drawable.ic_empty_timeline);
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyStateTitle)).setText(getResources().getString(R.string.empty_title_calendar));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyStateMessage)).setText("");
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final TimelinePresenter getMPresenter() {
        return mPresenter;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public final TimelinePresenter getTimelinePresenter() {
        return timelinePresenter;
    }

    /**
     * Set in onCreateView; every view lookup in this fragment goes through it.
     */
    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View view) {
        rootView = view;
    }
}
