package competent.groove.feetport.data.db.model.response;

import com.google.gson.annotations.SerializedName;

import competent.groove.feetport.data.db.model.assignuser.AssignUser;

import java.util.List;

/**
 * StateUsersResponse as the app reads it from a server reply or builds it; Gson fills the fields
 * by name: the reply's status and the users that a task in a state can be assigned to.
 */
public class StateUsersResponse {

    private Integer status;
    @SerializedName("data")
    private List<AssignUser> users;

    public final Integer getStatus() {
        return status;
    }

    public final List<AssignUser> getUsers() {
        return users;
    }
}
