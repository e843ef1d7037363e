// Stand-in for Realm Java: a live query result. It runs its query again whenever the store has
// changed since the last read; iterators walk a snapshot, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final RealmStore store;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, RealmStore store) {
        this.query = query;
        this.store = store;
    }

    private List<E> rows() {
        long now = store == null ? version - 1 : store.version;
        if (rows == null || now != version) {
            rows = query.evaluate();
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public List<E> createSnapshot() {
        return new ArrayList<>(rows());
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ArrayList<>(rows()).listIterator(index);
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

    public boolean isManaged() {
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
        List<E> all = new ArrayList<>(rows());
        if (all.isEmpty()) return false;
        storeOf(all.get(0)).delete(all);
        return true;
    }

    public void deleteFromRealm(int location) {
        E row = get(location);
        storeOf(row).delete(java.util.Collections.singletonList(row));
    }

    private RealmStore storeOf(E row) {
        if (store != null) return store;
        if (row instanceof RealmObject && ((RealmObject) row).realm$store != null) return ((RealmObject) row).realm$store;
        throw new IllegalStateException("Object not managed by Realm");
    }
}
