/*
 * Mutable holder for one route plan entry: start and end day, day count, route name, area count,
 * approval flag and the raw areas array. Every value except the areas is kept as a string. The int
 * overloads of setStartDate and setEndDate turn a day number into its decimal string, so callers
 * may pass either form and always read back a string.
 */
package competent.groove.feetport.ui.calender.routeplan;

import org.json.JSONArray;

public final class RoutePlanItem {
    private String startDate;
    private String endDate;
    private String days;
    private String routeName;
    /**
     * Not derived from areas inside this class; the presenter sets it separately from the length
     * of the same array.
     */
    private String areaCount;
    private String approved;
    private JSONArray areas;

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setStartDate( String startDate) {
        this.startDate = startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final void setEndDate( String endDate) {
        this.endDate = endDate;
    }

    public final String getDays() {
        return this.days;
    }

    public final void setDays( String days) {
        this.days = days;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final void setRouteName( String routeName) {
        this.routeName = routeName;
    }

    public final String getAreaCount() {
        return this.areaCount;
    }

    public final void setAreaCount( String areaCount) {
        this.areaCount = areaCount;
    }

    public final String getApproved() {
        return this.approved;
    }

    public final void setApproved( String approved) {
        this.approved = approved;
    }

    public final JSONArray getAreas() {
        return this.areas;
    }

    public final void setAreas( JSONArray areas) {
        this.areas = areas;
    }

    // The route plan presenter stores the days of the month as numbers.
    public final void setStartDate(int day) {
        this.startDate = String.valueOf(day);
    }

    /**
     * Same conversion as the start day, so 7 is stored as "7".
     */
    public final void setEndDate(int day) {
        this.endDate = String.valueOf(day);
    }
}
