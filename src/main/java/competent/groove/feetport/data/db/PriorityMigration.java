package competent.groove.feetport.data.db;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import timber.log.Timber;

public final class PriorityMigration implements RealmObjectSchema.Function {

    PriorityMigration() {}

    @Override
    public void apply(DynamicRealmObject obj) {
           try {
               // priority is read here only for the log line.
               Timber.d("priority " + obj.getString("priority"));
               // priority1 is always set to null, whatever priority holds.
               obj.setDate("priority1", null);
           }catch (NullPointerException e){
               e.printStackTrace();
           }catch (Exception e){
               e.printStackTrace();
           }

    }

}
