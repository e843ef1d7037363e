/*
 * Shows a list of home-screen menus as collapsible groups. Each group has a sticky header, and
 * only the group at selectedPosition gets one child row, which holds a nested RecyclerView of that
 * menu's body items. Data arrives through setMenus, which stores the list and a section index and
 * then refreshes. getGroupCount, getChildrenCount and every bind method read that shared menus
 * list and selectedPosition, so at most one group is open at a time. Header clicks change
 * selectedPosition and refresh, and clicks inside the nested HomeBuilderAdapter come back through
 * the HomeActionListener methods and go on to the HomeItemListener.
 */
package competent.groove.feetport.ui.homeBuilder.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CardLayout;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenBody;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenMenu;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts both as the outer grouped adapter and as the action listener handed to every nested
 * HomeBuilderAdapter it creates.
 */
public final class HomeBuilderStickyAdapter extends GroupedRecyclerViewAdapter implements HomeBuilderAdapter.HomeActionListener {
    private final Context context;
    private final ModifyThemeColour themeColours;
    private final DataManager dataManager;
    private final ModulesConfigPresenter configPresenter;
    private final HomeItemListener listener;
    private final int headerType;
    private final int slideshowType;
    private final int feedType;
    private final int cardType;
    /**
     * Index of the group whose child row is shown; it starts at 0, so the first menu is open once
     * menus are set.
     */
    private int selectedPosition;
    private int scrollPosition;
    /**
     * Group index whose nested list gets a delayed scroll when bound; it stays 0 unless changed,
     * which makes group 0 the one affected.
     */
    private int pendingScrollItem;
    /**
     * Shared by the outer callbacks and the span lookup; each nested adapter is also given this
     * same list when it is built.
     */
    private List<? extends DynamicHomeScreenMenu> menus;
    /**
     * Saved by setMenus and added by onDataClick to the callback, because the nested adapter's
     * click carries no section.
     */
    private int sectionIndex;
    /**
     * A single listener instance shared by all nested lists, removed and re-added on each bind so
     * a recycled row never holds it twice.
     */
    private final ScrollLogger scrollLogger = new ScrollLogger();

