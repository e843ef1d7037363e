package competent.groove.feetport.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Log out (clearPrefs) ends the session but keeps the fixed settings; clearAll empties both.
 * The manager is wired as DaggerApplicationComponent wires it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsDataManagerTest {

    private PrefsDataManager newManager() {
        Context context = RuntimeEnvironment.getApplication();
        javax.inject.Provider<Context> app = () -> context;
        return PrefsDataManagerFactory.create(app, PrefsHelperFactory.create(app), PrefsConfigFactory.create(app)).get();
    }

    @Test
    public void logoutKeepsFixedSettingsAndClearsTheSession() {
        PrefsDataManager prefs = newManager();
        prefs.setIntroCompleted(true);
        prefs.setOrgCode("bsnl");
        prefs.setActiveTapTargetShown(true);

        prefs.clearPrefs();
        PrefsDataManager again = newManager();
        assertFalse(again.isIntroCompleted());
        assertEquals("bsnl", again.getTenantId());
        assertTrue(again.isActiveTapTargetShown());

        again.clearAll();
        assertEquals("", newManager().getTenantId());
        assertFalse(newManager().isActiveTapTargetShown());
    }
}
