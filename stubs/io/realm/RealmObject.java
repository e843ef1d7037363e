// Stand-in for Realm Java: base class of the stored model classes. A managed object is the very
// instance the in-memory store keeps, so changes made to it in a transaction are what later queries
// return.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;
    transient boolean realm$removed;

    public final boolean isValid() {
        return !realm$removed;
    }

    public final boolean isManaged() {
        return realm$store != null;
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    public final void deleteFromRealm() {
        if (realm$store == null) {
            if (realm$removed) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realm$store.delete(Collections.singletonList(this));
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public static void deleteFromRealm(RealmModel object) {
        if (!(object instanceof RealmObject)) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        ((RealmObject) object).deleteFromRealm();
    }
}
