package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * TaskStates as the app reads it from a server reply or builds it; Gson fills the fields by name.
 */
public class TaskStates extends RealmObject {
}
