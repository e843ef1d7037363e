package competent.groove.feetport.ui.teamDirectory.filter.model;

import java.util.ArrayList;

/**
 * One titled group of saved filters (for example the user filters) as the filter screens list
 * them.
 */
public final class UserFilterSectionData {
    private String title;
    private ArrayList<UserFilterListData> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<UserFilterListData> getList() {
        return list;
    }

    public void setFilters(ArrayList<UserFilterListData> filters) {
        this.list = filters == null ? new ArrayList<>() : filters;
    }

    /** The call-log filters set the same list under this name. */
    public void setFilterList(ArrayList<UserFilterListData> filters) {
        setFilters(filters);
    }
}
