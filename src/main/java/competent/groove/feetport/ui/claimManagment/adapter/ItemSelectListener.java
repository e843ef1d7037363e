/*
 * Callback receiving a selected entry's date and timestamp as strings.
 */
package competent.groove.feetport.ui.claimManagment.adapter;

public interface ItemSelectListener {
	void onItemSelected(String date, String timeStamp);
}
