/*
 * Activity opened from a notification that prepares preferences and immediately hands off to
 * TaskDynamicForm. When the stored notification facility id is non-empty, it becomes the current
 * facility, and the active task id, territory and state are copied into their selected
 * counterparts. TaskDynamicForm is then started with clearing flags, and this activity finishes.
 * Injection must finish before getMPrefsManager is used.
 */
package competent.groove.feetport.fcm;

import android.content.Intent;
import android.os.Bundle;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;

import java.util.Objects;

public final class NotificationAction extends BaseActivity {

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent activityComponent=activityComponent();
        // This runs outside the try below, so a null component ends onCreate with an exception.
        Objects.requireNonNull(activityComponent);
        activityComponent.inject(this);
        setContentView(R.layout.activity_notification_action);
        try {
            timber.log.Timber.d("getFormsMetaData  form_id 1111  "+getMPrefsManager().getFormId());

            String facilityId=getMPrefsManager().getNotificationFacilityId();
            Objects.requireNonNull(facilityId);
            // An empty facility id leaves all selected values unchanged, but the form still opens.
            if(facilityId.length()>0){
                getMPrefsManager().setFacilityId(facilityId);

                getMPrefsManager().setSelectedTaskId(getMPrefsManager().getActiveUnqId());
                getMPrefsManager().setSelectedTerritory(getMPrefsManager().getActiveTerritory());
                getMPrefsManager().setSelectedState(getMPrefsManager().getActiveState());
            }
            timber.log.Timber.d("getFormsMetaData  form_id 1111  "+getMPrefsManager().getFormId());

            timber.log.Timber.d("notiffff id "+getMPrefsManager().getActiveUnqId());
            timber.log.Timber.d("notiffff terr "+getMPrefsManager().getActiveTerritory());
            timber.log.Timber.d("notiffff state "+getMPrefsManager().getActiveState());
            Intent intent = new Intent(this, TaskDynamicForm.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Finishing removes this activity, so pressing back does not return to it.
            finish();
        }catch (Exception e){
            // Any exception, including a null facility id, is only printed; the activity then
            // stays open showing its layout.
            e.printStackTrace();
        }
    }

}
