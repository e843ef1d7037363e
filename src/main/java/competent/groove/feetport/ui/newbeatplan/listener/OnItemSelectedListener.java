/*
 * Callback that gets a chosen item's text together with its position.
 */
package competent.groove.feetport.ui.newbeatplan.listener;

public interface OnItemSelectedListener {
    void onItemSelected(String item, int position);
}
