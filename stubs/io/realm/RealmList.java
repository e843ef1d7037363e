// Stand-in for Realm Java: the list type of model fields. A list held by a stored object is
// managed: deleting from the Realm through it removes the elements from the store.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    transient RealmStore store;

    public RealmList() {}

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public Realm getRealm() {
        return store == null ? null : new Realm(store);
    }

    public E first() {
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    public void move(int oldPos, int newPos) {
        add(newPos, remove(oldPos));
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, null, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public boolean deleteAllFromRealm() {
        checkManaged();
        if (isEmpty()) return false;
        store.delete(new ArrayList<>(this));
        clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        checkManaged();
        store.delete(java.util.Collections.singletonList(remove(location)));
    }

    private void checkManaged() {
        if (store == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
    }
}
