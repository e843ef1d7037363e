// Stand-in for Realm Java (its native engine cannot load on the JVM): a Realm instance over the
// in-memory RealmStore of its configuration. Data lives for the process; close() only marks the
// instance closed, and the objects read through it stay readable.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    /** The app's files folder, where a real Realm keeps its file: it keys the in-memory store. */
    static java.io.File directory;

    final RealmStore store;
    private final RealmConfiguration configuration;
    private boolean closed;

    /** A unit of work run inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.named(configuration.getPath());
    }

    Realm(RealmStore store) {
        this(new RealmConfiguration.Builder().directory(null).name(store.name).build());
    }

    public static synchronized void init(Context context) {
        java.io.File files = context.getApplicationContext().getFilesDir();
        if (defaultConfiguration != null && files.equals(directory)) return;
        directory = files;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isEmpty() {
        for (Class<?> type : store.classes()) if (!store.rows(type).isEmpty()) return false;
        return true;
    }

    public void refresh() {}

    // ----- transactions -----

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    /** Runs the transaction and commits it; an exception cancels it and is thrown on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /** No background writer here: the transaction runs on the calling thread. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    // ----- queries -----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz, null);
    }

    // ----- writes -----

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        store.checkWrite();
        if (RealmStore.meta(clazz).primaryKey != null)
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        E object = RealmStore.newInstance(clazz);
        store.attach(object);
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.checkWrite();
        java.lang.reflect.Field pk = RealmStore.meta(clazz).primaryKey;
        if (pk == null) throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined.");
        Object key = RealmStore.scalar(pk.getType(), primaryKeyValue);
        if (store.findByPrimaryKey(clazz, key) != null) throw new IllegalArgumentException("Primary key value already exists: " + key);
        E object = RealmStore.newInstance(clazz);
        RealmStore.set(object, pk, key);
        store.attach(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copyIn(checkObject(object), false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copyIn(checkObject(object), true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) copyToRealmOrUpdate(object);
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) copies.add(store.copyIn(checkObject(object), update, done));
        return copies;
    }

    private static <E> E checkObject(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return object;
    }

    /** A detached deep copy that no longer follows the stored object. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        return RealmStore.copyOut(object, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) copies.add(RealmStore.copyOut(object, Integer.MAX_VALUE, done));
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.clear(clazz);
    }

    public void deleteAll() {
        store.checkWrite();
        for (Class<?> type : store.classes()) store.clear(type);
    }

    // ----- JSON import: keys are the model's field names -----

    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, JSONObject json) {
        return json == null ? null : fromJson(clazz, json, false);
    }

    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, String json) {
        return json == null ? null : fromJson(clazz, parseObject(json), false);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        return json == null ? null : fromJson(clazz, json, true);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        return json == null ? null : fromJson(clazz, parseObject(json), true);
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, JSONArray json) {
        if (json != null) allFromJson(clazz, json, false);
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, String json) {
        if (json != null) allFromJson(clazz, parseArray(json), false);
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        if (json != null) allFromJson(clazz, json, true);
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        if (json != null) allFromJson(clazz, parseArray(json), true);
    }

    private <E extends RealmModel> E fromJson(Class<E> clazz, JSONObject json, boolean update) {
        try {
            return store.fromJson(clazz, json, update);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON to " + clazz.getSimpleName(), e);
        }
    }

    private <E extends RealmModel> void allFromJson(Class<E> clazz, JSONArray json, boolean update) {
        try {
            store.allFromJson(clazz, json, update);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON to " + clazz.getSimpleName(), e);
        }
    }

    private static JSONObject parseObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON object from string", e);
        }
    }

    private static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    /** Writes every stored object, as JSON, to a file that must not exist yet. */
    public void writeCopyTo(File destination) {
        if (destination.exists()) throw new IllegalArgumentException("The destination file must not exist: " + destination);
        try (Writer out = new FileWriter(destination)) {
            out.write(store.toJson().toString());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }
}