    public HomeBuilderStickyAdapter(
            Context context,
            ModifyThemeColour modifyThemeColour,
            DataManager mDataManager,
            ModulesConfigPresenter configPresenter,
            HomeItemListener listener
    ) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modifyThemeColour, "modifyThemeColour");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(configPresenter, "configPresenter");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.themeColours = modifyThemeColour;
        this.dataManager = mDataManager;
        this.configPresenter = configPresenter;
        this.listener = listener;
        // The fixed values 1–4 identify the body layouts in getChildViewType(). 0 is left for anything
        // unrecognised.
        this.headerType = 1;
        this.slideshowType = 2;
        this.feedType = 3;
        this.cardType = 4;
        // Starts empty so getGroupCount() returns 0 before setMenus is first called.
        this.menus = new ArrayList();
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder viewHolder, final int position, int viewType) {
        try {
            HomeBuilderAdapter adapter = new HomeBuilderAdapter(context, themeColours, dataManager, configPresenter, menus, position, this);
            // The row is split into 100 spans; each card size takes its share of the width
            GridLayoutManager manager = new GridLayoutManager(context, 100);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // 100 spans means full width, used when the size is missing or unrecognised or
                    // the lookup throws. For example, "card_50" gives 50 spans, so two cards share
                    // a row, and "card_66" maps to 67, so a card_66 and a card_33 fill exactly
                    // 100.
                    int span = 100;
                    try {
                        // position is the outer group index captured from the bind call, while i
                        // is the item's index inside the nested list.
                        DynamicHomeScreenMenu homeScreenMenu = (DynamicHomeScreenMenu) getMenus().get(position);
                        RealmList bodyList = homeScreenMenu.getBody();
                        Intrinsics.checkNotNull(bodyList);
                        DynamicHomeScreenBody homeScreenBody = (DynamicHomeScreenBody) bodyList.get(i);
                        Intrinsics.checkNotNull(homeScreenBody);
                        CardLayout cardLayout = homeScreenBody.getCard_layout();
                        Intrinsics.checkNotNull(cardLayout);
                        String size = cardLayout.getSize();
                        if (size != null) {
                            switch (size) {
                                default:
                                    break;
                                case "card_75":
                                    span = 75;
                                    break;
                                case "card_66":
                                    span = 67;
                                    break;
                                case "card_50":
                                    span = 50;
                                    break;
                                case "card_33":
                                    span = 33;
                                    break;
                                case "card_25":
                                    span = 25;
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    return span;
                }
            });
            Intrinsics.checkNotNull(viewHolder);
            ((RecyclerView) viewHolder.itemView.findViewById(R.id.recyclerHomeBody)).setLayoutManager(manager);
            ((RecyclerView) viewHolder.itemView.findViewById(R.id.recyclerHomeBody)).setAdapter(adapter);
            ((RecyclerView) viewHolder.itemView.findViewById(R.id.recyclerHomeBody)).removeOnScrollListener(scrollLogger);
            ((RecyclerView) viewHolder.itemView.findViewById(R.id.recyclerHomeBody)).addOnScrollListener(scrollLogger);
            if (pendingScrollItem == position) {
                HomeBuilderStickyAdapter self = this;
                ((RecyclerView) viewHolder.itemView.findViewById(R.id.recyclerHomeBody)).postDelayed(() -> scrollToPosition2(viewHolder, self), 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static helper called by the delayed lambda; it receives the adapter explicitly instead of
     * capturing it implicitly.
     */
    private static final void scrollToPosition2(BaseViewHolder viewHolder, HomeBuilderStickyAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ((RecyclerView) viewHolder.itemView.findViewById(R.id.recyclerHomeBody)).scrollToPosition(adapter.getScrollPosition());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder viewHolder, int position) {
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNull(viewHolder);
        // The label goes to txtStickyHeader, while the text color below is set on a separate view,
        // txtHeaderTitle.
        viewHolder.setText(R.id.txtStickyHeader, menus.get(position).getHeader_label());
        RobotoBoldTextView robotoBoldTextView = viewHolder.itemView.findViewById(R.id.txtHeaderTitle);
        ModifyThemeColour modifyThemeColour = themeColours;
        String color = menus.get(position).getColor();
        Intrinsics.checkNotNull(color);
        // parseColorSafe converts the menu's color string before use on the title, and the arrow
        // uses that same color.
        robotoBoldTextView.setTextColor(modifyThemeColour.parseColorSafe(color));
        Drawable arrowDrawable = ((ImageView) viewHolder.itemView.findViewById(R.id.imgHeaderArrow)).getDrawable();
        String arrowColor = menus.get(position).getColor();
        Intrinsics.checkNotNull(arrowColor);
        arrowDrawable.setColorFilter(themeColours.parseColorSafe(arrowColor), PorterDuff.Mode.SRC_IN);
        LinearLayout headerLayout = (LinearLayout) viewHolder.itemView.findViewById(R.id.layoutStickyHeader);
        String bgColor = menus.get(position).getBg_color();
        Intrinsics.checkNotNull(bgColor);
        headerLayout.setBackgroundColor(themeColours.parseColorSafe(bgColor));
        Drawable headerArrowDrawable = ((ImageView) viewHolder.itemView.findViewById(R.id.imgHeaderArrow)).getDrawable();
        String headerArrowColor = menus.get(position).getColor();
        Intrinsics.checkNotNull(headerArrowColor);
        headerArrowDrawable.setColorFilter(themeColours.parseColorSafe(headerArrowColor), PorterDuff.Mode.SRC_IN);
        // An arrow at 0 degrees marks the open group, and one turned 180 degrees marks a closed
        // group.
        if (selectedPosition == position) {
            viewHolder.itemView.findViewById(R.id.imgHeaderArrow).setRotation(0f);
        } else {
            viewHolder.itemView.findViewById(R.id.imgHeaderArrow).setRotation(180f);
        }
        HomeBuilderStickyAdapter self = this;
        // The bind's position is captured so each header reports its own group index.
        viewHolder.itemView.setOnClickListener(view -> onHeaderClick(self, position, view));
    }

    /**
     * Clicking a closed header opens it. Clicking the open header opens the next group instead,
     * wrapping to 0 after the last. With 3 menus, clicking open group 1 opens 2, and clicking open
     * group 2 opens 0. With one menu the index stays 0. Each branch ends with a full refresh, so
     * the previously open group collapses as well.
     */
    private static final void onHeaderClick(HomeBuilderStickyAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataChanged();
        } else {
            if (position < adapter.getMenus().size() - 1) {
                adapter.setSelectedPosition(position + 1);
            } else {
                adapter.setSelectedPosition(0);
            }
            adapter.notifyDataChanged();
        }
    }

    @Override
    public boolean hasFooter(int position) {
        return false;
    }

    @Override
    public boolean hasHeader(int position) {
        // Every group has a header and no group has a footer, so the footer layout 0 is never
        // inflated.
        return true;
    }

    @Override
    public int getChildLayout(int position) {
        return R.layout.list_sticky_header_child_item;
    }

    @Override
    public int getFooterLayout(int position) {
        return 0;
    }

    @Override
    public int getHeaderLayout(int position) {
        return R.layout.list_dynamic_sticky_header_item;
    }

    @Override
    public int getGroupCount() {
        return menus.size();
    }

    /**
     * Reads the layout string of body item i in group position. It returns 1 to 4 for header,
     * slideshow, feed or card, and 0 for anything else, a null layout or any lookup error.
     */
    @Override
    public int getChildViewType(final int position, final int i) {
        int type = 0;
        try {
            DynamicHomeScreenMenu homeScreenMenu = menus.get(position);
            RealmList bodyList = homeScreenMenu.getBody();
            Intrinsics.checkNotNull(bodyList);
            DynamicHomeScreenBody homeScreenBody = (DynamicHomeScreenBody) bodyList.get(i);
            Intrinsics.checkNotNull(homeScreenBody);
            String dataType = homeScreenBody.getLayout();
            if (dataType != null) {
                switch (dataType) {
                    case "slideshow":
                        type = slideshowType;
                        break;
                    case "feed":
                        type = feedType;
                        break;
                    case "header":
                        type = headerType;
                        break;
                    case "card":
                        type = cardType;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    @Override
    public int getChildrenCount(int position) {
        try {
            // Gives the selected group exactly one child, the nested list row, and every other
            // group none. That is what makes groups collapse.
            return selectedPosition == position ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();

            return 0;
        }
    }

    /**
     * When selected is true, only the given group is refreshed. Otherwise the whole adapter is
     * refreshed.
     */
    public final void selectItem(int position, boolean selected) {
        // The selection is stored before notifyGroupChanged or notifyDataChanged runs, so both see the new value.
        selectedPosition = position;
        if (selected) {
            notifyGroupChanged(position);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public void onLinkClick(int menu, int position, String type, String pack, String label, String data) {
        listener.onItemOpened(menu, position, type, pack, label, data);
    }

    @Override
    public void onGraphClick(int menu, int position, String type, String pack, String label, String data, Boolean g, Integer id, String validation) {
        listener.onItemAction(menu, position, type, pack, label, data, g, id, validation);
    }

    @Override
    public void onContactsClick(int menu, int position, String type, String label, String data) {
        listener.onItemCreated(menu, position, type, label, data);
    }

    @Override
    public void onShortcutClick(int menu, int position, String from, ItemsShortcuts itemsShortcuts) {
        listener.onShortcutSelected(menu, position, from, itemsShortcuts);
    }

    @Override
    public void onDataClick(int menu, int position, String data) {
        // Adds the sectionIndex stored by the last setMenus call to the nested click's arguments.
        listener.onItemUpdated(menu, position, sectionIndex, data);
    }

    public final int getScrollPosition() {
        return scrollPosition;
    }

    public final List<DynamicHomeScreenMenu> getMenus() {
        // Unchecked cast from the wildcard list type; elements are only read through it.
        return (List<DynamicHomeScreenMenu>) menus;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    /**
     * Keeps the given list itself rather than a copy. Later changes to it show up after the next
     * refresh, and the notifyDataChanged here rebinds all groups against the new list.
     */
    public final void setMenus(List<? extends DynamicHomeScreenMenu> list, int sectionIndex) {
        Intrinsics.checkNotNullParameter(list, "list");
        menus = list;
        this.sectionIndex = sectionIndex;
        notifyDataChanged();
    }

    /**
     * Implemented by the screen that owns this adapter, and receives every click raised inside the
     * nested lists.
     */
    public interface HomeItemListener {
        void onShortcutSelected(int menuId, int section, String type, ItemsShortcuts data);

        void onItemUpdated(int menuId, int position, int sectionIndex, String heading);

        void onItemCreated(int menuId, int position, String value, String key, String tag);

        void onItemOpened(int menuId, int position, String type, String data, String heading, String sub_heading);

        void onItemAction(int menuId, int position, String value, String type, String data, String text, Boolean isAction, Integer pat_opt_id, String validation);
    }

    /**
     * Attached to each nested list during child binding, and reacts to that list's scroll events.
     */
    private static final class ScrollLogger extends RecyclerView.OnScrollListener {
        ScrollLogger() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, i, i2);
            String message = "dx=" + i + ", dy=" + i2;
        }
    }
}
