package competent.groove.feetport.data.db.model.assignuser;

/**
 * AssignUser as the app reads it from a server reply or builds it; Gson fills the fields by name.
 */
public class AssignUser {

    private String id;
    private String name;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
