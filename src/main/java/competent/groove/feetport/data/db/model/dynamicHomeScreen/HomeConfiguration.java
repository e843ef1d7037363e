package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored HomeConfiguration. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class HomeConfiguration extends RealmObject {

    private String collection;
    private int limit;
    private String type;
    private MatchCondition match_condition;
    private RealmList<Filter> filter;
    private String link;
    private String open_in;
    private String help_content;
    private String last_updated;
    private HomeMapping mapping;
    private DashboardAnalytics dashboard_analytics;
    private DashboardList dashboard_list;
    private DashboardAccordion dashboard_accordion;

    public final HomeMapping getMapping() {
        return mapping;
    }

    public final DashboardAnalytics getDashboard_analytics() {
        return dashboard_analytics;
    }

    public final DashboardList getDashboard_list() {
        return dashboard_list;
    }

    public final DashboardAccordion getDashboard_accordion() {
        return dashboard_accordion;
    }

    public final MatchCondition getMatch_condition() {
        return match_condition;
    }

    public final String getHelp_content() {
        return help_content;
    }

    public final String getType() {
        return type;
    }

    public final String getLink() {
        return link;
    }

    public final String getOpen_in() {
        return open_in;
    }

    public final String getCollection() {
        return collection;
    }

    public final RealmList<Filter> getFilter() {
        return filter;
    }

    public final void setMatch_condition(MatchCondition match_condition) {
        this.match_condition = match_condition;
    }

    public final void setHelp_content(String help_content) {
        this.help_content = help_content;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setOpen_in(String open_in) {
        this.open_in = open_in;
    }

    public final void setCollection(String collection) {
        this.collection = collection;
    }

    public final void setFilter(RealmList<Filter> filter) {
        this.filter = filter;
    }
}
