package competent.groove.feetport.data.db;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public final class MarkCompleteTimeMigration implements RealmObjectSchema.Function {

    MarkCompleteTimeMigration() {}

    @Override
    public void apply(DynamicRealmObject obj) {
       // A null or unparseable mark_complete_time leaves mark_complete_time1 unset, and the
       // migration carries on.
       try {
           Timber.d("mark_complete_time " + obj.getString("mark_complete_time"));
           // Milliseconds must read literally 000 and Z is matched as plain text, so the default
           // time zone applies.
           Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'").parse(obj.getString("mark_complete_time"));
           obj.setDate("mark_complete_time1", date);
       }
       catch (ParseException e ) {
           e.printStackTrace();
       }catch (NullPointerException e ) {
           e.printStackTrace();
       }catch (Exception e ) {
           e.printStackTrace();
       }

    }

}
