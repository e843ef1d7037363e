/*
 * Shows a customer's detail fields as a list driven by CollectionDetailPresenter. onCreateView
 * inflates the layout, injects dependencies and attaches this fragment as the presenter's view. It
 * then themes the host activity's detailFab so that taps go to "task_tab", and calls setupView.
 * setupView installs an empty adapter and asks the presenter to fill it from one of three sources,
 * with the static pendingObject checked first. The presenter replies through
 * showCollectionDetails, which pushes rows into the adapter and shows an empty-state panel when
 * there are none. As the adapter's action listener, the fragment also hands the chosen contact to
 * BeatPlanContacts.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.CollectionDetailAdapter;
import competent.groove.feetport.ui.collection.view.CollectionDetailView;
import competent.groove.feetport.ui.collection.model.CollectionDetailModel;
import competent.groove.feetport.ui.collection.presenter.CollectionDetailPresenter;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CustomerInfoFragment extends BaseFragment implements CollectionDetailView, CollectionDetailAdapter.ActionListener {
    /**
     * Shared factory instance, built through the marker-taking constructor because the no-argument
     * one is private.
     */
    public static final Factory factory = new Factory(null);
    // The name Java callers use for the same factory.
    public static final Factory Companion = factory;

    /** factory.newInstance on the class itself, as the Kotlin about tab calls it. */
    public static CustomerInfoFragment newInstance(JSONObject data_obj) {
        // Goes through Factory.create, so every call also overwrites the static pendingObject seen
        // by all instances.
        return factory.newInstance(data_obj);
    }

    // Set by the factory before the fragment is created; takes precedence over the other data sources in setupView()
    private static JSONObject pendingObject;

    /**
     * Beat plan item from the host activity's intent; setupView uses it only when pendingObject
     * and customerData are both null.
     */
    private BeatPlanItem parcelData;
    /**
     * Parsed with Gson from the "data" argument; second in setupView's priority order.
     */
    private CustomerDetailData customerData;

    public View rootView;

    /**
     * Created in setupView with an empty list and filled later by showCollectionDetails; it is
     * null until setupView runs.
     */
    private CollectionDetailAdapter adapter;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public CollectionDetailPresenter mPresenter;

    /**
     * Static-style creation helpers that route the caller's JSON into the shared pendingObject
     * slot before a fragment exists.
     */
    public final static class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Storing comes before construction so the new fragment's setupView reads this object;
         * passing null clears any earlier object, letting the argument and intent sources take
         * over.
         */
        public final CustomerInfoFragment create(JSONObject data_obj) {
            storePendingObject(data_obj);
            timber.log.Timber.d(Intrinsics.stringPlus("dataobj data_obj initt ", data_obj));
            return new CustomerInfoFragment();
        }

        public final CustomerInfoFragment newInstance(JSONObject data_obj) {
            return create(data_obj);
        }

        public final void storePendingObject(JSONObject jsonObj) {
            setPendingObject(jsonObj);
        }
    }

    /**
     * The slot is static, so the most recent value is what the next setupView of any instance
     * sees.
     */
    public static final void setPendingObject(JSONObject jsonObj) {
        pendingObject = jsonObj;
    }

    // Marks the upcoming call as semi-manual and hands the contact over to call tracking
    @Override
    public void onActionSelected() {

        // The flag is set before the contact data is handed over below.
        BeatPlanContacts.Companion.setSemiManual(true);
        CallTrackingService.logSent = false;

        // With no arguments the stored data model is left as it was; with arguments but no
        // "dataModel" key, Gson returns null for the null string and that null is stored.
        Bundle args = getArguments();
        if (args != null) {
            BeatPlanContacts.Companion.setDataModel(new Gson().fromJson(args.getString("dataModel"), DataModel.class));
        }
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view must be stored before anything else, because getRootView throws while
        // rootView is null.
        View view = inflater.inflate(R.layout.layout_customer_info, container, false);
        setRootView(view);
        // Injection has to precede attachView, since getPresenter throws until mPresenter is set.
        activityComponent().inject(this);
        getPresenter().attachView(this);

        // The FAB lives in the host activity, not this layout; a host of another type or a missing
        // FAB is caught here, and setupView still runs.
        try {
            CustomerDetailActivity activity = (CustomerDetailActivity) getActivity();
            Drawable myFabSrc = null;

            // Below API 21 the FAB keeps its existing icon, tint and listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((FloatingActionButton) activity.findViewById(R.id.detailFab)).setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getPrimaryColour()));
                myFabSrc = requireActivity().getResources().getDrawable(R.drawable.ic_plus_white);
                // A fresh drawable from the constant state, then mutate, keeps the colour filter
                // off other users of the same resource.
                Drawable willBeWhite = myFabSrc.getConstantState().newDrawable();
                // MULTIPLY turns the white icon pixels into the accent colour while leaving
                // transparent pixels clear.
                willBeWhite.mutate().setColorFilter(getModifyThemeColour().getAccentColour(), PorterDuff.Mode.MULTIPLY);

                ((FloatingActionButton) activity.findViewById(R.id.detailFab)).setImageDrawable(willBeWhite);

                ((FloatingActionButton) activity.findViewById(R.id.detailFab)).setOnClickListener(view1 -> {
                    openTaskTab(activity, view1);
                });

            }
        } catch (Exception e) {e.printStackTrace();}

        setupView();

        return getRootView();
    }

    /**
     * The cast sits inside the try, so a host that is not a CustomerDetailActivity only prints a
     * stack trace.
     */
    private static final void openTaskTab(Activity activity, View view) {
        try {
            ((CustomerDetailActivity) activity).onFabAction("task_tab");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the list and fills noDataLayout with the info icon, the calendar empty title and a
     * blank subtitle.
     */
    private final void showEmptyState() {
        try {
            ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setVisibility(View.GONE);
            LinearLayout emptyImage = (LinearLayout) getRootView().findViewById(R.id.noDataLayout);

            // A missing view makes checkNotNull throw, which the catch below absorbs, and the
            // remaining steps are skipped.
            Intrinsics.checkNotNull(emptyImage);
            emptyImage.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull((ImageView) getRootView().findViewById(R.id.emptyImageView));
            ((ImageView) getRootView().findViewById(R.id.emptyImageView)).setImageResource(R.drawable.ic_empty_infoicon);

            Intrinsics.checkNotNull((RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitleView));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptyTitleView)).setText(getResources().getString(R.string.empty_title_calendar));

            Intrinsics.checkNotNull((RobotoRegularTextView) getRootView().findViewById(R.id.emptySubtitleView));
            ((RobotoRegularTextView) getRootView().findViewById(R.id.emptySubtitleView)).setText("");
        } catch (Exception e2) {e2.printStackTrace(); }
    }

    /**
     * Builds the list, then picks a data source for the presenter; each stage has its own catch so
     * one failure does not stop the next.
     */
    private final void setupView() {
        try {
            showLoading();

            Intrinsics.checkNotNull(getRootView().findViewById(R.id.recyclerView));
            ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

            // The adapter starts with no rows; the presenter's callback supplies them.
            ArrayList<CollectionDetailModel> optionModels = new ArrayList<>();

            adapter = new CollectionDetailAdapter(activity,
                    optionModels,
                    CustomerInfoFragment.this);

            Intrinsics.checkNotNull(getRootView().findViewById(R.id.recyclerView));
            ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(adapter);

            try {
                parcelData = requireActivity().getIntent().getParcelableExtra(AppConstants.INSTANCE.getBeatPlanItemKey());

                try {
                    final Gson gson = new Gson();
                    // requireArguments throws when there are no arguments; the catch leaves
                    // customerData null so the intent fallback still gets a chance.
                    customerData = gson.fromJson(requireArguments().getString("data"), CustomerDetailData.class);
                } catch (Exception e) {e.printStackTrace();}

                timber.log.Timber.d(Intrinsics.stringPlus("dataobj ", pendingObject));
                // Only the first non-null source is presented, in the order pendingObject,
                // customerData, parcelData. For example, create(null) with a "data" argument leads
                // to presentCustomerDetails.
                if (pendingObject != null) {
                    getPresenter().presentJsonDetails(pendingObject);
                } else if (customerData != null) {
                    try {
                        getPresenter().presentCustomerDetails(customerData);
                    } catch (Exception ee) { ee.printStackTrace(); }
                } else if (parcelData != null) {
                    try {
                        getPresenter().prepareModelList(parcelData);
                    } catch (Exception ee) { ee.printStackTrace(); }
                }
            } catch (Exception e) {e.printStackTrace();}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Throws an UninitializedPropertyAccessException if called before injection.
     */
    public final CollectionDetailPresenter getPresenter() {
        CollectionDetailPresenter collectionDetailPresenter = this.mPresenter;
        if (collectionDetailPresenter != null) {
            return collectionDetailPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view1");
        throw null;
    }

    /**
     * Presenter callback; only modelList reaches the adapter.
     */
    @Override
    public void showCollectionDetails(ArrayList<CollectionDetailModel> modelList,
                                      ArrayList<String> imagesList,
                                      ArrayList<String> otherButtonArray,
                                      String alternatePhoneNumber,
                                      String customerType) {
        try {
            // A null list throws here, and the outer catch still hides the loader.
            Intrinsics.checkNotNull(modelList);
            timber.log.Timber.d(Intrinsics.stringPlus("prepareModelList ", Integer.valueOf(modelList.size())));
            timber.log.Timber.d("prepareModelList imagesList " + modelList.size() + " imagesList  " + imagesList);
            Intrinsics.checkNotNull(adapter);
            adapter.updateData(getModifyThemeColour(), modelList);
            hideLoading();

            try {
                Intrinsics.checkNotNull(getRootView().findViewById(R.id.recyclerView));
                // Counts rows after the update, so an empty modelList gives 0 and switches to the
                // empty state.
                if (((RecyclerView) getRootView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0) showEmptyState();
            } catch (Exception e) {e.printStackTrace();}
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    public final void setRootView(View view) {
        this.rootView = view;
    }
}
