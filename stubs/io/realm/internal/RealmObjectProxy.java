// Stand-in for Realm Java: the interface of the proxy subclasses Realm generates. The stand-in
// stores the model instances themselves, so no class implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
