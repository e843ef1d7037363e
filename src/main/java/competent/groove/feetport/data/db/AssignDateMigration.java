package competent.groove.feetport.data.db;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public final class AssignDateMigration implements RealmObjectSchema.Function {

    AssignDateMigration() {}

    @Override
    public void apply(DynamicRealmObject obj) {
       // A null or unparseable assign_date leaves assign_date1 unset, and the migration carries
       // on.
       try {
           Timber.d("assign_date " + obj.getString("assign_date"));
           // Milliseconds must read literally 000 and Z is matched as plain text, so the formatter
           // is set to UTC.
           SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
           format.setTimeZone(TimeZone.getTimeZone("UTC"));
           Date date = format.parse(obj.getString("assign_date"));
           obj.setDate("assign_date1", date);
       }
       catch (ParseException e ) {
           e.printStackTrace();
       }catch (NullPointerException e){
           e.printStackTrace();
       }catch (Exception e){
           e.printStackTrace();
       }

    }

}
