/*
 * Shows the forms returned by DataManager.getPersonCollections in a RecyclerView through
 * CustomerListAdapter, or shows an empty-state layout when there are none. onCreateView inflates
 * the layout, stores it as rootView and injects the DataManager and PrefsDataManager fields. Only
 * then does it fill the list, because populateList reads both fields. When exactly one form
 * exists, its canonical name is saved in preferences and BeatPlanContacts is started with the
 * selectedTab value. onAttach keeps the host activity as a TextCallback, and onResume sends it the
 * title argument.
 */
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

import kotlin.jvm.internal.Intrinsics;

public final class CustomerFragment extends BaseFragment {

    @Inject
    public DataManager dataManager;
    public View rootView;
    @Inject
    public PrefsDataManager prefsDataManager;
    /**
     * The host activity, cast in onAttach; it stays null if the cast fails, and onResume then
     * sends nothing.
     */
    private TextCallback listener;

    /**
     * Throws instead of returning null until injection has run, which happens in onCreateView
     * before populateList.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
    }

    private CustomerListAdapter adapter;

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager != null) {
            return prefsDataManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
            throw null;
        }
    }

    /**
     * Set in onCreateView, so reading it before onCreateView runs ends in an exception.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        }
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_dynamic_home_screen, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…screen, container, false)");
        setRootView(view);

        // Injection must come before populateList, whose getter calls throw while the injected
        // fields are still null; checkNotNull fails at once if the base class gives no component.
        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        populateList();
        return getRootView();
    }

    private final void populateList() {
        ArrayList<FormsMetaData> assigne = this.getDataManager().getPersonCollections();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // A new adapter is created on each onCreateView, and it takes its theme colours from the
        // base class.
        adapter = new CustomerListAdapter(context, getModifyThemeColour(),
                this.getPrefsDataManager());
        RecyclerView recyclerView = (RecyclerView) this.getRootView().findViewById(R.id.recycler_view);
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(adapter);
        // selectedTab defaults to 3 when absent, but requireArguments throws if the fragment was
        // created without any arguments.
        int bundleObj = requireArguments().getInt("selectedTab", 3);
        // Throws if getPersonCollections returned null, so a null result is not treated as an
        // empty list.
        Intrinsics.checkNotNull(assigne);
        Intrinsics.stringPlus("assigne ===>", assigne.size());
        if (!assigne.isEmpty()) {
            // A single form opens the contacts screen directly
            if (assigne.size() == 1) {

                // The canonical name and the collection key are both set from the same
                // canonical_name of the only form.
                this.getPrefsDataManager()
                        .setCanonicalName(assigne.get(0).getCanonical_name());
                this.getPrefsDataManager().setCollectionKey(assigne.get(0).getCanonical_name());

                Context activityContext = requireContext();
                Intent intent = new Intent(activityContext, BeatPlanContacts.class);
                intent.putExtra("selectedTab", bundleObj);
                startActivity(intent);
            }

            (
                    (LinearLayout) this.getRootView().findViewById(R.id.layout_empty)
            ).setVisibility(View.GONE);
            // The list is filled even after BeatPlanContacts is started, so the single form still
            // appears in this fragment behind the new activity.
            adapter.setItems(assigne);
        } else {
            (
                    (LinearLayout) this.getRootView().findViewById(R.id.layout_empty)
            ).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception in this block, such as requireArguments finding no arguments, is caught
        // and ignored, so the callback is simply skipped.
        try {
            // The title falls back to an empty string when the argument is absent, so the listener
            // never receives null from a missing key.
            String str1 = this.requireArguments().getString("title", "");
            if (listener != null) {
                listener.onResult(str1);
            }
        } catch (Exception ex) {
        }


    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // If the host is not a TextCallback, the failure is only printed. The listener then stays
        // null, which onResume allows.
        try {
            this.listener = (TextCallback) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
