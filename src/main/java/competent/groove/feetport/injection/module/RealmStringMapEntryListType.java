package competent.groove.feetport.injection.module;

import com.google.gson.reflect.TypeToken;

import competent.groove.feetport.data.db.model.RealmStringMapEntry;

import io.realm.RealmList;

/** Custom generic type for use with our custom Gson type adapter factories. */
final class RealmStringMapEntryListType extends TypeToken<RealmList<RealmStringMapEntry>> {}
