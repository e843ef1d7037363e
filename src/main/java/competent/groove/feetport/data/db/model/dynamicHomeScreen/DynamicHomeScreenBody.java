package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import competent.groove.feetport.data.db.model.CardLayout;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored DynamicHomeScreenBody. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class DynamicHomeScreenBody extends RealmObject {

    private HomeSliderLayout slider_layout;
    private HomeDataProvider data_provider;
    private int item_count;
    private String ref;
    private String layout;
    private RealmList<HomeLink> link;
    private boolean hover;
    private String uuid;
    private int index;
    private CardLayout card_layout;
    private ParaMeter para_meter;
    private String icon;
    private String module_type;
    private String module_view;
    private boolean on_load_scroll;
    private boolean is_filter;
    private boolean is_category;
    private String header_label;
    private String color;
    private String bg_color;
    private ItemsShortcuts shortcut;
    private boolean is_graphical_data;
    private int graph_id;
    private String icon_type;
    private String icon_url;
    private String graph_description;
    private GraphConfig graph_config;

    public final HomeDataProvider getData_provider() {
        return data_provider;
    }

    public final CardLayout getCard_layout() {
        return card_layout;
    }

    public final String getLayout() {
        return layout;
    }

    public final String getBg_color() {
        return bg_color;
    }

    public final String getColor() {
        return color;
    }

    public final String getHeader_label() {
        return header_label;
    }

    public final HomeSliderLayout getSlider_layout() {
        return slider_layout;
    }

    public final String getIcon_type() {
        return icon_type;
    }

    public final String getIcon_url() {
        return icon_url;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getModule_type() {
        return module_type;
    }

    public final String getUuid() {
        return uuid;
    }

    public final boolean getIs_graphical_data() {
        return is_graphical_data;
    }

    public final int getGraph_id() {
        return graph_id;
    }

    public final String getGraph_description() {
        return graph_description;
    }

    public final ItemsShortcuts getShortcut() {
        return shortcut;
    }

    public final boolean getIs_category() {
        return is_category;
    }

    public final GraphConfig getGraph_config() {
        return graph_config;
    }

    public final ParaMeter getPara_meter() {
        return para_meter;
    }

    public final void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setHeader_label(String header_label) {
        this.header_label = header_label;
    }

    public final void setSlider_layout(HomeSliderLayout slider_layout) {
        this.slider_layout = slider_layout;
    }

    public final void setIcon_type(String icon_type) {
        this.icon_type = icon_type;
    }

    public final void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setIs_graphical_data(boolean is_graphical_data) {
        this.is_graphical_data = is_graphical_data;
    }

    public final void setGraph_id(int graph_id) {
        this.graph_id = graph_id;
    }

    public final void setGraph_description(String graph_description) {
        this.graph_description = graph_description;
    }

    public final void setShortcut(ItemsShortcuts shortcut) {
        this.shortcut = shortcut;
    }

    public final void setIs_category(boolean is_category) {
        this.is_category = is_category;
    }

    public final void setGraph_config(GraphConfig graph_config) {
        this.graph_config = graph_config;
    }

    public final void setPara_meter(ParaMeter para_meter) {
        this.para_meter = para_meter;
    }
}
