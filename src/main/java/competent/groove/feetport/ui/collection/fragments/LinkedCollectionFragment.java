/*
 * Shows the collections linked to one beat plan item as a list, and opens a detail screen for a
 * tapped row. newInstance stores the linking JSON both in a field and as a string argument.
 * onCreateView inflates the layout, injects and attaches the presenter, and builds the adapter. It
 * then reads the selected BeatPlanItem from the host activity's intent and asks the presenter to
 * load. The presenter answers through showLinkedCollections, which gives the rows to the adapter
 * and keeps the matching JSON array that row clicks index into.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.adapter.LinkedCollectionAdapter;
import competent.groove.feetport.ui.collection.listener.LinkedCollectionListener;
import competent.groove.feetport.ui.collection.view.LinkedCollectionView;
import competent.groove.feetport.ui.collection.model.LinkedCollectionModel;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LinkedCollectionFragment extends BaseFragment implements LinkedCollectionView {

    /**
     * Static, so the array outlives any one fragment and all instances share it.
     * showLinkedCollections overwrites it; the click handler reads this instance's own copy by
     * row position.
     */
    private static JSONArray collectionsData;
    /**
     * Index i must describe the same collection as adapter row i, because the click handler looks
     * rows up by position.
     */
    private JSONArray shownCollectionsData;
    public static final Companion Companion = new Companion();

    @Inject
    public LinkedCollectionPresenter mPresenter;
    public View rootView;
    private JSONObject dataObject;
    private BeatPlanItem selectedItem;
    private LinkedCollectionAdapter adapter;

    /**
     * When the field is null, the JSON is rebuilt from the string argument, which the system keeps
     * when it recreates the fragment. The load is then requested with the selected item's id as
     * text. This must run after selectedItem is read: while selectedItem is still null the call
     * throws, the catch prints it and no request is sent.
     */
    private void loadCollectionData() {
        try {
            if (dataObject == null && getArguments() != null && getArguments().getString("dataObject") != null)
                dataObject = new JSONObject(getArguments().getString("dataObject"));

            getPresenter().loadLinkedData(
                    dataObject,
                    "" + selectedItem.getsId()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BeatPlanItem getSelectedItem() {
        return selectedItem;
    }

    public final LinkedCollectionPresenter getPresenter() {
        return mPresenter;
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View view) {
        rootView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setRootView(inflater.inflate(R.layout.fragment_product, container, false));

        activityComponent().inject(this);
        getPresenter().onAttach(this);
        try {
            adapter = new LinkedCollectionAdapter(requireActivity(), getModifyThemeColour(),
                    new LinkedCollectionListener() {
                        @Override
                        public void onCollectionSelected(String position) {

                            try {
                                // The position arrives as text, for example "2", and is parsed to
                                // index 2 of shownCollectionsData. A non-numeric value or an
                                // out-of-range index falls to the outer catch, and nothing opens.
                                int pos = Integer.parseInt(position);
                                JSONObject dataObj = shownCollectionsData.getJSONObject(pos);

                                String tableName = dataObj.getJSONObject("meta").getString("tablename");

                                timber.log.Timber.d("dataobj tablename  " + tableName);
                                timber.log.Timber.d("dataobj data_obj  " + dataObj);

                                String priorityColumn;
                                // Takes the first priority field name. When priority_fields is
                                // absent, optJSONArray gives null, the call throws, and the empty
                                // fallback is used.
                                try {
                                    priorityColumn = dataObj.getJSONObject("meta")
                                            .optJSONArray("priority_fields").getString(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    priorityColumn = "";
                                }

                                Intent intent = new Intent(requireContext(), LinkedCollectionActivity.class);

                                // For example, meta {tablename: t1, priority_fields: [f1]} gives
                                // the title f1, and with no priority fields the title is t1.
                                if (priorityColumn.isEmpty())
                                    intent.putExtra("title", tableName);
                                else
                                    intent.putExtra("title", priorityColumn);

                                intent.putExtra("type", "info");
                                // The whole row object is sent as JSON text, and the beat plan
                                // item is forwarded as a parcelable.
                                intent.putExtra("data", "" + dataObj);
                                intent.putExtra(AppConstants.INSTANCE.getBeatPlanItemKey(), getSelectedItem());
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onCollectionCountChanged(String tableName, int count) {

                        }

                        @Override
                        public void onCollectionRemoved(String tableName) {

                        }


                    });
            rootView.<RecyclerView>findViewById(R.id.rv).setLayoutManager(new LinearLayoutManager(getActivity()));
            rootView.<RecyclerView>findViewById(R.id.rv).setAdapter(adapter);


            try {
                // This is read before loadCollectionData, which needs its id. If reading fails,
                // selectedItem stays null.
                selectedItem = requireActivity().getIntent()
                        .getParcelableExtra(AppConstants.INSTANCE.getBeatPlanItemKey());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            loadCollectionData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getRootView();
    }

    @Override
    public void showLinkedCollections(ArrayList<LinkedCollectionModel> collectionList, JSONArray dataObject) {
        try {

            // Both fields point to the same array object: the static one serves
            // Companion.getCollectionsData, and the instance one serves row clicks.
            collectionsData = dataObject;
            shownCollectionsData = dataObject;

            adapter.setItems(collectionList);
            try {
                // Checks the adapter's count after setItems, so an empty collectionList reveals
                // the empty-state panel.
                if (rootView.<RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount() == 0) {
                    showEmptyState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the empty panel with the info icon, the shared empty title string and a blank
     * subtitle. A missing view is caught and printed.
     */
    private void showEmptyState() {
        try {
            rootView.findViewById(R.id.layEmpty).setVisibility(View.VISIBLE);
            rootView.<ImageView>findViewById(R.id.ivEmpty).setImageResource(R.drawable.ic_empty_infoicon);
            rootView.<TextView>findViewById(R.id.tvEmptyTitle).setText(getResources().getString(R.string.empty_title_calendar));
            rootView.<TextView>findViewById(R.id.tvEmptySubTitle).setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Returns the array from the most recent showLinkedCollections call across all instances,
         * or null before any has run.
         */
        public final JSONArray getCollectionsData() {
            return collectionsData;
        }


        /**
         * The returned fragment keeps the linking settings, which its request sends as meta.
         */
        public final LinkedCollectionFragment newInstance(JSONObject dataObject) {
            logData(dataObject);

            LinkedCollectionFragment fragment = new LinkedCollectionFragment();
            // The field serves this first creation. The argument copy outlives recreation, which
            // the field does not. A null dataObject leaves the fragment with no arguments.
            fragment.dataObject = dataObject;
            if (dataObject != null) {
                Bundle args = new Bundle();
                args.putString("dataObject", dataObject.toString());
                fragment.setArguments(args);
            }
            return fragment;
        }


        public final void logData(JSONObject dataObject) {

        }
    }
}
