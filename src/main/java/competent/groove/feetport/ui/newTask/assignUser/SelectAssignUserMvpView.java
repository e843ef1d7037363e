/*
 * View contract for the assign-user screen; on top of MvpView it receives the users to choose
 * from.
 */
package competent.groove.feetport.ui.newTask.assignUser;

import competent.groove.feetport.data.db.model.assignuser.AssignUser;
import competent.groove.feetport.ui.base.MvpView;

import java.util.List;

public interface SelectAssignUserMvpView extends MvpView {
   void showAssignUsers(List<AssignUser> assignUsersList);
}
