/*
 * Receives the ListDialogModel of the dialog row whose title was tapped.
 */
package competent.groove.feetport.utils.dialoglist.listener;

import competent.groove.feetport.utils.dialogList.model.ListDialogModel;

public interface OnDialogItemClickListener {
    void onItemClick(ListDialogModel listModel);
}
