package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored DashboardGraphs. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class DashboardGraphs extends RealmObject {

    private String auto_id;
    private String report_name;
    private String report_desc;
    private String graph_type;
    private String refresh_interval;
    private String is_dynamic_params;
    private String max_interval;
    private long api_time;
    private int selected_interval_pos;
    private String currentItem;
    private String presenter;
    private String currentGraphs;

    public final String getMax_interval() {
        return max_interval;
    }

    public final String getGraph_type() {
        return graph_type;
    }

    public final String getCurrentItem() {
        return currentItem;
    }

    public final String getIs_dynamic_params() {
        return is_dynamic_params;
    }

    public final String getReport_desc() {
        return report_desc;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getPresenter() {
        return presenter;
    }

    public final int getSelected_interval_pos() {
        return selected_interval_pos;
    }

    public final String getReport_name() {
        return report_name;
    }

    public final String getRefresh_interval() {
        return refresh_interval;
    }

    public final long getApi_time() {
        return api_time;
    }

    public final void setMax_interval(String max_interval) {
        this.max_interval = max_interval;
    }

    public final void setGraph_type(String graph_type) {
        this.graph_type = graph_type;
    }

    public final void setIs_dynamic_params(String is_dynamic_params) {
        this.is_dynamic_params = is_dynamic_params;
    }

    public final void setReport_desc(String report_desc) {
        this.report_desc = report_desc;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setSelected_interval_pos(int selected_interval_pos) {
        this.selected_interval_pos = selected_interval_pos;
    }

    public final void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    public final void setCurrentGraphs(String currentGraphs) {
        this.currentGraphs = currentGraphs;
    }

    public final void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public final void setRefresh_interval(String refresh_interval) {
        this.refresh_interval = refresh_interval;
    }

    public final void setApi_time(long api_time) {
        this.api_time = api_time;
    }
}
