/*
 * Shows the chat threads of one collection as a list, or an empty-state panel when there are none.
 * onCreateView inflates the layout, injects the presenter and data managers, attaches itself as
 * the presenter's view, then passes the collection name and col_id to loadChats. The presenter
 * answers through onChatsLoaded, which either fills the recycler view with a ChatThreadAdapter or
 * fills the empty-state views. Companion.newInstance builds the fragment and records its bundle
 * both on the fragment and in the static args.
 */
package competent.groove.feetport.ui.collection.fragments;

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

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Chats;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.collection.adapter.ChatThreadAdapter;
import competent.groove.feetport.ui.collection.view.ChatsView;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatsFragment extends BaseFragment implements ChatsView {

    /**
     * Shared factory instance through which newInstance and setArguments are reached.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static fallback, read only by an instance that has no arguments of its own; a later
     * newInstance call replaces it.
     */
    private static Bundle args = new Bundle();

    /**
     * Rows handed to the adapter; replaced only by a non-empty loaded list, so an empty result
     * keeps the previous contents.
     */
    private List<Chats.Datum> chats = new ArrayList<>();
    /**
     * Replaced by a new adapter on each non-empty load.
     */
    private ChatThreadAdapter adapter;
    /**
     * Set in onCreateView; getRootView throws if it is read before that.
     */
    public View rootView ;

    /**
     * Filled by component.inject in onCreateView; getMPresenter throws if called before injection.
     */
    @Inject public CustomerChatsPresenter mPresenter;
    @Inject
    public DataManager dataManager;
    @Inject public PrefsDataManager prefsDataManager;

    /**
     * Replaces the static fallback bundle used by any instance that has no arguments of its own.
     */
    public static final void setArgs(Bundle bundle) {
        args = bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws if inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.layout_customer_info, container, false);

        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…r_info, container, false)");
        // Stored first so setupRecyclerView and showEmptyState, which look up views under it, can
        // run once the presenter answers.
        setRootView(view);
        // Injection must finish before getMPresenter is called, or the unset presenter makes it
        // throw; checkNotNull throws when no component is available.
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);

        // Attaching before loadChats gives the presenter a view to deliver onChatsLoaded to.
        getMPresenter().onAttach(this);
        String colId;
        // Both values are read from getArguments, or from the static args when there are none; a
        // missing key gives null.
        Bundle source = getArguments() != null ? getArguments() : args;
        String collectionName = source.getString("collection");
        colId = source.getString("col_id");
        // Either value may be null here; loadChats receives them as they are.
        getMPresenter().loadChats(collectionName,colId);
        return this.getRootView();
    }

    public final void setRootView(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when onCreateView has
     * not yet set the view.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view1");
            throw null;
        }
        return view;
    }

    /**
     * Throws instead of returning null when injection has not yet run.
     */
    public final CustomerChatsPresenter getMPresenter() {
        CustomerChatsPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Installs a vertical LinearLayoutManager and a new ChatThreadAdapter over the current chats
     * on rvList. Any exception, such as requireActivity failing on a detached fragment, is printed
     * and swallowed, leaving the list as it was.
     */
    private final void setupRecyclerView() {
        try {
            RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(R.id.rvList);
            Intrinsics.checkNotNull(recyclerView);
            LinearLayoutManager layoutManager;
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            FragmentActivity ctx = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireActivity()");
            List<Chats.Datum> collections = this.chats;
            this.adapter = (ChatThreadAdapter) (new ChatThreadAdapter(ctx, collections));
            recyclerView = (RecyclerView) this.getRootView().findViewById(R.id.rvList);
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setAdapter(adapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows layoutEmptyScreen and sets its icon, title and subtitle to the thread-specific empty
     * texts; the list view itself is not hidden here, and any exception is printed and swallowed.
     */
    private final void showEmptyState() {
        try {
            LinearLayout emptyScreenLayout = (LinearLayout) getRootView().findViewById(R.id.layoutEmptyScreen);
            Intrinsics.checkNotNull(emptyScreenLayout);
            emptyScreenLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) getRootView().findViewById(R.id.imgEmpty);
            Intrinsics.checkNotNull(imageView);
            imageView.setImageResource(R.drawable.ic_empty_infoicon);
            RobotoRegularTextView title = (RobotoRegularTextView) getRootView().findViewById(R.id.txtEmptyTitle);
            Intrinsics.checkNotNull(title);
            title.setText(this.getResources().getString(R.string.empty_title_threads));
            RobotoRegularTextView subTitle = (RobotoRegularTextView) getRootView().findViewById(R.id.txtEmptySubTitle);
            Intrinsics.checkNotNull(subTitle);
            subTitle.setText(this.getResources().getString(R.string.empty_sub_title_threads));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called by the presenter with the loaded threads. A null or empty list shows the empty state
     * and leaves chats unchanged; otherwise the list is kept by reference and the recycler view is
     * rebuilt, so a list of 3 threads gives an adapter of 3 rows.
     */
    @Override
    public void onChatsLoaded(List<Chats.Datum> list) {
        if(list == null || list.isEmpty())
        {
            showEmptyState();
        }
        else {
            chats = list;
            setupRecyclerView();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The bundle is stored in the static args before the fragment is built. It is also attached
         * to the fragment itself.
         */
        public final ChatsFragment newInstance(@NotNull Bundle meta_data) {
            // Throws for a null bundle before any state is touched.
            Intrinsics.checkNotNullParameter(meta_data, "meta_data");
            // Written first, so from now on any ChatsFragment without its own arguments reads this
            // bundle.
            setArguments(meta_data);
            ChatsFragment fragment = new ChatsFragment();
            // The same bundle object is held by the fragment and by the static args, so changing
            // it later affects both.
            fragment.setArguments(meta_data);
            return fragment;
        }

        /**
         * Only replaces the static args; no fragment's own arguments change.
         */
        public final void setArguments(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "<set-?>");
            ChatsFragment.setArgs(bundle);
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
