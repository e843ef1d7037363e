package competent.groove.feetport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher, started with the app's own FPApplication and its Dagger components. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        SignedIn.stopServer();
    }

    @Test
    public void firstStartShowsTourAndStartOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = splash.findViewById(R.id.tutorial_pager);
        assertEquals(6, pager.getAdapter().getCount());
        assertNotNull("first tour page shown", pager.findViewById(R.id.attendance1));
        assertTrue(splash.findViewById(R.id.start).performClick());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void signedInUserSkipsTourToLogin() throws Exception {
        SignedIn.signIn();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushOpensItsModuleOnlyForSignedInUser() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("category", "collection_assignment");
        SplashActivity signedOut = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        SignedIn.signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardStaticModulesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("contacts", next.getStringExtra("key"));
        assertTrue(splash.isFinishing());
    }
}
