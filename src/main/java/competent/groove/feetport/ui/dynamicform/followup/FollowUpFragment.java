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

import kotlin.z.d.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Follow-up form page. Visibility can be reported before the view exists, so it is recorded in
 * pendingVisible and applied once d8 builds the view.
 */
public final class FollowUpFragment extends BaseFragment implements DynamicFormListener {
    @Inject
    public DataManager dataManager;
    @Inject
    public FollowUpPresenter mPresenter;
    private MapView mapView;

    private boolean pendingVisible;

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitPages() {

    }

    /**
     * Clears the container, then resets the presenter. Each step has its own try so that a failure
     * clearing the views still lets the reset run.
     */
    private void refreshLayout() {
        try {
            // The child count check skips removeAllViews when the container is already empty.
            if (((LinearLayout) getView1().findViewById(R.id.dynamiclayout_container)).getChildCount() > 0) {
                ((LinearLayout) getView1().findViewById(R.id.dynamiclayout_container)).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getMPresenter().resetFollowUp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View view1;

    /**
     * Throws if view1 was never set. Callers must run after d8 has stored the view.
     */
    public final View getView1() {
        View view = this.view1;
        if (view == null) {
            Intrinsics.t("view1");
            throw null;
        } else {
            return view;
        }
    }

    public final void setView1(@NotNull View view) {
        Intrinsics.e(view, "<set-?>");
        this.view1 = view;
    }

    @NotNull
    @Override
    public View d8(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.follow_up_fragment, container, false);
        Intrinsics.d(view, "inflater.inflate(R.layou…agment, container, false)");
        this.setView1(view);
        ActivityComponent component = this.activityComponent();
        Intrinsics.c(component);
        // Injection must come before refreshLayout, because refreshLayout reaches mPresenter
        // through getMPresenter.
        component.inject(this);
        // Applies a visibility that u9 recorded before the view existed.
        if (this.pendingVisible) {
            this.refreshLayout();
        }

        return this.getView1();
    }

    @Override
    public void Z7(@NotNull Bundle outState) {
        super.Z7(outState);
    }

    @Override
    public void u9(boolean isVisibleToUser) {
        super.u9(isVisibleToUser);

        try {
            // This is set before the C7 check, so a refresh skipped here still happens later in
            // d8.
            this.pendingVisible = isVisibleToUser;
            if (this.C7() != null) {
                this.refreshLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void u8() {
        super.u8();
        // mapView is only forwarded to when it is non-null. The same guard is repeated in each
        // override below.
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.c(map);
            map.f();
        }

        s.a.a.d("default log onResume today");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.c(map);
            map.d();
        }

    }

    @Override
    public void p8() {
        super.p8();
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.c(map);
            map.e();
        }

        s.a.a.d("default log onPause today");
    }

    @Override
    public void e8() {
        super.e8();
        if (this.mapView != null) {
            MapView map = this.mapView;
            Intrinsics.c(map);
            map.c();
        }

    }

    public final FollowUpPresenter getMPresenter() {
        FollowUpPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.t("mPresenter");
            throw null;
        } else {
            return presenter;
        }
    }

}
