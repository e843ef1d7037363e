/*
 * Hosts a follow-up form page inside the dynamic form flow. onCreateView inflates the layout,
 * stores it as rootView and injects dependencies. If an earlier visibility hint was true, it then
 * refreshes. A refresh clears the dynamic container and asks the presenter to resetFollowUp. Each
 * step runs in its own try, so a failure in one does not block the other. The accessors
 * getRootView and getMPresenter throw until onCreateView has stored the view and injection has
 * run. Lifecycle calls reach mapView only while it is non-null.
 */
package competent.groove.feetport.ui.dynamicform.followup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.maps.MapView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Follow-up form page. Visibility can be reported before the view exists, so it is recorded in
 * pendingVisible and applied once onCreateView builds the view.
 */
public final class FollowUpFragment extends BaseFragment implements DynamicFormListener {
    /**
     * Filled by component.inject in onCreateView and null before that.
     */
    @Inject
    public DataManager dataManager;
    /**
     * Read through getMPresenter, which throws if injection has not run yet.
     */
    @Inject
    public FollowUpPresenter mPresenter;
    private MapView mapView;

    /**
     * Last value given to setUserVisibleHint. It is false by default, so a fragment that was never
     * hinted does not refresh on creation.
     */
    private boolean pendingVisible;

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitPages() {

    }

    /**
     * Needs both rootView and mPresenter to be set. Both exist after onCreateView, and it is only
     * called from there or once getView is non-null.
     */
    private void refreshLayout() {
        try {
            // The clear is skipped when the container is already empty. A missing container, or
            // one that is not a LinearLayout, lands in the catch, and the presenter reset below
            // still runs.
            if (((LinearLayout) getRootView().findViewById(R.id.dynamiclayout_container)).getChildCount() > 0) {
                ((LinearLayout) getRootView().findViewById(R.id.dynamiclayout_container)).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Runs after the views are cleared, so the presenter starts from an empty container.
            getMPresenter().resetFollowUp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View rootView;

    /**
     * Throws if rootView was never set. Callers must run after onCreateView has stored the view.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view == null) {
            // This call always throws an UninitializedPropertyAccessException naming view1, so the
            // throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        } else {
            return view;
        }
    }

    public final void setRootView(@NotNull View view) {
        // Throws a NullPointerException for a null view instead of storing it.
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.follow_up_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…agment, container, false)");
        this.setRootView(view);
        // A null component makes checkNotNull throw, so the fragment must be attached to an
        // activity that supplies one.
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        // Injection must happen before the refresh below, because refreshLayout reads mPresenter
        // through getMPresenter.
        component.inject(this);
        // Applies a visibility that setUserVisibleHint recorded before the view existed.
        if (this.pendingVisible) {
            // Applies a visible hint of true that arrived before the view existed. For example, a
            // hint of true given before creation makes this refresh run once the view is built.
            this.refreshLayout();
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
            // This is set before the getView check, so a refresh skipped here still happens later in
            // onCreateView.
            this.pendingVisible = isVisibleToUser;
            // getView is null before onCreateView returns and after the view is destroyed. In
            // those cases only the flag is kept.
            if (this.getView() != null) {
                this.refreshLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle forward is guarded, so a fragment without a map skips the call.
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.checkNotNull(map);
            map.onResume();
        }

        timber.log.Timber.d("default log onResume today");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.checkNotNull(map);
            map.onLowMemory();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.checkNotNull(map);
            map.onPause();
        }

        timber.log.Timber.d("default log onPause today");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.checkNotNull(map);
            map.onDestroy();
        }

    }

    /**
     * Throws an UninitializedPropertyAccessException naming mPresenter when called before
     * component.inject has run.
     */
    public final FollowUpPresenter getMPresenter() {
        FollowUpPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        } else {
            return presenter;
        }
    }

}
