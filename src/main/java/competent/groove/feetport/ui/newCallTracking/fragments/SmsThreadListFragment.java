/*
 * Shows a paged list of SMS records for one code and id taken from the fragment arguments, loading
 * ten at a time newest first through SmsLogPresenter. onCreateView injects dependencies, attaches
 * the fragment as the presenter's view, builds the list and buttons, then asks for the first page,
 * and the presenter answers through appendCallLogs. The threads list is shared by the paging
 * listener, the adapter and both send buttons. A placeholder sits at index 0, so the first real
 * record is at index 1 and the next page offset is the size minus one. When no record arrives, an
 * empty-state panel replaces the list.
 */
package competent.groove.feetport.ui.newCallTracking.fragments;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newCallTracking.adapter.ThreadAdapter;
import competent.groove.feetport.ui.newCallTracking.model.CallRecord;
import competent.groove.feetport.ui.newCallTracking.view.CallLogListView;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.intents.PhoneActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public final class SmsThreadListFragment extends BaseFragment implements CallLogListView {
  /**
   * Grows only by appending; after the first page it starts with the placeholder record, and the
   * adapter is handed this same list.
   */
  private ArrayList<CallRecord> threads = new ArrayList<>();

  @Inject
  public PrefsDataManager prefsDataManager;

  @Inject
  public DataManager dataManager;

  @Inject
  public RolesPermissions rolesPermissions;


  @Inject
  public SmsLogPresenter smsLogPresenter;
  /**
   * Set once in onCreateView and reused for every paging request, so all pages share the first
   * page's filter.
   */
  private String currentFilter = "";

  private ThreadAdapter adapter;


  public View rootView;

  public String getCurrentFilter() {
    return currentFilter;
  }

  public ArrayList<CallRecord> getThreads() {
    return threads;
  }

  public RolesPermissions getRolesPermissions() {
    return rolesPermissions;
  }

  public SmsLogPresenter getSmsLogPresenter() {
    return smsLogPresenter;
  }

  public View getRootView() {
    return rootView;
  }

  public void setRootView(View view) {
    rootView = view;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    // The root view is set first because initViews and appendCallLogs find every widget through
    // it.
    setRootView(inflater.inflate(R.layout.fragment_sms_list, container, false));
    ActivityComponent component = activityComponent();
    // Injection must come before the presenter is used, since smsLogPresenter is unset until then.
    component.inject(this);
    // Attaching before the first load lets the presenter deliver results to appendCallLogs.
    smsLogPresenter.attachView(this);
    initViews();
    String filter = requireArguments().getString("filterData", "");
    smsLogPresenter.passThrough(filter);
    currentFilter = filter;
    // First page: offset 0, limit 10, sorted by timestamp descending; a missing code or id
    // argument falls back to an empty string.
    smsLogPresenter.loadSmsLogByCode(currentFilter, "timestamp", "desc", 0, 10, requireArguments().getString("code", ""), requireArguments().getString("id", ""), true);
    return rootView;
  }

  private void initViews() {
    ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true));
    adapter = new ThreadAdapter(
      requireContext(),
      getModifyThemeColour(),
      rolesPermissions,
      requireArguments().getBoolean("isOnline", false)
    );
    ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setAdapter(adapter);


    ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).addOnScrollListener(new EndlessScrollListener() {
      @Override
      public void onLoadMore() {
        timber.log.Timber.d("onscroll");
        // The offset is the current list size, placeholder excluded.
        int offset = Math.max(0, threads.size() - 1);
        smsLogPresenter.loadSmsLogByCode(currentFilter, "timestamp", "desc", offset, 10, requireArguments().getString("code", ""), requireArguments().getString("id", ""), true);
      }
    });

    ((Button) rootView.findViewById(R.id.smsFirstBtn)).getBackground().setColorFilter(getModifyThemeColour().getPrimaryDarkColorInt(), PorterDuff.Mode.SRC_IN);
    ((Button) rootView.findViewById(R.id.smsFirstBtn)).setOnClickListener(v -> {
      // Needs at least one real record, and index 1 skips the placeholder; Objects.requireNonNull
      // throws on a missing number, which lands in the catch and skips composing.
      if (threads.size() > 1) {
        try {
          timber.log.Timber.d("phone nummber " + threads.get(1).details().number());
          PhoneActions.INSTANCE.composeSms(requireContext(), Objects.requireNonNull(threads.get(1).details().number()));
        } catch (Exception e) {
          try {
            e.printStackTrace();

          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }

      }
    });

    try {
      // Colouring is limited to API 21 and newer and wrapped in a try, so a failure here still
      // leaves the click listener below attached.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ((ExtendedFloatingActionButton) rootView.findViewById(R.id.extended_fab)).setBackgroundColor(getModifyThemeColour().getPrimaryDarkColorInt());
        ((ExtendedFloatingActionButton) rootView.findViewById(R.id.extended_fab)).setIcon(tintedIconDrawable("send", getModifyThemeColour().getPrimaryColor()));
        ((ExtendedFloatingActionButton) rootView.findViewById(R.id.extended_fab)).setText(getString(R.string.send_message));
        ((ExtendedFloatingActionButton) rootView.findViewById(R.id.extended_fab)).setTextColor(getModifyThemeColour().getPrimaryColorInt());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    ((ExtendedFloatingActionButton) rootView.findViewById(R.id.extended_fab)).setOnClickListener(v -> {
      // When opened from a contact, the number comes from the BeatPlanItem in the host activity's
      // intent rather than from the loaded records; a missing extra or number throws and is only
      // printed.
      if (requireArguments().getBoolean("fromContact", false)) {
        try {
          BeatPlanItem data = requireActivity().getIntent().getParcelableExtra(AppConstants.INSTANCE.getBeatPlanKey());
          timber.log.Timber.d("phone nummber " + data.getPhoneNumber());
          PhoneActions.INSTANCE.composeSms(requireContext(), Objects.requireNonNull(data.getPhoneNumber()));
        } catch (Exception e) {
          try {
            e.printStackTrace();

          } catch (Exception e1) {
            e1.printStackTrace();
          }
        }
      }
      else {
        // Same rule as the first button: only a list holding the placeholder plus at least one
        // record has a number at index 1.
        if (!threads.isEmpty() && threads.size() > 1) {
          try {
            timber.log.Timber.d("phone nummber " + threads.get(1).details().number());
            PhoneActions.INSTANCE.composeSms(requireContext(), Objects.requireNonNull(threads.get(1).details().number()));
          } catch (Exception e) {
            try {
              e.printStackTrace();

            } catch (Exception e1) {
              e1.printStackTrace();
            }
          }
        }
      }
    });

  }


  @Override
  public void appendCallLogs(List<CallRecord> list2) {
    // Empty only before the first page arrives; the placeholder added here stays even when that
    // page is empty, so every later call takes the else branch.
    if (threads.isEmpty()) {
      // A fresh adapter is set so the first page replaces whatever the adapter from initViews
      // held.
      adapter = new ThreadAdapter(
        requireContext(),
        getModifyThemeColour(),
        rolesPermissions,
        requireArguments().getBoolean("isOnline", false)
      );
      ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setAdapter(adapter);
      // Empty first item; the list shows only when real records follow it
      CallRecord callRecord = new CallRecord();
      threads.add(callRecord);
      threads.addAll(list2);

      timber.log.Timber.d("Size1" + ": " + threads.size());
      // A size of 1 means the page brought no records, only the placeholder.
      if (threads.size() > 1) {
        ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setVisibility(View.VISIBLE);
        ((LinearLayout) rootView.findViewById(R.id.emptyView)).setVisibility(View.GONE);
        timber.log.Timber.d("Size1" + ": " + threads.size());
        adapter.setThreads(threads);
      }
      else {
        ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setVisibility(View.GONE);
        showEmptyState();
      }


      ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).clearOnScrollListeners();
      ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).addOnScrollListener(new EndlessScrollListener() {
        @Override
        public void onLoadMore() {
          timber.log.Timber.d("onscroll");
          // No clamp is needed here because the placeholder keeps the size at least 1; for
          // example, placeholder plus 10 records gives 11, so the next request starts at offset
          // 10.
          int offset = threads.size() - 1;
          smsLogPresenter.loadSmsLogByCode(currentFilter, "timestamp", "desc", offset, 10, requireArguments().getString("code", ""), requireArguments().getString("id", ""), true);
        }
      });

    } else {
      // Later pages go after earlier ones, in the same order as the offsets requested.
      threads.addAll(list2);
      timber.log.Timber.d("Size0" + ": " + threads.size());
      if (adapter != null) {

        if (threads.size() > 1) {
          ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setVisibility(View.VISIBLE);
          ((LinearLayout) rootView.findViewById(R.id.emptyView)).setVisibility(View.GONE);
          timber.log.Timber.d("Size1" + ": " + threads.size());
          adapter.setThreads(threads);
        }
        else {
          ((RecyclerView) rootView.findViewById(R.id.rvSmsLogsList)).setVisibility(View.GONE);
          showEmptyState();
        }

      }
    }

  }

  /**
   * Shows the empty-view panel with its icon and title; the description is made INVISIBLE, which
   * keeps its space in the layout, and any failure is only printed.
   */
  private void showEmptyState() {
    try {
      ((LinearLayout) rootView.findViewById(R.id.emptyView)).setVisibility(View.VISIBLE);
      ((ImageView) rootView.findViewById(R.id.emptyIcon)).setImageResource(R.drawable.ic_empty_reminder2);
      ((RobotoRegularTextView) rootView.findViewById(R.id.emptyTitle)).setText(getResources().getString(R.string.empty_title_calendar));
      ((RobotoRegularTextView) rootView.findViewById(R.id.emptyDescription)).setVisibility(View.INVISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
