package competent.groove.feetport.ui.dashboard.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dashboard.adapter.CustomerListAdapter;
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.z.d.Intrinsics;

public final class CustomerFragment extends BaseFragment {

    @Inject
    public DataManager dataManager;
    public View rootView;
    @Inject
    public PrefsDataManager prefsDataManager;
    private TextCallback listener;

    /**
     * Never returns null. If injection has not run, the call ends in an exception.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        } else {
            Intrinsics.t("dataManager");
            throw null;
        }
    }

    private CustomerListAdapter adapter;

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        } else {
            Intrinsics.t("prefsDataManager");
            throw null;
        }
    }

    /**
     * Set in d8, so reading it before d8 runs ends in an exception.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.t("view1");
            throw null;
        }
    }

    public final void setRootView(View view) {
        Intrinsics.e(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * Order matters here. The root view is set before injection, and both happen before
     * populateList, which reads the view and the injected managers.
     */
    @Override
    public View d8(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_dynamic_home_screen, container, false);
        Intrinsics.d(view, "inflater.inflate(R.layou…screen, container, false)");
        setRootView(view);

        ActivityComponent component = getActivityComponent();
        Intrinsics.c(component);
        component.inject(this);
        populateList();
        return getRootView();
    }

    /**
     * Fills the list of forms and toggles the empty layout. With exactly one form, it also opens
     * the contacts screen for that form.
     */
    private final void populateList() {
        ArrayList<FormsMetaData> assigne = this.getDataManager().getFormsMetaAllAlt();
        Context context = a9();
        Intrinsics.d(context, "requireContext()");

        adapter = new CustomerListAdapter(context, getModifyThemeColour(),
                this.getPrefsDataManager());
        // The inflated layout must contain this view.
        RecyclerView recyclerView = (RecyclerView) this.getRootView().findViewById(R.id.recycler_view);
        Intrinsics.c(recyclerView);
        recyclerView.setAdapter(adapter);
        // Defaults to tab 3 when the argument is missing.
        int bundleObj = Z8().getInt("selectedTab", 3);
        Intrinsics.c(assigne);
        Intrinsics.l("assigne ===>", assigne.size());
        if (!assigne.isEmpty()) {
            // A single form opens the contacts screen directly
            if (assigne.size() == 1) {

                // Saved before the contacts screen starts. The list below is still filled even
                // after that screen opens.
                this.getPrefsDataManager()
                        .saveCanonicalName(assigne.get(0).getCanonical_name());

                Context activityContext = a9();
                Intent intent = new Intent(activityContext, BeatPlanContacts.class);
                intent.putExtra("selectedTab", bundleObj);
                v9(intent);
            }

            (
                    (LinearLayout) this.getRootView().findViewById(R.id.layout_empty)
            ).setVisibility(View.GONE);
            adapter.setItems(assigne);
        } else {
            (
                    (LinearLayout) this.getRootView().findViewById(R.id.layout_empty)
            ).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the "title" argument to the host, or an empty string when it is absent. Nothing is
     * reported if no listener was set, and any exception here is ignored.
     */
    @Override
    public void u8() {
        super.u8();
        try {
            String str1 = this.Z8().getString("title", "");
            if (listener != null) {
                listener.onResult(str1);
            }
        } catch (Exception ex) {
        }


    }

    @Override
    public void W7(Context context) {
        Intrinsics.e(context, "context");
        super.W7(context);
        // If the host is not a TextCallback, the failure is only printed. The listener then stays
        // null, which u8 allows.
        try {
            this.listener = (TextCallback) O6();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
