/*
 * Lists earlier follow-ups in a RecyclerView and opens a chosen one in FollowUpActivity.
 * onCreateView inflates the layout, injects PreviousPresenter and attaches this fragment to it as
 * its FollowUpListView. It then refreshes if a visible hint arrived first. A refresh installs a
 * LinearLayoutManager and calls updateFollowUpList. showFollowUps builds a new FollowUpAdapter for
 * each non-null list. Its click callback starts FollowUpActivity with the two values the adapter
 * reports as extras. The pendingVisible flag closes the gap between setUserVisibleHint and view
 * creation, as in FollowUpFragment.
 */
package competent.groove.feetport.ui.dynamicform.followup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.ui.dynamicform.followup.adapter.FollowUpAdapter;
import competent.groove.feetport.ui.dynamicform.followup.callback.FollowUpCallback;
import competent.groove.feetport.ui.dynamicform.followup.model.FollowUpModel;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter;
import competent.groove.feetport.ui.dynamicform.followup.view.FollowUpListView;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentPreviousFollowUp extends BaseFragment implements FollowUpListView, DynamicFormListener {
    /**
     * Set by component.inject in onCreateView and read only through getMPresenter.
     */
    @Inject
    public PreviousPresenter mPresenter;
    /**
     * A null list is ignored and the current adapter stays in place. A non-null list always
     * replaces the adapter, even when it is empty.
     */
    @Override
    public void showFollowUps(@Nullable ArrayList<FollowUpModel> items) {
        try {
            if (items != null) {
                androidx.fragment.app.FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                FollowUpCallback callback = (FollowUpCallback) (new FollowUpCallback() {
                    // FollowUpAdapter calls this with the model's item id first and its follow-up
                    // id second, so name receives the follow-up id.
                    public void onResult(@Nullable String IdItem, @Nullable String name) {
                        try {
                            timber.log.Timber.d("onCardClick " + IdItem);
                            Intent intent = new Intent(FragmentPreviousFollowUp.this.getActivity(), FollowUpActivity.class);
                            // String concatenation turns a null id into the text "null", so the
                            // extra is never a null string.
                            intent.putExtra(AppConstants.INSTANCE.getItemIdKey(), "" + IdItem);
                            intent.putExtra(AppConstants.param1Key, "" + name);
                            // Exceptions from building the intent or starting the activity are
                            // logged here, so a failed click leaves the list unchanged.
                            FragmentPreviousFollowUp.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                adapter = new FollowUpAdapter(activity, items, callback);
                // getRootView throws before onCreateView has stored the view; that exception lands
                // in the outer catch, and no adapter is set.
                RecyclerView recyclerView = (RecyclerView) this.getRootView().findViewById(R.id.RecyclerView);
                Intrinsics.checkNotNull(recyclerView);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView() {
    }

    @Override
    public void onInitPages() {
    }

    /**
     * Replaced on every non-null showFollowUps call. It is not reused between lists.
     */
    private FollowUpAdapter adapter;
    public View rootView;
    /**
     * Records the last visibility hint so onCreateView can run a refresh that was skipped because
     * there was no view yet.
     */
    private boolean pendingVisible;
    /**
     * Returns the View for the fragment's UI
     */
    public final View getRootView() {
        // Before onCreateView stores the view this throws instead of returning null.
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        }
        return view;
    }
    /**
     * Sets the View for the fragment's UI
     */
    public final void setRootView(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * A new LinearLayoutManager is installed on each refresh, before the presenter loads data, so
     * the list can lay out whatever adapter showFollowUps sets.
     */
    private void refreshList() {
        try {
            ((RecyclerView) getRootView().findViewById(R.id.RecyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
            // Needs injection to have run, which is true once onCreateView or a non-null getView
            // has been reached.
            getMPresenter().updateFollowUpList();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_followup, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…llowup, container, false)");
        this.setRootView(view);
        ActivityComponent component = activityComponent();

        Intrinsics.checkNotNull(component);
        // Injection comes before attachView and the refresh, because both read mPresenter through
        // getMPresenter.
        component.inject(this);
        // Attached before any refresh, so the presenter already has this view when
        // updateFollowUpList first runs.
        getMPresenter().attachView(this);
        if (this.pendingVisible) {
            this.refreshList();
        }

        return this.getRootView();
    }

    @Override
    public void onCreate(@NotNull Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Recorded before the getView check, so that onCreateView can refresh later if the view is not ready
            // yet.
            this.pendingVisible = isVisibleToUser;
            // A hint of true here refreshes at once. A hint of false still calls refreshList and
            // reloads the list.
            if (this.getView() != null) {
                this.refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws an UninitializedPropertyAccessException naming mPresenter until component.inject has
     * run in onCreateView.
     */
    public final PreviousPresenter getMPresenter() {
        PreviousPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        } else {
            return presenter;
        }
    }

}
