package competent.groove.feetport.ui.teamDirectory.users.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords;
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailRecords;

import java.util.List;

/**
 * A screen that lists team directory users page by page, or shows one user's profile.
 */
public interface UserListView extends MvpView {
    /** The next page of users; an empty list when there are no more. */
    void showUsers(List<UserListRecords> users);

    void showUserDetail(UserDetailRecords userDetail);
}
