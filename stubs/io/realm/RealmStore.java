// Stand-in for Realm Java (whose native engine cannot load on the JVM): the in-memory object store
// behind Realm. One store per configuration name lives for the whole process. Managed objects are
// the stored model instances themselves; fields are read and written by reflection.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();
    private static final Pattern MS_DATE = Pattern.compile("/Date\\((-?\\d+)\\)/|(-?\\d+)");
    private static final Pattern ISO_DATE = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");

    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<Object, Object[]> savedValues;
    volatile long version;

    final String name;

    private RealmStore(String name) {
        this.name = name;
    }

    static synchronized RealmStore named(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    /** The persisted fields of a model class: its own and its superclasses' up to RealmObject. */
    static final class Meta {
        final List<Field> fields = new ArrayList<>();
        final List<Field> links = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;
    }

    static Meta meta(Class<?> type) {
        Meta meta = METAS.get(type);
        if (meta != null) return meta;
        meta = new Meta();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || meta.byName.containsKey(f.getName())) continue;
                f.setAccessible(true);
                meta.fields.add(f);
                meta.byName.put(f.getName(), f);
                if (f.isAnnotationPresent(PrimaryKey.class)) meta.primaryKey = f;
                if (isModel(f.getType()) || RealmList.class.isAssignableFrom(f.getType())) meta.links.add(f);
            }
        }
        METAS.put(type, meta);
        return meta;
    }

    static boolean isModel(Class<?> type) {
        return RealmModel.class.isAssignableFrom(type);
    }

    static Field field(Class<?> type, String name) {
        Field f = meta(type).byName.get(name);
        if (f == null) throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
        return f;
    }

    static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object o, Field f, Object value) {
        if (value == null && f.getType().isPrimitive())
            throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Object o, String name) {
        return get(o, field(o.getClass(), name));
    }

    static Class<?> elementType(Field f) {
        if (f.getGenericType() instanceof ParameterizedType) {
            java.lang.reflect.Type t = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (t instanceof Class) return (Class<?>) t;
        }
        return Object.class;
    }

    static <E> E newInstance(Class<E> type) {
        try {
            java.lang.reflect.Constructor<E> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    // ----- tables -----

    synchronized <E> List<E> rows(Class<E> type) {
        @SuppressWarnings("unchecked") List<E> rows = (List<E>) tables.get(type);
        return rows == null ? new ArrayList<E>() : new ArrayList<>(rows);
    }

    synchronized Set<Class<?>> classes() {
        return new java.util.LinkedHashSet<>(tables.keySet());
    }

    boolean manages(Object o) {
        return o instanceof RealmObject && ((RealmObject) o).realm$store == this;
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    synchronized void attach(Object o) {
        List<RealmModel> table = tables.get(o.getClass());
        if (table == null) tables.put(o.getClass(), table = new ArrayList<>());
        table.add((RealmModel) o);
        if (o instanceof RealmObject) {
            ((RealmObject) o).realm$store = this;
            ((RealmObject) o).realm$removed = false;
        }
        for (Field f : meta(o.getClass()).links) {
            Object v = get(o, f);
            if (v instanceof RealmList) ((RealmList<?>) v).store = this;
        }
        version++;
    }

    synchronized RealmModel findByPrimaryKey(Class<?> type, Object key) {
        Field pk = meta(type).primaryKey;
        List<RealmModel> table = tables.get(type);
        if (pk == null || table == null) return null;
        for (RealmModel row : table) if (Objects.equals(get(row, pk), key)) return row;
        return null;
    }

    synchronized void delete(Collection<?> objects) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        for (Object o : objects) {
            if (!manages(o)) continue;
            gone.add(o);
            ((RealmObject) o).realm$store = null;
            ((RealmObject) o).realm$removed = true;
        }
        for (List<RealmModel> table : tables.values()) table.removeIf(gone::contains);
        // As in Realm, a deleted object leaves every list that held it and every link to it is nulled.
        for (List<RealmModel> table : tables.values())
            for (RealmModel row : table)
                for (Field f : meta(row.getClass()).links) {
                    Object v = get(row, f);
                    if (v instanceof RealmList) ((RealmList<?>) v).removeIf(gone::contains);
                    else if (v != null && gone.contains(v)) set(row, f, null);
                }
        version++;
    }

    synchronized void clear(Class<?> type) {
        checkWrite();
        List<RealmModel> table = tables.get(type);
        if (table != null) delete(new ArrayList<>(table));
    }

    // ----- transactions -----

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        if (inTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
        writeLock.lock();
        synchronized (this) {
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmModel row : e.getValue()) {
                    List<Field> fields = meta(row.getClass()).fields;
                    Object[] values = new Object[fields.size() * 2];
                    for (int i = 0; i < fields.size(); i++) {
                        Object v = get(row, fields.get(i));
                        values[2 * i] = v;
                        if (v instanceof RealmList) values[2 * i + 1] = new ArrayList<>((RealmList<?>) v);
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    void commit() {
        if (!inTransaction()) throw new IllegalStateException("Not in a write transaction.");
        synchronized (this) {
            adoptLinkedObjects();
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
    }

    /** Rolls the tables and every field of the rows back to what they held at begin(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void cancel() {
        if (!inTransaction()) throw new IllegalStateException("Not in a write transaction.");
        synchronized (this) {
            for (List<RealmModel> table : tables.values())
                for (RealmModel row : table) if (!savedValues.containsKey(row)) ((RealmObject) row).realm$store = null;
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
                Object row = e.getKey();
                List<Field> fields = meta(row.getClass()).fields;
                for (int i = 0; i < fields.size(); i++) {
                    Object v = e.getValue()[2 * i];
                    if (v instanceof RealmList) {
                        ((RealmList) v).clear();
                        ((RealmList) v).addAll((List) e.getValue()[2 * i + 1]);
                    }
                    set(row, fields.get(i), v);
                }
                ((RealmObject) row).realm$store = this;
                ((RealmObject) row).realm$removed = false;
            }
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
    }

    /** Objects linked from managed rows (set through plain setters) become rows of their own class. */
    private void adoptLinkedObjects() {
        ArrayDeque<Object> work = new ArrayDeque<>();
        for (List<RealmModel> table : tables.values()) work.addAll(table);
        while (!work.isEmpty()) {
            Object row = work.poll();
            for (Field f : meta(row.getClass()).links) {
                Object v = get(row, f);
                if (v instanceof RealmList) {
                    ((RealmList<?>) v).store = this;
                    for (Object item : (RealmList<?>) v) adopt(item, work);
                } else {
                    adopt(v, work);
                }
            }
        }
    }

    private void adopt(Object o, ArrayDeque<Object> work) {
        if (o instanceof RealmModel && !manages(o)) {
            attach(o);
            work.add(o);
        }
    }

    // ----- copies -----

    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E src, boolean update, IdentityHashMap<Object, Object> done) {
        checkWrite();
        if (src == null || manages(src)) return src;
        Object copied = done.get(src);
        if (copied != null) return (E) copied;
        Meta meta = meta(src.getClass());
        Object target = null;
        if (meta.primaryKey != null) {
            Object key = get(src, meta.primaryKey);
            target = findByPrimaryKey(src.getClass(), key);
            if (target != null && !update)
                throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        boolean fresh = target == null;
        if (fresh) target = newInstance(src.getClass());
        done.put(src, target);
        for (Field f : meta.fields) {
            Object v = get(src, f);
            if (v instanceof RealmModel) v = copyIn(v, update, done);
            else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) v) list.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
                v = list;
            }
            set(target, f, v);
        }
        if (fresh) attach(target);
        return (E) target;
    }

    @SuppressWarnings("unchecked")
    static <E> E copyOut(E src, int depth, IdentityHashMap<Object, Object> done) {
        if (src == null) return null;
        Object copied = done.get(src);
        if (copied != null) return (E) copied;
        Object target = newInstance(src.getClass());
        done.put(src, target);
        for (Field f : meta(src.getClass()).fields) {
            Object v = get(src, f);
            if (v instanceof RealmModel) v = depth > 0 ? copyOut(v, depth - 1, done) : null;
            else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth > 0) for (Object item : (RealmList<?>) v) list.add(item instanceof RealmModel ? copyOut(item, depth - 1, done) : item);
                v = list;
            }
            set(target, f, v);
        }
        return (E) target;
    }

    // ----- JSON (keys are field names) -----

    synchronized <E> E fromJson(Class<E> type, JSONObject json, boolean update) throws JSONException {
        checkWrite();
        Meta meta = meta(type);
        Object target = null;
        if (meta.primaryKey != null && json.has(meta.primaryKey.getName())) {
            Object key = json.isNull(meta.primaryKey.getName()) ? null
                    : scalar(meta.primaryKey.getType(), json.get(meta.primaryKey.getName()));
            target = findByPrimaryKey(type, key);
            if (target != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + key);
        } else if (meta.primaryKey != null && update) {
            throw new IllegalArgumentException("JSON object for " + type.getSimpleName() + " lacks its primary key");
        }
        boolean fresh = target == null;
        E row = fresh ? newInstance(type) : type.cast(target);
        for (Field f : meta.fields) {
            String key = f.getName();
            if (!json.has(key)) continue;
            Class<?> t = f.getType();
            Object v;
            if (json.isNull(key)) v = RealmList.class.isAssignableFrom(t) ? new RealmList<>() : null;
            else if (isModel(t)) v = fromJson(t, json.getJSONObject(key), update);
            else if (RealmList.class.isAssignableFrom(t)) {
                JSONArray array = json.getJSONArray(key);
                Class<?> item = elementType(f);
                RealmList<Object> list = new RealmList<>();
                for (int i = 0; i < array.length(); i++)
                    list.add(isModel(item) ? fromJson(item, array.getJSONObject(i), update) : scalar(item, array.get(i)));
                v = list;
            } else v = scalar(t, json.get(key));
            set(row, f, v);
        }
        if (fresh) attach(row);
        return row;
    }

    <E> void allFromJson(Class<E> type, JSONArray array, boolean update) throws JSONException {
        for (int i = 0; i < array.length(); i++) fromJson(type, array.getJSONObject(i), update);
    }

    static Object scalar(Class<?> t, Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (t == String.class) return String.valueOf(v);
        if (t == Date.class) return v instanceof Date ? v : toDate(v);
        if (t == boolean.class || t == Boolean.class)
            return v instanceof Boolean ? v : Boolean.valueOf("true".equalsIgnoreCase(String.valueOf(v)) || "1".equals(String.valueOf(v)));
        if (!t.isPrimitive() && !Number.class.isAssignableFrom(t)) return v;
        Number n;
        if (v instanceof Number) n = (Number) v;
        else {
            String s = String.valueOf(v).trim();
            n = s.matches("-?\\d+") ? (Number) Long.valueOf(s) : (Number) Double.valueOf(s);
        }
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (t == short.class || t == Short.class) return n.shortValue();
        if (t == byte.class || t == Byte.class) return n.byteValue();
        return v;
    }

    /** A number of milliseconds, "/Date(ms)/", or ISO-8601 (no zone means UTC); empty text is null. */
    static Date toDate(Object v) {
        if (v instanceof Number) return new Date(((Number) v).longValue());
        String s = String.valueOf(v).trim();
        if (s.isEmpty()) return null; // as Realm reads an empty date text: no date
        Matcher m = MS_DATE.matcher(s);
        if (m.matches()) return new Date(Long.parseLong(m.group(1) != null ? m.group(1) : m.group(2)));
        m = ISO_DATE.matcher(s);
        if (!m.matches()) throw new IllegalArgumentException("Not a date: " + s);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        if (m.group(7) != null) c.set(Calendar.MILLISECOND, Integer.parseInt((m.group(7) + "00").substring(0, 3)));
        long ms = c.getTimeInMillis();
        String zone = m.group(8);
        if (zone != null && !zone.equals("Z")) {
            String digits = zone.replace(":", "");
            int offset = Integer.parseInt(digits.substring(1, 3)) * 60 + Integer.parseInt(digits.substring(3, 5));
            ms -= (zone.charAt(0) == '-' ? -offset : offset) * 60_000L;
        }
        return new Date(ms);
    }

    /** All rows as JSON: {"ClassName": [{field: value, ...}, ...], ...}; links are written inline. */
    synchronized JSONObject toJson() throws JSONException {
        JSONObject all = new JSONObject();
        for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
            JSONArray rows = new JSONArray();
            for (RealmModel row : e.getValue()) rows.put(toJson(row, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>())));
            all.put(e.getKey().getSimpleName(), rows);
        }
        return all;
    }

    private static Object toJson(Object v, Set<Object> path) throws JSONException {
        if (v == null) return JSONObject.NULL;
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof RealmList) {
            JSONArray array = new JSONArray();
            for (Object item : (RealmList<?>) v) array.put(toJson(item, path));
            return array;
        }
        if (!(v instanceof RealmModel)) return v;
        if (!path.add(v)) return JSONObject.NULL;
        JSONObject json = new JSONObject();
        for (Field f : meta(v.getClass()).fields) json.put(f.getName(), toJson(get(v, f), path));
        path.remove(v);
        return json;
    }
}
