package competent.groove.feetport.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.navigation.NavigationView;

import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.productView.ProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 69: the product catalogue, opened as a module of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ProductsJobsTest {

    /** Job 69: the drawer's products item opens the catalogue in the modules' host. */
    @Test
    public void drawerProductsOpensCatalogue() throws Exception {
        DashBoardActivity dash = HomeJobsTest.dashboard();
        ((NavigationView) dash.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.product, 0);
        Intent next = HomeJobsTest.nextOwn(dash);
        assertEquals(DashBoardStaticModulesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("products", next.getStringExtra("key"));
        DashBoardStaticModulesActivity module = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, next).setup().get();
        SignedIn.idle();
        assertTrue(module.getSupportFragmentManager().findFragmentById(R.id.static_container) instanceof ProductFragment);
    }
}
