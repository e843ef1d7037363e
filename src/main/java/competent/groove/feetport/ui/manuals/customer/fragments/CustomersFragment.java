/*
 * Shows one form's tasks as a paged list and hands a chosen task on to a sharing step in the host
 * activity. The factory stores the form name in a static field, and onCreateView reads it after it
 * injects and attaches both presenters and binds the views. loadFormData builds a BeatPlanItem2
 * from the form metadata, and setupAdapter and loadFirstPage then request the first page.
 * onTasksLoaded appends the returned tasks and advances taskCount, which the endless-scroll
 * listener sends as the offset of the next page. Selections and "enable_start" actions cast the
 * host activity to ShareCustomer, store the selected items there and may move its pager.
 */
package competent.groove.feetport.ui.manuals.customer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.adapter.BeatPlanAdapter;
import competent.groove.feetport.ui.beatPlan.adapter.EndlessScrollListener;
import competent.groove.feetport.ui.beatPlan.listener.BeatItemListener;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2;
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatPlanView;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.presenter.CustomersPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialog.CustomerActionDialog;
import competent.groove.feetport.utils.callback.StringCallback;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

public final class CustomersFragment extends BaseFragment implements CalendarTab, BeatPlanView, MvpView {
    /**
     * Static, so every instance reads the name from the latest newInstance call; the name is not
     * put in the fragment's arguments.
     */
    private static String formName = "";

    public static final Factory factory = new Factory();

