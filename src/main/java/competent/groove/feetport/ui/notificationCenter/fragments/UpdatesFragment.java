/*
 * Shows the notification center's list of updates inside the dashboard's sliding panel and turns a
 * tap on an update into the matching screen. onCreateView injects the presenter and data manager,
 * binds the views and attaches the fragment to the presenter. onResume re-registers a
 * PanelListener on the panel and asks the presenter to load updates. showUpdates, part of the
 * UpdatesView handed to the presenter, keeps the list in updatesList and either builds a fresh
 * adapter or shows the empty state. The adapter reports taps by position, and openNotification
 * reads that entry from updatesList to pick an Intent by its category.
 */
package competent.groove.feetport.ui.notificationCenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.fcm.NotificationIntentActivity;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.notificationCenter.fragments.adapter.UpdatesAdapter;
import competent.groove.feetport.ui.notificationCenter.fragments.model.NotificationUpdates;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.UpdatesPresenter;
import competent.groove.feetport.ui.notificationCenter.fragments.view.UpdatesView;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public final class UpdatesFragment extends BaseFragment implements UpdatesView {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;

    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;

    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;

    /**
     * Filled by activityComponent().inject in onCreateView; both injected fields are null before
     * that call.
     */
    @Inject
    public DataManager dataManager;

    @Inject
    public UpdatesPresenter mPresenter;

    private UpdatesAdapter updatesAdapter;

    /**
     * The list last passed to showUpdates, kept so openNotification can map a tapped position back
     * to its update; null until the first showUpdates call.
     */
    private ArrayList<NotificationUpdates> updatesList;

    /**
     * Host activity captured in onCreateView; stays null when the host is not a DashBoardActivity,
     * because the failed cast throws before the assignment happens.
     */
    private DashBoardActivity dashBoardActivity;

    /**
     * The listener currently registered on the sliding panel, kept so the next onResume can remove
     * it before adding a new one and listeners do not pile up.
     */
    private PanelListener panelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment returns this root and the fragment
        // manager attaches it.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Injection runs before binding and before attachView, so the presenter field is set when
        // getMPresenter is called; requireNonNull turns a missing component into an immediate
        // NullPointerException.
        Objects.requireNonNull(activityComponent()).inject(this);
        ButterKnife.bind(this, view);
        getMPresenter().attachView(this);

        // Any failure here, whether a null activity, a host of another type or a missing
        // sliding_layout, is printed and ignored, so the fragment still returns its view.
        try {
            // Registering the list as the panel's scrollable view lets the panel tell list
            // scrolling apart from dragging the panel itself.
            dashBoardActivity = (DashBoardActivity) getActivity();
            ((SlidingUpPanelLayout) Objects.requireNonNull(dashBoardActivity).findViewById(R.id.sliding_layout))
                    .setScrollableView(getRecyclerview());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Fills the shared empty-screen block with the notification icon and title and clears the
     * subtitle; getResources throws if the fragment is detached, and the catch absorbs that.
     */
    private void showEmptyState() {
        try {
            getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.ic_empty_notification);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_notification_updates));
            getTextEmptySubtitle().setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Opens the screen that matches the category of the tapped update.
    public final void openNotification(int position) {
        // Throws NullPointerException when showUpdates has not yet stored a list; position must
        // also be a valid index, because ArrayList.get throws IndexOutOfBoundsException otherwise.
        Objects.requireNonNull(updatesList);
        if (updatesList != null && !updatesList.isEmpty()) {

            String category = updatesList.get(position).getCategory();
            updatesList.get(position).getKey();
            String type = updatesList.get(position).getType();
            String screen = updatesList.get(position).getScreen();
            String canonical = updatesList.get(position).getCanonical();
            String territory = updatesList.get(position).getTerritory();

            // Every category comparison ignores case, so "Meetings" and "MEETINGS" both take the
            // meetings branch; a category matching none of the names starts nothing.
            if (StringsKt.equals(category, "activity_assignment", true)) {
                // Within activity_assignment only the types direct and listing open a screen; any
                // other type does nothing.
                if (StringsKt.equals(type, "direct", true)) {
                    // Detail-style branches hand category, type, canonical and screen to
                    // NotificationIntentActivity as extras, unchanged from the update.
                    Intent intent = new Intent(getContext(), NotificationIntentActivity.class);
                    intent.putExtra("category", category);
                    intent.putExtra("type", type);
                    intent.putExtra("canonical", canonical);
                    intent.putExtra("screen", screen);
                    startActivity(intent);
                } else if (StringsKt.equals(type, "listing", true)) {
                    Intent intent = new Intent(requireContext(),
                            DashBoardStaticModulesActivity.class);
                    // Listing-style branches open DashBoardStaticModulesActivity with a module key
                    // and a localized title instead of the update's own fields.
                    intent.putExtra("key", "activities");
                    intent.putExtra("title", getString(R.string.title_activities));
                    startActivity(intent);
                }
            } else if (StringsKt.equals(category, "collection_assignment", true)) {
                Intent intent = new Intent(requireContext(),
                        DashBoardStaticModulesActivity.class);
                intent.putExtra("key", "contacts");
                intent.putExtra("title", getString(R.string.customers));
                startActivity(intent);
            } else if (StringsKt.equals(category, "contacts", true)) {
                Intent intent = new Intent(requireContext(), NotificationIntentActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("type", type);
                intent.putExtra("canonical", canonical);
                intent.putExtra("screen", screen);
                startActivity(intent);
            } else if (StringsKt.equals(category, "meetings", true)) {
                Intent intent = new Intent(requireContext(), NotificationIntentActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("type", type);
                intent.putExtra("canonical", canonical);
                intent.putExtra("screen", screen);
                startActivity(intent);
            } else if (StringsKt.equals(category, "comments", true)) {
                Intent intent = new Intent(requireContext(), NotificationIntentActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("type", type);
                intent.putExtra("canonical", canonical);
                intent.putExtra("screen", screen);
                startActivity(intent);
            } else if (StringsKt.equals(category, "attendance", true)) {
                Intent intent = new Intent(requireContext(),
                        DashBoardStaticModulesActivity.class);
                intent.putExtra("key", "calendar");
                intent.putExtra("title", getString(R.string.title_calendar));
                // Besides key and title, the calendar is also given selectedTab 2.
                intent.putExtra("selectedTab", 2);
                startActivity(intent);
            } else if (StringsKt.equals(category, "user_update", true)) {
                Intent intent = new Intent(requireContext(), UserProfileTeamDirectoryActivity.class);
                // Here screen carries the user id: "42" becomes extra userId 42, while a null or
                // non-numeric screen throws out of this method, since nothing catches it.
                intent.putExtra("userId", Integer.parseInt(Objects.requireNonNull(screen)));
                startActivity(intent);
            } else if (StringsKt.equals(category, "task_update", true)) {
                Intent intent = new Intent(requireContext(), NotificationIntentActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("type", type);
                intent.putExtra("canonical", canonical);
                intent.putExtra("screen", screen);
                // Only the two task categories also forward territory.
                intent.putExtra("territory", territory);
                startActivity(intent);
            } else if (StringsKt.equals(category, "custom_notification", true)) {
                Intent intent = new Intent(requireContext(), DashBoardStaticModulesActivity.class);
                intent.putExtra("key", "alerts");
                intent.putExtra("title", getString(R.string.alerts));
                startActivity(intent);
            } else if (StringsKt.equals(category, "task_assignment", true)) {
                Intent intent = new Intent(requireContext(), NotificationIntentActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("type", type);
                intent.putExtra("canonical", canonical);
                intent.putExtra("screen", screen);
                intent.putExtra("territory", territory);
                startActivity(intent);
            }

        }
    }

    /**
     * Each call replaces the PanelListener it gave the sliding panel before with a fresh one and
     * then reloads updates. If dashBoardActivity is null, the panel step is logged and skipped, but
     * the load still runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // dashBoardActivity comes from onCreateView; requireNonNull sends a null host to the
            // catch below.
            SlidingUpPanelLayout panel = (SlidingUpPanelLayout) Objects.requireNonNull(dashBoardActivity).findViewById(R.id.sliding_layout);
            if (panelListener != null) {
                panel.removePanelSlideListener(panelListener);
            }
            // A new instance per resume; the removal above matches on the instance kept from the
            // previous resume.
            panelListener = new PanelListener();
            panel.addPanelSlideListener(panelListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getMPresenter().loadUpdates();
    }

    @Override
    public void showUpdates(ArrayList<NotificationUpdates> modelNotifications) {
        try {
            // The list is stored before the null check, so a null argument leaves updatesList null
            // and the NullPointerException lands in the catch with the views untouched.
            updatesList = modelNotifications;
            Objects.requireNonNull(modelNotifications);
            timber.log.Timber.d("updatesList notification " + modelNotifications.size());
            // For example, 3 updates show the list and hide the empty block, while 0 updates hide
            // the list and show the empty state.
            if (modelNotifications.size() != 0) {
                getRecyclerview().setVisibility(View.VISIBLE);
                getLnrEmptyWrapper().setVisibility(View.GONE);
                // A new layout manager and adapter are built on every non-empty result, replacing
                // any earlier ones.
                setupRecyclerView();
                Objects.requireNonNull(updatesAdapter).setUpdates(modelNotifications);
                // The presenter is told only after the adapter holds the updates, and never for an
                // empty or null list.
                getMPresenter().onUpdatesDisplayed();
            } else {
                getRecyclerview().setVisibility(View.GONE);
                showEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a sticky-header layout manager and a new UpdatesAdapter whose taps go to
     * openNotification; requireActivity throws IllegalStateException if the fragment is detached,
     * which the catch in showUpdates absorbs.
     */
    private void setupRecyclerView() {
        getRecyclerview().setLayoutManager(new StickyHeaderLayoutManager());
        // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the adapter's
        // contents change.
        getRecyclerview().setHasFixedSize(true);
        getRecyclerview().setNestedScrollingEnabled(false);
        FragmentActivity activity = requireActivity();
        DataManager manager = getDataManager();
        UpdatesAdapter.UpdateClickListener listener = new UpdatesAdapter.UpdateClickListener() {

            @Override
            public void onUpdateClicked(int position) {
                // openNotification uses this position as an index into updatesList.
                openNotification(position);
            }
        };
        updatesAdapter = new UpdatesAdapter(activity, manager, listener);
        getRecyclerview().setAdapter(updatesAdapter);
    }

    /**
     * Accessors used throughout the class in place of the fields; each returns null before binding
     * or injection and after unbind.
     */
    public final RecyclerView getRecyclerview() {
        return recyclerview;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        return lnr_empty_wrapper;
    }

    public final ImageView getIcEmptyImage() {
        return ic_empty_image;
    }

    public final TextView getTextEmptyTitle() {
        return text_empty_title;
    }

    public final TextView getTextEmptySubtitle() {
        return text_empty_subtitle;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final UpdatesPresenter getMPresenter() {
        return mPresenter;
    }
}
