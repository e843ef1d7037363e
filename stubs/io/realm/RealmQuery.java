// Stand-in for Realm Java: a query over the rows of one class in the in-memory store (or over a
// list). Conditions are ANDed unless or() separates them; a path such as "data.value" follows links
// and lists and matches when any value reached matches.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object row);
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    /** Conditions in disjunctive form: the group holds when all of one inner list hold. */
    private static final class Group {
        final List<List<Condition>> alternatives = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<Condition>());
        }

        boolean test(Object row) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition c : all) if (!c.test(row)) { ok = false; break; }
                if (ok) return true;
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final Group root = new Group(false);
    private final Deque<Group> groups = new ArrayDeque<>(Collections.singletonList(root));
    private final List<String[]> sortFields = new ArrayList<>();
    private final List<Sort[]> sortOrders = new ArrayList<>();
    private final List<String[]> distinctFields = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    // ----- grouping -----

    private RealmQuery<E> add(final Condition c) {
        final boolean negate = negateNext;
        negateNext = false;
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(negate ? new Condition() {
            public boolean test(Object row) { return !c.test(row); }
        } : c);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new IllegalStateException("endGroup() without beginGroup()");
        final Group g = groups.pop();
        return add(new Condition() {
            public boolean test(Object row) { return g.negated != g.test(row); }
        });
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    // ----- conditions -----

    /** The values a field path reaches from a row: links are followed, lists are spread. */
    static List<Object> values(Object row, String path) {
        List<Object> current = Collections.singletonList(row);
        for (String part : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                Object v = o == null ? null : RealmStore.read(o, part);
                if (v instanceof RealmList) next.addAll((RealmList<?>) v);
                else next.add(v);
            }
            current = next;
        }
        return current;
    }

    private RealmQuery<E> any(final String path, final ValueTest test) {
        return add(new Condition() {
            public boolean test(Object row) {
                for (Object v : values(row, path)) if (test.test(v)) return true;
                return false;
            }
        });
    }

    static boolean same(Object a, Object b, Case casing) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        if (a instanceof String && b instanceof String && casing == Case.INSENSITIVE) return ((String) a).equalsIgnoreCase((String) b);
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float))
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private RealmQuery<E> equal(String field, final Object value, final Case casing) {
        return any(field, new ValueTest() { public boolean test(Object v) { return same(v, value, casing); } });
    }

    private RealmQuery<E> notEqual(String field, final Object value, final Case casing) {
        return any(field, new ValueTest() { public boolean test(Object v) { return !same(v, value, casing); } });
    }

    /** sign > 0: greater than; sign < 0: less than; orEqual also accepts equal values. */
    private RealmQuery<E> order(String field, final Object value, final int sign, final boolean orEqual) {
        return any(field, new ValueTest() {
            public boolean test(Object v) {
                if (v == null || value == null) return false;
                int c = compare(v, value);
                return c == 0 ? orEqual : (c > 0) == (sign > 0);
            }
        });
    }

    private RealmQuery<E> range(String field, final Object from, final Object to) {
        return any(field, new ValueTest() {
            public boolean test(Object v) { return v != null && compare(v, from) >= 0 && compare(v, to) <= 0; }
        });
    }

    private RealmQuery<E> text(String field, final String value, final Case casing, final int kind) {
        return any(field, new ValueTest() {
            public boolean test(Object v) {
                if (!(v instanceof String) || value == null) return false;
                String s = (String) v, t = value;
                if (casing == Case.INSENSITIVE) { s = s.toLowerCase(); t = t.toLowerCase(); }
                return kind == 0 ? s.contains(t) : kind < 0 ? s.startsWith(t) : s.endsWith(t);
            }
        });
    }

    private RealmQuery<E> among(String field, final Object[] values, final Case casing) {
        return any(field, new ValueTest() {
            public boolean test(Object v) {
                for (Object candidate : values) if (same(v, candidate, casing)) return true;
                return false;
            }
        });
    }

    public RealmQuery<E> equalTo(String field, String value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, String value, Case casing) { return equal(field, value, casing); }
    public RealmQuery<E> equalTo(String field, Integer value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Long value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Short value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Double value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Float value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return equal(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, Date value) { return equal(field, value, Case.SENSITIVE); }

    public RealmQuery<E> notEqualTo(String field, String value) { return notEqual(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, String value, Case casing) { return notEqual(field, value, casing); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return notEqual(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return notEqual(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Double value) { return notEqual(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return notEqual(field, value, Case.SENSITIVE); }
    public RealmQuery<E> notEqualTo(String field, Date value) { return notEqual(field, value, Case.SENSITIVE); }

    public RealmQuery<E> in(String field, String[] values) { return among(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, String[] values, Case casing) { return among(field, values, casing); }
    public RealmQuery<E> in(String field, Integer[] values) { return among(field, values, Case.SENSITIVE); }
    public RealmQuery<E> in(String field, Long[] values) { return among(field, values, Case.SENSITIVE); }

    public RealmQuery<E> greaterThan(String field, int value) { return order(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, long value) { return order(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, double value) { return order(field, value, 1, false); }
    public RealmQuery<E> greaterThan(String field, Date value) { return order(field, value, 1, false); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return order(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return order(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return order(field, value, 1, true); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return order(field, value, 1, true); }
    public RealmQuery<E> lessThan(String field, int value) { return order(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, long value) { return order(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, double value) { return order(field, value, -1, false); }
    public RealmQuery<E> lessThan(String field, Date value) { return order(field, value, -1, false); }
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return order(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return order(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return order(field, value, -1, true); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return order(field, value, -1, true); }

    public RealmQuery<E> between(String field, int from, int to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, long from, long to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, double from, double to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, Date from, Date to) { return range(field, from, to); }

    public RealmQuery<E> contains(String field, String value) { return text(field, value, Case.SENSITIVE, 0); }
    public RealmQuery<E> contains(String field, String value, Case casing) { return text(field, value, casing, 0); }
    public RealmQuery<E> beginsWith(String field, String value) { return text(field, value, Case.SENSITIVE, -1); }
    public RealmQuery<E> beginsWith(String field, String value, Case casing) { return text(field, value, casing, -1); }
    public RealmQuery<E> endsWith(String field, String value) { return text(field, value, Case.SENSITIVE, 1); }
    public RealmQuery<E> endsWith(String field, String value, Case casing) { return text(field, value, casing, 1); }

    public RealmQuery<E> isNull(String field) {
        return any(field, new ValueTest() { public boolean test(Object v) { return v == null; } });
    }

    public RealmQuery<E> isNotNull(String field) {
        return any(field, new ValueTest() { public boolean test(Object v) { return v != null; } });
    }

    public RealmQuery<E> isEmpty(final String field) {
        return add(new Condition() {
            public boolean test(Object row) {
                for (Object v : values(row, field)) if (v != null && !"".equals(v)) return false;
                return true;
            }
        });
    }

    public RealmQuery<E> isNotEmpty(String field) {
        not();
        return isEmpty(field);
    }

    // ----- ordering -----

    public RealmQuery<E> sort(String field) {
        return sort(new String[] {field}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[] {field}, new Sort[] {order});
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[] {field1, field2}, new Sort[] {order1, order2});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        sortFields.add(fields);
        sortOrders.add(orders);
        distinctFields.add(null);
        return this;
    }

    public RealmQuery<E> distinct(String field, String... more) {
        String[] fields = new String[more.length + 1];
        fields[0] = field;
        System.arraycopy(more, 0, fields, 1, more.length);
        sortFields.add(null);
        sortOrders.add(null);
        distinctFields.add(fields);
        return this;
    }

    private static Object first(Object row, String path) {
        List<Object> v = values(row, path);
        return v.isEmpty() ? null : v.get(0);
    }

    // ----- results -----

    List<E> evaluate() {
        if (groups.size() > 1) throw new IllegalStateException("Missing endGroup()");
        List<E> rows = new ArrayList<>();
        for (E row : source != null ? new ArrayList<>(source) : realm.store.rows(clazz)) if (root.test(row)) rows.add(row);
        for (int i = 0; i < sortFields.size(); i++) {
            final String[] fields = sortFields.get(i);
            final Sort[] orders = sortOrders.get(i);
            if (fields != null) {
                Collections.sort(rows, new Comparator<E>() {
                    public int compare(E a, E b) {
                        for (int k = 0; k < fields.length; k++) {
                            int c = RealmQuery.compare(first(a, fields[k]), first(b, fields[k]));
                            if (c != 0) return orders[k] == Sort.DESCENDING ? -c : c;
                        }
                        return 0;
                    }
                });
            } else {
                Set<List<Object>> seen = new HashSet<>();
                List<E> kept = new ArrayList<>();
                for (E row : rows) {
                    List<Object> key = new ArrayList<>();
                    for (String f : distinctFields.get(i)) key.add(first(row, f));
                    if (seen.add(key)) kept.add(row);
                }
                rows = kept;
            }
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, realm == null ? null : realm.store);
    }

    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String field) {
        return extreme(field, 1);
    }

    public Number min(String field) {
        return extreme(field, -1);
    }

    private Number extreme(String field, int sign) {
        Object best = null;
        for (E row : evaluate())
            for (Object v : values(row, field))
                if (v != null && (best == null || Integer.signum(compare(v, best)) == sign)) best = v;
        if (best == null || best instanceof Number) return best instanceof Integer || best instanceof Short ? Long.valueOf(((Number) best).longValue()) : (Number) best;
        throw new IllegalArgumentException("Field '" + field + "' is not a number");
    }

    public Date maximumDate(String field) {
        Date best = null;
        for (E row : evaluate()) for (Object v : values(row, field)) if (v != null && (best == null || ((Date) v).after(best))) best = (Date) v;
        return best;
    }
}