    /**
     * Running total of tasks received since the last first-page load; for example, two pages of 20
     * make the next offset "40".
     */
    private int taskCount = 0;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.btn_start_task)
    public Button btn_start_task;

    /**
     * First argument of every search; loadFirstPage and onLoadMore replace it with
     * AppConstants.blankText.
     */
    private String selectedId = "";

    private BeatPlanAdapter adapter;

    @Inject
    public CustomersPresenter mPresenter;
    @Inject
    public BeatFragmentPresenter beatFragmentPresenter;
    @Inject
    public PrefsDataManager prefsDataManager;

    private BeatPlanItem2 taskData;

    public static final Companion Companion = new Companion();

    /**
     * Only delegates to the shared factory, so both entry points set the same static name.
     */
    public static final class Companion {
        private Companion() {
        }

        public CustomersFragment newInstance(String f_name) {
            return factory.newInstance(f_name);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public CustomersFragment newInstance(String f_name) {
            // The name must be stored before construction because the new fragment reads it later
            // in loadFormData.
            setFormName(f_name);
            return new CustomersFragment();
        }

        public void setFormName(String name) {
            formName = name;
        }
    }

    public final BeatFragmentPresenter getBeatFragmentPresenter() {
        return beatFragmentPresenter;
    }

    public final Button getBtn_start_task() {
        return btn_start_task;
    }

    public final int getTaskCount() {
        return taskCount;
    }

    public final String getSelectedId() {
        return selectedId;
    }

    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public final CustomersPresenter getMPresenter() {
        return mPresenter;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public final RecyclerView getRecyclerview() {
        return recyclerview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.content_customer_collection, container, false);
        // Injection must come before attachView, because both presenters are null until inject
        // runs.
        activityComponent().inject(this);
        mPresenter.attachView(this);
        beatFragmentPresenter.attachView(this);
        // Binding must come before the button and the recycler view are used below.
        ButterKnife.bind(this, root);

        try {
            btn_start_task.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A failure while loading is only logged, and the inflated view is still returned without
        // a list.
        try {
            loadFormData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return root;
    }

    public final void loadFormData() {

        // If this returns null, the next call fails and is logged, and then the outer block below
        // aborts before any adapter is set up.
        FormsMetaData formData = mPresenter.findByCanonicalName(formName);

        try {
            // The form id, not a customer name, is stored as the shared customer name.
            ShareCustomer.Companion.setSharedCustomerName(Objects.requireNonNull(formData.getForm_id()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            ArrayList<BeatPlanItem2> dataArray = new ArrayList<>();

            taskData = new BeatPlanItem2();

            taskData.setCanonicalName(formData.getCanonical_name());

            taskData.setType("collection" + "");
            taskData.setTitle(formData.getForm_name());
            taskData.setCount(0);
            taskData.setCode("");

            try {
                // Takes the first assigned activity only; an empty or null list throws, which is
                // logged, and the activity is left unset while the build goes on.
                RealmList<RealmString> assignedActivities = formData.getAssigned_activities();
                taskData.setActivity("" + assignedActivities.get(0).getValue());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                ArrayList<String> list = new ArrayList<>();
                taskData.setExtras(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            taskData.setSubtitle("");
            dataArray.add(taskData);

            ArrayList<FormsMetaData> array = new ArrayList<>();
            array.add(formData);

            setupAdapter(taskData);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void setupAdapter(BeatPlanItem2 model) {
        // The adapter starts with an empty list, which onTasksLoaded later fills.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        FragmentActivity context = requireActivity();
        ArrayList<BeatTaskDataModel> beatPlans = new ArrayList<>();
        adapter = new BeatPlanAdapter(
                context, beatPlans
                , new BeatItemListener() {
            @Override
            public void onAction(String action, BeatPlanItem item) {
                try {
                    onTaskChecked(item);

                    // Copies the item's selections to the host, then shows the action dialog. An
                    // "sms", "email" or "whatsapp" choice is stored as the shared customer phone
                    // value and moves the pager to index 1; any other result does nothing.
                    if ("enable_start".equalsIgnoreCase(action)) {
                        try {
                            // If the host is not a ShareCustomer, this cast fails and is logged,
                            // but the second cast below then throws into the outer catch, so no
                            // dialog appears.
                            ShareCustomer parent = (ShareCustomer) getActivity();
                            parent.setSelectedItems(item.getSelectedItems());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        final ShareCustomer parent = (ShareCustomer) getActivity();
                        CustomerActionDialog dialog = new CustomerActionDialog();
                        dialog.displayForLabel("customer", requireActivity(), new StringCallback() {
                            @Override
                            public void onStringResult(String result) {
                                if ("sms".equalsIgnoreCase(result)) {
                                    ShareCustomer.Companion.setSharedCustomerPhone("sms");
                                    parent.getViewPager().setCurrentItem(1);

                                } else if ("email".equalsIgnoreCase(result)) {
                                    ShareCustomer.Companion.setSharedCustomerPhone("email");
                                    parent.getViewPager().setCurrentItem(1);

                                } else if ("whatsapp".equalsIgnoreCase(result)) {
                                    ShareCustomer.Companion.setSharedCustomerPhone("whatsapp");
                                    parent.getViewPager().setCurrentItem(1);
                                }
                            }
                        });
                    } else if ("message".equalsIgnoreCase(action)) {
                        // "message" only reports that a task is already selected; other actions
                        // are ignored.
                        showError("You have already selected one task.");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSelect(BeatPlanAdapter.BeatPlanViewHolder selectedItems, BeatPlanItem selectedObject) {
                try {
                    ShareCustomer parent = (ShareCustomer) getActivity();
                    HashMap<String, String> items = selectedObject.getSelectedItems();
                    // A null selection map throws here and is logged, so the host keeps its
                    // earlier selections.
                    parent.setSelectedItems(Objects.requireNonNull(items));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });

        recyclerview.setAdapter(adapter);
        loadFirstPage(model);
    }

    /**
     * Clears the list, resets the offset to 0, asks for page "0" and registers the load-more
     * listener.
     */
    private void loadFirstPage(final BeatPlanItem2 model) {
        try {
            showLoading();
            adapter.clearItems();
            taskCount = 0;

            // Here the override applies only when blankText is non-empty; otherwise the current
            // selectedId is kept.
            if (AppConstants.blankText.length() != 0)
                selectedId = AppConstants.blankText;

            beatFragmentPresenter.searchBeatPlansAtLocation(selectedId, "", model, "0");
            // This runs as soon as the request call returns, and onTasksLoaded hides the loading
            // state again when the results arrive.
            hideLoading();

            try {
                // Each call of this method adds one more listener, and the listener reads
                // taskCount at scroll time, not at registration.
                recyclerview.addOnScrollListener(new EndlessScrollListener() {
                    @Override
                    public void onLoadMore() {
                        try {
                            timber.log.Timber.d("loadmoredata");
                            try {
                                // Unlike the first page, this replaces selectedId with blankText
                                // even when blankText is empty.
                                selectedId = AppConstants.blankText;
                                // the number of tasks loaded so far is the offset of the next page
                                beatFragmentPresenter.searchBeatPlansAtLocation(selectedId, "", model, "" + taskCount);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void onTaskChecked(BeatPlanItem item) {

    }

    @Override
    public void onItemSelected(String task, String masterId) {

    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onFilterChanged(String filter, String value) {

    }

    @Override
    public void onTasksLoaded(ArrayList<BeatTaskDataModel> beatTaskDataModels) {
        try {
            hideLoading();

            try {
                // The count grows before anything is added, so it includes the whole batch even if
                // the adapter is null or an element fails; for example, 20 earlier plus 15 new
                // gives 35.
                taskCount = taskCount + beatTaskDataModels.size();
                if (adapter != null) {
                    int j = 0;
                    // size holds the last index. The guard skips an empty batch, where size is -1.
                    int size = beatTaskDataModels.size() - 1;
                    if (size >= 0) {
                        // j++ != size compares before incrementing, so with 3 items the body runs
                        // for j = 0, 1 and 2 and then stops.
                        do {
                            // Appends one model. A null element throws and ends the batch early,
                            // and that exception is logged by the catch below.
                            adapter.setData(
                                    Objects.requireNonNull(beatTaskDataModels.get(j)),
                                    false,
                                    prefsDataManager,
                                    getModifyThemeColour(),
                                    null,
                                    null,
                                    "tick"
                            );
                        } while (j++ != size);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                int currentItems = recyclerview.getAdapter().getItemCount();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTabDeselected() {

    }
}
