/*
 * Lets Gson map a JSON object whose values are strings onto a RealmList of RealmStringMapEntry,
 * one entry per member, and back again. read keeps members in document order, and write emits one
 * name/value pair per entry in list order. A single nullSafe-wrapped instance is shared through
 * getAdapter and the factory object.
 */
package competent.groove.feetport.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import competent.groove.feetport.data.db.model.RealmStringMapEntry;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Converts a JSON object of string values to and from a RealmList of key/value entries.
public final class StringMapListTypeAdapter extends TypeAdapter<RealmList<RealmStringMapEntry>> {
    /**
     * Object wrapper over the shared adapter, built with a marker argument since its no-arg
     * constructor is private.
     */
    public static final StringMapListFactory factory = new StringMapListFactory((DefaultConstructorMarker)null);
    private static final TypeAdapter<RealmList<RealmStringMapEntry>> adapter;

    public static final TypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void write(JsonWriter out, RealmList<RealmStringMapEntry> src) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(src, "src");
        out.beginObject();
        Iterator<RealmStringMapEntry> iterator = src.iterator();

        while(iterator.hasNext()) {
            RealmStringMapEntry entry = iterator.next();
            // Keys are written as given, so entries with the same key produce repeated names in
            // the output object.
            out.name(entry.getKey());
            out.value(entry.getValue());
        }

        out.endObject();
    }

    @Override
    public RealmList<RealmStringMapEntry> read(JsonReader in) throws IOException {
        Intrinsics.checkNotNullParameter(in, "in");
        RealmList<RealmStringMapEntry> list = new RealmList<>();
        in.beginObject();

        // Duplicate member names are not merged: {"k":"a","k":"b"} yields two entries, both with
        // key k.
        while(in.hasNext()) {
            RealmStringMapEntry entry = new RealmStringMapEntry();
            String key = in.nextName();
            entry.setKey(key);
            // Unlike the string-list adapter, a null value keeps its entry. {"n":null} reads as
            // one entry with key n and a null value, and write emits it again as null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                entry.setValue((String)null);
            } else {
                entry.setValue(in.nextString());
            }

            list.add(entry);
        }

        in.endObject();
        return list;
    }

    private StringMapListTypeAdapter() {
    }

    static {
        // The wrapper turns a JSON null into a null list and a null list into JSON null, so read
        // and write only ever see non-null arguments.
        adapter = (new StringMapListTypeAdapter()).nullSafe();
    }

    public static final class StringMapListFactory {
        public final TypeAdapter<RealmList<RealmStringMapEntry>> getAdapter() {
            return StringMapListTypeAdapter.getAdapter();
        }

        private StringMapListFactory() {
        }

        public StringMapListFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
