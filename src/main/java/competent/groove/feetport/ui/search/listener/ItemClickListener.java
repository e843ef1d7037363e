/*
 * Callback through which the search list reports the position of the tapped row.
 */
package competent.groove.feetport.ui.search.listener;

public interface ItemClickListener {

    void onItemClick(int position);
}
