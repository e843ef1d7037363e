/*
 * Callbacks a pager page receives when its tab gains or loses selection.
 */
package competent.groove.feetport.ui.calender.adapter;

public interface CalendarTab {
    void onTabSelected();

    void onTabDeselected();
}
