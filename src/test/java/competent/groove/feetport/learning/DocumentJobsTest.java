package competent.groove.feetport.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Section J: the file manager, browsed and picked from by a calling app. */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    /** A signed-in user whose file-manager modules came from the backend, as the setup sync stores them. */
    static FPApplication withFileModules() throws Exception {
        FPApplication app = SignedIn.signIn();
        ApplicationComponent component = app.getComponent();
        app.getDataManager().saveAttendanceOk(JsonUtils.INSTANCE.toJSONObject(component.getNetworkService()
                .getFileManagerModules(component.getApiHeaders().getUserHeaders()).toBlocking().first().body()).getJSONArray("data"));
        return app;
    }

    /** Job 62: the documents module lists the server's folder: one file and one sub-folder. */
    @Test
    public void manualsListModuleFolder() throws Exception {
        withFileModules();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ManualActivity.class).putExtra(AppConstants.scannerPackage, "docs");
        ManualActivity manuals = Robolectric.buildActivity(ManualActivity.class, open).setup().get();
        RecyclerView list = LearningJobsTest.rows(manuals.findViewById(R.id.recyclerview));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Job 64: a calling app's file_manager request opens the picker on that module's documents. */
    @Test
    public void callingAppPicksFromModule() throws Exception {
        FPApplication app = withFileModules();
        String request = "{\"type\": \"file_manager\", \"user\": {\"id\": \"" + app.getDataManager().getUserId()
                + "\"}, \"data\": {\"param\": \"docs\", \"type\": \"docs\", \"screen\": \"\"}}";
        IntentFilterActivity caller = Robolectric.buildActivity(IntentFilterActivity.class,
                new Intent(app, IntentFilterActivity.class).putExtra("data", request)).setup().get();
        Intent picker = SignedIn.nextStarted(caller);
        assertNotNull(picker);
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());

        FilePickerActivity files = Robolectric.buildActivity(FilePickerActivity.class, picker).setup().get();
        RecyclerView list = LearningJobsTest.rows(files.findViewById(R.id.recyclerview));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
