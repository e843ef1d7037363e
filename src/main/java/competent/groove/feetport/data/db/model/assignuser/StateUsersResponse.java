package competent.groove.feetport.data.db.model.assignuser;

/**
 * StateUsersResponse as the app reads it from a server reply or builds it; Gson fills the fields
 * by name.
 */
public class StateUsersResponse {

    private String status;
    private String users;

    public final String getStatus() {
        return status;
    }

    public final String getUsers() {
        return users;
    }
}
