package competent.groove.feetport.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import competent.groove.feetport.data.db.model.RealmStringMapEntry;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

import kotlin.z.d.DefaultConstructorMarker;
import kotlin.z.d.Intrinsics;

// Converts a JSON object of string values to and from a RealmList of key/value entries.
public final class StringMapListTypeAdapter extends TypeAdapter<RealmList<RealmStringMapEntry>> {
    public static final StringMapListFactory factory = new StringMapListFactory((DefaultConstructorMarker)null);
    private static final TypeAdapter<RealmList<RealmStringMapEntry>> adapter;

    public static final TypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void write(JsonWriter out, RealmList<RealmStringMapEntry> src) throws IOException {
        Intrinsics.e(out, "out");
        Intrinsics.e(src, "src");
        out.d();
        Iterator<RealmStringMapEntry> iterator = src.iterator();

        while(iterator.hasNext()) {
            RealmStringMapEntry entry = iterator.next();
            out.m(entry.getKey());
            out.L(entry.getValue());
        }

        out.i();
    }

    @Override
    public RealmList<RealmStringMapEntry> read(JsonReader in) throws IOException {
        Intrinsics.e(in, "in");
        RealmList<RealmStringMapEntry> list = new RealmList<>();
        in.c();

        while(in.m()) {
            RealmStringMapEntry entry = new RealmStringMapEntry();
            String key = in.z();
            entry.setKey(key);
            if (in.J() == JsonToken.NULL) {
                in.C();
                entry.setValue((String)null);
            } else {
                entry.setValue(in.H());
            }

            list.add(entry);
        }

        in.j();
        return list;
    }

    private StringMapListTypeAdapter() {
    }

    static {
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
