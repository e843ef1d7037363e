/*
 * Lets Gson read and write a RealmList of RealmString as a plain JSON array of strings. read
 * builds a new RealmList, wrapping each non-null string in a RealmString, and write emits each
 * element's value in iteration order. The static initializer wraps a single instance with
 * nullSafe, and both getAdapter and the factory object hand out that same wrapped adapter.
 */
package competent.groove.feetport.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import competent.groove.feetport.data.db.model.RealmString;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Converts a JSON array of strings to and from a RealmList of RealmString, skipping null elements when reading.
public final class StringListTypeAdapter extends TypeAdapter<RealmList<RealmString>> {
    /**
     * Exposes the shared adapter through an object, built with a marker argument because its
     * no-arg constructor is private.
     */
    public static final StringListFactory factory = new StringListFactory((DefaultConstructorMarker)null);
    private static final TypeAdapter<RealmList<RealmString>> adapter;

    public static final TypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void write(JsonWriter out, RealmList<RealmString> src) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(src, "src");
        out.beginArray();
        Iterator<RealmString> iterator = src.iterator();

        while(iterator.hasNext()) {
            RealmString element = iterator.next();
            // Each element is written through getValue, so the array has one entry per element, in
            // list order.
            out.value(element.getValue());
        }

        out.endArray();
    }

    @Override
    public RealmList<RealmString> read(JsonReader in) throws IOException {
        Intrinsics.checkNotNullParameter(in, "in");
        RealmList<RealmString> list = new RealmList<>();
        in.beginArray();

        while(in.hasNext()) {
            // A null element is consumed and dropped, so ["a", null, "b"] reads as a two-element
            // list holding a and b.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                RealmString e = new RealmString();
                // nextString also accepts a JSON number and returns its text, while a boolean,
                // array or object makes it throw.
                e.setValue(in.nextString());
                list.add(e);
            }
        }

        in.endArray();
        return list;
    }

    private StringListTypeAdapter() {
    }

    static {
        // nullSafe makes a JSON null read as a null list and a null list write as JSON null. That
        // is why read and write can require non-null arguments.
        adapter = (new StringListTypeAdapter()).nullSafe();
    }

    public static final class StringListFactory {
        public final TypeAdapter<RealmList<RealmString>> getAdapter() {
            return StringListTypeAdapter.getAdapter();
        }

        private StringListFactory() {
        }

        public StringListFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
