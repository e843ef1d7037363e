package competent.groove.feetport.data.db.model.assign;

/**
 * AssignUser as the app reads it from a server reply or builds it; Gson fills the fields by name.
 */
public class AssignUser {

    private String id;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
