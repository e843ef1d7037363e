package competent.groove.feetport.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.navigation.NavigationView;

import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.productView.ProductFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 69: the product catalogue, opened as a module of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ProductsJobsTest {

    /** The product names the catalogue shows once the backend's answer is in. */
    static List<String> names(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_title)).getText().toString());
        }
        return names;
    }

    /** Job 69: the drawer's products item opens the catalogue in the modules' host; it lists the products collection's items, and a search that matches none empties it. */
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
        RecyclerView list = module.findViewById(R.id.recyclerview);
        List<String> names = names(list, 3);
        assertTrue(names.toString(), names.contains("Tea 250g") && names.contains("Coffee 200g"));

        Toolbar bar = module.findViewById(R.id.toolbarStatic);
        ((SearchView) bar.getMenu().findItem(R.id.search).getActionView()).setQuery("Green chilli", false);
        assertTrue(names(list, 0).isEmpty());
    }
}
