/*
 * Shows one tab of a configurable home screen. On view creation it reads tab, header and section
 * indices from its arguments, picks that tab's screen from the data manager, fills a sticky
 * grouped adapter with its menus and scrolls to the header. Adapter callbacks either open links
 * directly, or store the clicked item's context in fields and ask the presenter to load content.
 * The presenter's later showCardDetails call reads that stored context to start an offers or card
 * activity. Shortcut taps either turn tab, header and section UUIDs into indices for the host to
 * navigate to, or go to ShortcutLauncher.
 */
package competent.groove.feetport.ui.homeBuilder.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenBody;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenMenu;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderView;
import competent.groove.feetport.ui.homeBuilder.adapter.HomeBuilderStickyAdapter;
import competent.groove.feetport.ui.homeBuilder.callbacks.TextCallback;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardView2Activity;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity;
import competent.groove.feetport.ui.homeBuilder.shortcuts.ShortcutLauncher;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.utils.AppConstants;

import io.realm.RealmList;

import java.util.Objects;

import javax.inject.Inject;

public final class DynamicHomeScreenFragment extends BaseFragment implements HomeBuilderView,
        HomeBuilderStickyAdapter.HomeItemListener {
    /**
     * Read from the arguments in loadScreen: the tab picks the home screen, and the header picks
     * the menu group to select and scroll to.
     */
    private int tabIndex;
    private int headerIndex;
    private int sectionIndex;

    public final int getSectionIndex() {
        return sectionIndex;
    }

    /**
     * Context of the last clicked item, written by onItemOpened and onItemAction and read back
     * when the presenter calls showCardDetails; each click overwrites it.
     */
    private int itemClickPosition;
    private int menuPosition;
    private String title;
    /**
     * Set from the icon argument of onItemAction, not from its data argument, and passed on as the
     * "data" extra.
     */
    private String data;
    private String helpContent;
    /**
     * Reset to false and 0 when onItemAction receives null for them.
     */
    private boolean isGraphData = false;
    private int graphId = 0;
    private String graphDescription;
    /**
     * Assigned by the ButterKnife binding in onCreateView; the getters below throw if they are
     * read before that.
     */
    @BindView(R.id.rcyDynamicHome)
    public RecyclerView rcyDynamicHome;
    @BindView(R.id.sticky_layout)
    public StickyHeaderLayout sticky_layout;
    /**
     * Injected through activityComponent in onCreateView; each getter throws
     * UninitializedPropertyAccessException while its field is still null.
     */
    @Inject
    public HomeBuilderPresenter mPresenter;
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public ModulesConfigPresenter configPresenter;

    private HomeBuilderStickyAdapter adapter;
    private DynamicHomeScreen screen;
    /**
     * Both hold the host activity, cast in onAttach, and stay null if a cast fails; calls on host
     * are wrapped in try/catch, but callback is called directly.
     */
    private TextCallback host;
    private ShortcutCallback callback;

    /**
     * Implemented by the host activity to switch to another tab and position it at a given header
     * and section index.
     */
    public interface ShortcutCallback {
        void onTabNavigate(int tab, int header, int section);
    }

    /**
     * Static factory holder; newInstance sets only "index", so loadScreen falls back to 0 for
     * header and section.
     */
    public static final Companion Companion = new Companion();

    /**
     * Scans the tab's menus for a matching UUID and returns its position. It returns 0 when
     * nothing matches, when a list is null or empty, or when any exception occurs, such as tab
     * being out of range. Example: for menu UUIDs [a, b, c], uuid b gives 1, and uuid z gives 0,
     * the same as a match on the first menu.
     */
    private int findHeaderIndex(int tab, String uuid) {
        try {
            if (getDataManager().getHomeScreens() != null && !getDataManager().getHomeScreens().isEmpty()
                    && getDataManager().getHomeScreens().get(tab).getMenu() != null && !getDataManager().getHomeScreens().get(tab).getMenu().isEmpty()) {
                RealmList<DynamicHomeScreenMenu> menus = getDataManager().getHomeScreens().get(tab).getMenu();
                for (int i = 0; i < menus.size(); i++) {
                    if (Objects.equals(getDataManager().getHomeScreens().get(tab).getMenu().get(i).getUuid(), uuid)) {
                        return i;
                    }
                }
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Same lookup as findHeaderIndex, one level deeper: it searches the bodies of menu header
     * within tab. An out-of-range header is caught and yields 0.
     */
    private int findSectionIndex(int tab, int header, String uuid) {
        try {
            if (getDataManager().getHomeScreens() != null && !getDataManager().getHomeScreens().isEmpty() && getDataManager().getHomeScreens().get(tab).getMenu() != null
                    && !getDataManager().getHomeScreens().get(tab).getMenu().isEmpty()
                    && getDataManager().getHomeScreens().get(tab).getMenu().get(header).getBody() != null
                    && !getDataManager().getHomeScreens().get(tab).getMenu().get(header).getBody().isEmpty()) {
                RealmList<DynamicHomeScreenBody> bodies = getDataManager().getHomeScreens().get(tab).getMenu().get(header).getBody();
                for (int i = 0; i < bodies.size(); i++) {
                    if (Objects.equals(getDataManager().getHomeScreens().get(tab).getMenu().get(header).getBody().get(i).getUuid(), uuid))
                        return i;
                }
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Returns the position of the home screen whose UUID matches, or 0 if there is none, if the
     * list is empty or on any exception.
     */
    private int findTabIndex(String uuid) {
        try {
            if (getDataManager().getHomeScreens() != null && !getDataManager().getHomeScreens().isEmpty()) {
                for (int i = 0; i < getDataManager().getHomeScreens().size(); i++) {
                    if (Objects.equals(getDataManager().getHomeScreens().get(i).getUuid(), uuid)) {
                        return i;
                    }
                }
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    private void loadScreen() {
        // requireArguments throws if no bundle was set; "index" has no explicit default, so getInt
        // yields 0 when it is absent.
        tabIndex = requireArguments().getInt("index");
        headerIndex = requireArguments().getInt("header", 0);
        sectionIndex = requireArguments().getInt("section", 0);

        // With no home screens nothing is built and screen stays null, which also makes onResume
        // skip the label. get(tabIndex) throws if the index is past the end of the list.
        if (!getDataManager().getHomeScreens().isEmpty()) {
            screen = getDataManager().getHomeScreens().get(tabIndex);
            try {
                // A null host or a failing callback is ignored, so the list is still built.
                host.onResult(screen.getLabel());
            } catch (Exception exception) {
            }
            getStickyLayout().setSticky(true);
            adapter = new HomeBuilderStickyAdapter(requireActivity(), getModifyThemeColour(), getDataManager(),
                    getConfigPresenter(), this);
            getRcyDynamicHome().setAdapter(adapter);
            // The header is selected and scrolled to before the menus are handed to the adapter
            // below.
            adapter.selectItem(headerIndex, false);
            getRcyDynamicHome().scrollToPosition(headerIndex);
            getRcyDynamicHome().postDelayed(() -> getRcyDynamicHome().scrollBy(0, getHeaderIndex() + getTabIndex() + getSectionIndex()), 2000);

            // The adapter receives menus only when there is at least one.
            if (screen.getMenu() != null && !screen.getMenu().isEmpty()) {
                adapter.setMenus(screen.getMenu(), tabIndex);
            }
        }
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        public final DynamicHomeScreenFragment newInstance(int index) {
            DynamicHomeScreenFragment tabFragment = new DynamicHomeScreenFragment();
            Bundle arg = new Bundle();
            arg.putInt("index", index);
            tabFragment.setArguments(arg);
            return tabFragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: loadScreen uses the bound views and the injected data manager, so binding
        // and injection must come first.
        View view = inflater.inflate(R.layout.fragment_dynamic_home_screen, container, false);
        ButterKnife.bind(this, view);

        activityComponent().inject(this);
        getMPresenter().attachView(this);

        loadScreen();
        return view;
    }

    @Override
    public void showProgress() {
        // Only refreshes the adapter with its current data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemOpened(int parent, int index, String data, String label, String icon, String action) {
        menuPosition = parent;
        itemClickPosition = index;
        title = data;
        if (action != null && kotlin.text.StringsKt.equals(action, "webview", true)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", data);
            intent.putExtra(AppConstants.INSTANCE.getDataExtraKey(), icon);
            startActivity(intent);
        } else {
            if (icon != null) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(icon)));
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemAction(int parent, int index, String data, String label, String icon,
                                        String helpContent, Boolean isGraphData, Integer graphId, String graphDescription) {
        menuPosition = parent;
        itemClickPosition = index;
        title = data;
        this.data = icon;
        if (isGraphData == null) this.isGraphData = false;
        else this.isGraphData = isGraphData;

        if (graphId == null) this.graphId = 0;
        else this.graphId = graphId;

        this.graphDescription = graphDescription;

        if (helpContent == null) this.helpContent = "";
        else this.helpContent = helpContent;

        Objects.requireNonNull(label);
        Objects.requireNonNull(icon);
        this.getMPresenter().loadContentByType(label, icon);
    }

    @Override
    public void showCardDetails(String index, String layout, String name, String field, String type) {
        // Layout names are compared case-insensitively. "offers" goes to OffersActivity with a
        // smaller set of extras. Otherwise CardView2Activity is told the view type: cards 0,
        // analytics 1, accordion 2, list 3. Any other layout leaves "index" unset.
        if (kotlin.text.StringsKt.equals(layout, "offers", true)) {
            Intent intent = new Intent(getActivity(), OffersActivity.class);
            intent.putExtra("UUid", field);
            intent.putExtra("title", title);
            intent.putExtra("RequestData", type);
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CardView2Activity.class);
            if (kotlin.text.StringsKt.equals(layout, "accordion", true)) {
                intent.putExtra("index", 2);
            } else if (kotlin.text.StringsKt.equals(layout, "list", true)) {
                intent.putExtra("index", 3);
            } else if (kotlin.text.StringsKt.equals(layout, "analytics", true)) {
                intent.putExtra("index", 1);
            } else if (kotlin.text.StringsKt.equals(layout, "cards", true)) {
                intent.putExtra("index", 0);
            }
            intent.putExtra("UUid", field);
            // title, data, helpContent and the graph fields come from the last onItemAction, not
            // from this call's arguments.
            intent.putExtra("title", title);
            intent.putExtra("parentIndex", tabIndex);
            intent.putExtra("RequestData", type);
            intent.putExtra("itemClickPosition", itemClickPosition);
            intent.putExtra("menuPosition", menuPosition);
            intent.putExtra("data", data);
            intent.putExtra("helpContent", helpContent);

            intent.putExtra("isGraphData", isGraphData);
            intent.putExtra("graphId", graphId);
            intent.putExtra("graph_description", graphDescription);

            startActivity(intent);
        }
    }

    @Override
    public void onItemUpdated(int x, int y, int z, String field) {
        if (field != null) {
            getMPresenter().loadDynamicContact(field);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            host = (TextCallback) getActivity();
            callback = (ShortcutCallback) getActivity();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (screen != null) host.onResult(screen.getLabel());
        } catch (Exception exception) {
        }
    }

    @Override
    public void onItemCreated(int x, int y, String module, String field, String title) {
        getPrefsDataManager().setDynamicFilterKey("df_" + field);
        Intent intent = new Intent(getActivity(), BeatPlanContactFilterListActivity.class);
        intent.putExtra("title", module);
        intent.putExtra("filterId", title);
        startActivity(intent);
    }

    @Override
    public void onShortcutSelected(int parent, int group, String shortcutsList, ItemsShortcuts items) {
        if ("navigate".equals(items.getModule())) {
            int tabIndex = 0;
            int headerIndex = 0;
            int cardIndex = 0;
            if (items.getTab() != null) tabIndex = findTabIndex(items.getTab());
            if (items.getHeader() != null) headerIndex = findHeaderIndex(tabIndex, items.getHeader());
            if (items.getSection() != null) cardIndex = findSectionIndex(tabIndex, headerIndex, items.getSection());
            timber.log.Timber.e("Tab: " + tabIndex + " , Header: " + headerIndex + " , Card: " + cardIndex);
            callback.onTabNavigate(tabIndex, headerIndex, cardIndex);
        } else {
            ShortcutLauncher.launch(requireActivity(), items, getConfigPresenter());
        }
    }

    public final HomeBuilderPresenter getMPresenter() {
        HomeBuilderPresenter homeBuilderPresenter = this.mPresenter;
        if (homeBuilderPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
        return homeBuilderPresenter;
    }

    public final DataManager getDataManager() {
        DataManager dataManager = DynamicHomeScreenFragment.this.dataManager;
        if (dataManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
        return dataManager;
    }

    public final ModulesConfigPresenter getConfigPresenter() {
        ModulesConfigPresenter modulesConfigPresenter = DynamicHomeScreenFragment.this.configPresenter;
        if (modulesConfigPresenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("configPresenter");
            throw null;
        }
        return modulesConfigPresenter;
    }

    public final RecyclerView getRcyDynamicHome() {
        RecyclerView view = DynamicHomeScreenFragment.this.rcyDynamicHome;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rcyDynamicHome");
            throw null;
        }
        return view;
    }

    public final StickyHeaderLayout getStickyLayout() {
        StickyHeaderLayout stickyHeaderLayout = DynamicHomeScreenFragment.this.sticky_layout;
        if (stickyHeaderLayout == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sticky_layout");
            throw null;
        }
        return stickyHeaderLayout;
    }

    public final int getTabIndex() {
        return this.tabIndex;
    }

    public final int getHeaderIndex() {
        return this.headerIndex;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager = this.prefsDataManager;
        if (prefsDataManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
            throw null;
        }
        return prefsDataManager;
    }

}
