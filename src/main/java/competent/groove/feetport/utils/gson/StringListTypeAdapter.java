package competent.groove.feetport.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import competent.groove.feetport.data.db.model.RealmString;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

import kotlin.z.d.DefaultConstructorMarker;
import kotlin.z.d.Intrinsics;

// Converts a JSON array of strings to and from a RealmList of RealmString, skipping null elements when reading.
public final class StringListTypeAdapter extends TypeAdapter<RealmList<RealmString>> {
    public static final StringListFactory factory = new StringListFactory((DefaultConstructorMarker)null);
    private static final TypeAdapter<RealmList<RealmString>> adapter;

    public static final TypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void write(JsonWriter out, RealmList<RealmString> src) throws IOException {
        Intrinsics.e(out, "out");
        Intrinsics.e(src, "src");
        out.c();
        Iterator<RealmString> iterator = src.iterator();

        while(iterator.hasNext()) {
            RealmString element = iterator.next();
            out.L(element.getValue());
        }

        out.h();
    }

    @Override
    public RealmList<RealmString> read(JsonReader in) throws IOException {
        Intrinsics.e(in, "in");
        RealmList<RealmString> list = new RealmList<>();
        in.b();

        while(in.m()) {
            if (in.J() == JsonToken.NULL) {
                in.C();
            } else {
                RealmString e = new RealmString();
                e.setValue(in.H());
                list.add(e);
            }
        }

        in.i();
        return list;
    }

    private StringListTypeAdapter() {
    }

    static {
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
