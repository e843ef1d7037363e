package competent.groove.feetport.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.about.About;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardView2Activity;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity;
import competent.groove.feetport.ui.tour.TakeTour;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;
import competent.groove.feetport.utils.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Section B, home and navigation: the dashboard's server-built tabs, drawer and buttons, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** A signed-in user's dashboard once its first-run setup sync has downloaded the home screens. */
    public static DashBoardActivity dashboard() throws Exception {
        return dashboard(SignedIn.signIn());
    }

    public static DashBoardActivity dashboard(FPApplication app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        TextView status = dash.findViewById(R.id.syncStatusText);
        for (int i = 0; i < 300 && !"Set Up Complete".contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            SignedIn.idle();
        }
        assertEquals("Set Up Complete", status.getText().toString());
        while (shadowOf(dash).getNextStartedActivity() != null) {
            // what set-up opened (battery settings) is not the job's
        }
        return dash;
    }

    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Measures and lays out a view on a 1080-pixel-wide screen, as a frame would. */
    public static void laidOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The line chart the list shows, if any. */
    static com.github.mikephil.charting.charts.LineChart shownLineChart(View view) {
        if (view.getVisibility() != View.VISIBLE || view instanceof com.github.mikephil.charting.charts.LineChart) {
            return view.getVisibility() == View.VISIBLE ? (com.github.mikephil.charting.charts.LineChart) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            com.github.mikephil.charting.charts.LineChart found = shownLineChart(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the dashboard's Home tab and lays it out; returns its view. */
    static View homeTab(DashBoardActivity dash) {
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(2);
        SignedIn.idle();
        View tab = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout).requireView();
        laidOut(tab, 5000);
        return tab;
    }

    /** The list row that holds the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first text view showing exactly this text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : texts(dialog.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The next screen the activity started, skipping system screens. */
    public static Intent nextOwn(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Stores the company as the profile download does, with one flag as a server would set it. */
    static void companyFlag(FPApplication app, String flag, String value) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject company = seed.getAsJsonObject("company");
        company.addProperty(flag, value);
        JsonObject details = new JsonObject();
        details.add("company_info", company);
        app.getDataManager().saveUserDetails(details);
    }

    /** Job 11: the tabs are the server's first five home screens, each opening its module; the drawer opens the rest. */
    @Test
    public void tabsAndDrawerOpenServerHomeScreens() throws Exception {
        DashBoardActivity dash = dashboard();
        BottomNavigationBar tabs = dash.findViewById(R.id.bottomNavigationBar);
        assertTrue(texts(tabs, new ArrayList<>()).containsAll(List.of("Home", "Activities", "Today", "Contacts", "Alerts")));
        Menu bar = ((Toolbar) dash.findViewById(R.id.toolbar)).getMenu();
        assertNotNull("attendance is an icon, so it leaves the tab's title its room", bar.findItem(R.id.attendance).getIcon());
        assertNotNull(bar.findItem(R.id.planner).getIcon());
        Fragment shown = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue("static home tab: " + shown, shown instanceof ShortcutFragment);

        tabs.selectTab(2);
        SignedIn.idle();
        shown = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue("dynamic tab: " + shown, shown instanceof DynamicHomeScreenFragment);

        NavigationView drawer = dash.findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.dynamic1).isVisible());
        assertEquals("Calendar", drawer.getMenu().findItem(R.id.dynamic1).getTitle().toString());
        drawer.getMenu().performIdentifierAction(R.id.dynamic1, 0);
        Intent next = nextOwn(dash);
        assertEquals(DashBoardStaticModulesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("calendar", next.getStringExtra("key"));

        DashBoardStaticModulesActivity module = Robolectric.buildActivity(DashBoardStaticModulesActivity.class, next).setup().get();
        SignedIn.idle();
        assertEquals("Calendar", module.getSupportActionBar().getTitle().toString());
        assertTrue(module.getSupportFragmentManager().findFragmentById(R.id.static_container) instanceof CalendarActivity);
    }

    /** Job 11's setup sync asks for signed and plain headers from one ApiHeaders: a signature goes with its own request only. */
    @Test
    public void signatureStaysWithItsOwnRequest() throws Exception {
        competent.groove.feetport.network.ApiHeaders headers = SignedIn.signIn().getComponent().getApiHeaders();
        java.util.Map<String, String> plain = headers.getUserHeaders();
        assertEquals("abc", headers.getSignedHeaders("abc").get("sign"));
        assertFalse("the map handed out before stays as it was", plain.containsKey("sign"));
        assertFalse("the next plain request is not signed", headers.getUserHeaders().containsKey("sign"));
    }

    /** Job 11, module gate: a toolbar shortcut to a module the company has switched off shows "module disabled". */
    @Test
    public void shortcutToDisabledModuleShowsModuleDisabledDialog() throws Exception {
        DashBoardActivity dash = dashboard();
        FPApplication app = FPApplication.Companion.from(dash);
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(2);
        SignedIn.idle();

        companyFlag(app, "is_quiz_allowed", "0");
        shadowOf(dash).clickMenuItem(R.id.firstBtn);
        SignedIn.idle();
        assertNull(nextOwn(dash));
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.startsWith(
                dash.getString(R.string.error_on_click_disable_shortcut_fields).replace("{{app_name}}", ""))));
        ShadowDialog.getLatestDialog().dismiss();

        companyFlag(app, "is_quiz_allowed", "1");
        shadowOf(dash).clickMenuItem(R.id.firstBtn);
        assertEquals(NewLearningActivity.class.getName(), nextOwn(dash).getComponent().getClassName());
    }

    /** Job 12: the home grid shows the modules the company allows, and a tap opens the module's screen. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void homeGridOpensAllowedModules() throws Exception {
        DashBoardActivity dash = dashboard();
        ShortcutFragment home = (ShortcutFragment) dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView grid = home.requireView().<DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        DragItemAdapter adapter = (DragItemAdapter) grid.getAdapter();
        List<String> keys = new ArrayList<>();
        for (Object item : adapter.getItemList()) {
            keys.add(((Pair<Long, String>) item).second);
        }
        assertTrue(keys.toString(), keys.containsAll(List.of("attendance", "beat_plan", "learning", "profile")));
        assertFalse("kiosk is off for the company: " + keys, keys.contains("kiosk"));

        RecyclerView.ViewHolder profile = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(profile, keys.indexOf("profile"));
        assertTrue(texts(profile.itemView, new ArrayList<>()).contains(dash.getString(R.string.shortcut_name_profile)));
        assertTrue(profile.itemView.findViewById(R.id.item_layout).performClick());
        assertEquals(UserProfileActivity.class.getName(), nextOwn(dash).getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    public static List<String> gridKeys(DashBoardActivity dash) {
        ShortcutFragment home = (ShortcutFragment) dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        List<String> keys = new ArrayList<>();
        for (Object item : ((DragItemAdapter) home.requireView().<DragListView>findViewById(R.id.drag_list_view).getRecyclerView().getAdapter()).getItemList()) {
            keys.add(((Pair<Long, String>) item).second);
        }
        return keys;
    }

    /** Job 12: a module hidden while the grid's order is saved comes back once the company turns it on again. */
    @Test
    public void hiddenModuleReturnsToHomeGrid() throws Exception {
        FPApplication app = FPApplication.Companion.from(dashboard());
        companyFlag(app, "is_claim_management", "0");
        ActivityController<DashBoardActivity> withoutClaims = Robolectric.buildActivity(DashBoardActivity.class).setup();
        assertFalse(gridKeys(withoutClaims.get()).contains("expenses"));
        withoutClaims.pause().stop();

        companyFlag(app, "is_claim_management", "1");
        List<String> keys = gridKeys(Robolectric.buildActivity(DashBoardActivity.class).setup().get());
        assertTrue(keys.toString(), keys.contains("expenses"));
    }

    /** Job 13: a server-built card shows on its home tab, and a tap fetches its content and opens the card's detail, its line graph padded like the analytics one. */
    @Test
    public void homeCardOpensItsDetailFromServer() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject body = BackendServer.table("home_screens").get(2).getAsJsonObject().getAsJsonArray("menu").get(0).getAsJsonObject().getAsJsonArray("body").get(0).getAsJsonObject();
        body.add("graph_config", JsonParser.parseString("{\"graph_type\": \"line\"}"));
        body.addProperty("is_graphical_data", true);
        body.addProperty("graph_id", 1);
        body.getAsJsonObject("data_provider").getAsJsonObject("configuration").add("match_condition", new JsonObject());
        body.addProperty("graph_description", "Store visits per day");
        DashBoardActivity dash = dashboard(app);
        View tab = homeTab(dash);
        View section = withText(tab, "My day");
        assertEquals("the section's label sits on its colour", Color.parseColor("#3F51B5"), ((ColorDrawable) ((View) section.getParent()).getBackground()).getColor());
        View card = withText(tab, "Open tasks");
        assertNotNull(texts(tab, new ArrayList<>()).toString(), card);
        card = row(card);
        assertTrue(card.performClick());

        Intent next = SignedIn.nextStarted(dash);
        assertNotNull(next);
        assertEquals(CardView2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("hb-1", next.getStringExtra("UUid"));
        assertEquals("Store visits", FPApplication.Companion.from(dash).getDataManager().getCard("hb-1").getData().get(0).getPrimary_group());

        // The graph detail keeps room for its last x label, its top y label and its texts' left edge.
        CardView2Activity detail = Robolectric.buildActivity(CardView2Activity.class, next).setup().get();
        com.github.mikephil.charting.charts.LineChart chart = detail.findViewById(R.id.lineChart);
        SignedIn.waitUntil(() -> chart.getData() != null);
        assertEquals("the server's three days", 3, chart.getData().getDataSets().get(0).getEntries().size());
        android.graphics.Paint text = new android.graphics.Paint();
        text.setTextSize(11 * dash.getResources().getDisplayMetrics().density);
        assertTrue("room for \"Wed\" centred on the last point", chart.getPaddingRight() >= text.measureText("Wed") / 2);
        assertTrue("room for the top y label", chart.getPaddingTop() >= text.getTextSize() * 2 / 3);
        assertTrue(detail.findViewById(R.id.greetingText).getPaddingLeft() > 0 && detail.findViewById(R.id.graphDescriptionText).getPaddingLeft() > 0);
        // The bar charts: the vertical one's top y label, the horizontal one's "Store visits" and last value label.
        assertTrue(detail.findViewById(R.id.barChart).getPaddingTop() >= text.getTextSize() * 2 / 3
                && detail.findViewById(R.id.horizontalBarChart).getPaddingLeft() >= text.measureText("Store visits") - text.getTextSize() * 11 / 3
                && detail.findViewById(R.id.horizontalBarChart).getPaddingRight() >= text.measureText("14") / 2);
    }

    /** Job 13, sliders: a home screen's slideshow row shows its slides on the tab, each slide's text. */
    @Test
    public void sliderShowsItsSlides() throws Exception {
        FPApplication app = SignedIn.signIn();
        BackendServer.table("home_screens").get(2).getAsJsonObject().getAsJsonArray("menu").get(0).getAsJsonObject().getAsJsonArray("body")
                .add(JsonParser.parseString("{\"uuid\": \"hb-s\", \"index\": 3, \"layout\": \"slideshow\", \"slider_layout\": {\"date_color\": \"#FFFFFF\", \"text_color\": \"#FFFFFF\"},"
                        + " \"data_provider\": {\"type\": \"slideshow\", \"items\": [{\"text\": \"Diwali offer\", \"date\": \"12 Dec\"}, {\"text\": \"New range\", \"date\": \"14 Dec\"}]}}"));
        DashBoardActivity dash = dashboard(app);
        View tab = homeTab(dash);
        assertTrue(texts(tab, new ArrayList<>()).toString(), texts(tab, new ArrayList<>()).containsAll(List.of("Open tasks", "Diwali offer", "New range")));
    }

    /** Job 13, analytics cards: a tapped analytics card's content, or one of its tags, is kept under the card's uuid for the detail it opens. */
    @Test
    public void analyticsCardKeptForItsDetail() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject configuration = BackendServer.table("home_screens").get(2).getAsJsonObject().getAsJsonArray("menu").get(0)
                .getAsJsonObject().getAsJsonArray("body").get(0).getAsJsonObject().getAsJsonObject("data_provider").getAsJsonObject("configuration");
        configuration.addProperty("type", "analytics");
        configuration.add("dashboard_analytics", JsonParser.parseString("{\"data\":[{\"label\":\"Visits\"}]}"));
        BackendServer.table("home_data").get(1).getAsJsonObject().addProperty("type", "analytics");
        DashBoardActivity dash = dashboard(app);
        View tab = homeTab(dash);
        View card = row(withText(tab, "Open tasks"));
        assertTrue(card.performClick());

        Intent next = SignedIn.nextStarted(dash);
        assertEquals(CardView2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("Store visits", app.getDataManager().getAnalatics(next.getStringExtra("UUid")).getData().get(0).getPrimary_group());

        // A tapped tag opens the same card's content, under the card's own uuid.
        View tag = withText(tab, "Visits");
        assertNotNull(texts(tab, new ArrayList<>()).toString(), tag);
        assertTrue(tag.performClick());
        next = SignedIn.nextStarted(dash);
        assertEquals(CardView2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("hb-1", next.getStringExtra("UUid"));
    }

    /** Job 13, link cards: a card whose link no installed app opens leaves the user on the home tab. */
    @Test
    public void linkCardWithoutAppStaysOnHome() throws Exception {
        FPApplication app = SignedIn.signIn();
        JsonObject body = BackendServer.table("home_screens").get(2).getAsJsonObject().getAsJsonArray("menu").get(0).getAsJsonObject().getAsJsonArray("body").get(0).getAsJsonObject();
        body.addProperty("module_type", "link");
        body.getAsJsonObject("data_provider").getAsJsonObject("configuration").addProperty("link", "demoorders://today");
        body.getAsJsonObject("data_provider").getAsJsonObject("configuration").addProperty("open_in", "app");
        DashBoardActivity dash = dashboard(app);
        shadowOf(app).checkActivities(true);
        View tab = homeTab(dash);
        View card = row(withText(tab, "Open tasks"));
        assertTrue(card.performClick());
        SignedIn.idle();
        assertNull(nextOwn(dash));
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof DynamicHomeScreenFragment);
    }

    /** Job 14: the Activities tab's analytics page lists the dashboards the server assigned to the user; one tap on a row asks the server for its graph, and the home grid offers performance. */
    @Test
    public void analyticsListsAssignedDashboards() throws Exception {
        FPApplication app = SignedIn.signIn();
        // A line report beside the card one: calls per day.
        BackendServer.table("dashboards").add(JsonParser.parseString("{\"auto_id\": \"2\", \"report_name\": \"Calls trend\", \"graph_type\": \"line\", \"is_dynamic_params\": \"0\"}"));
        BackendServer.table("line_graphs").add(JsonParser.parseString("{\"auto_id\": \"2\", \"graph_type\": \"line\", \"graph_data\": [{\"label\": [\"Mon\", \"Tue\", \"Wed\", \"Thu\", \"Fri\", \"Sat\", \"Sun\"], \"values\": [\"12\", \"18\", \"9\", \"22\", \"15\", \"7\", \"25\"]}]}"));
        DashBoardActivity dash = dashboard(app);
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(1);
        SignedIn.idle();
        Fragment forms = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(String.valueOf(forms), forms instanceof FormsFragment);
        ViewPager pager = forms.requireView().findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        SignedIn.idle();
        DashboardGraphs analytics = null;
        for (Fragment page : forms.getChildFragmentManager().getFragments()) {
            analytics = page instanceof DashboardGraphs ? (DashboardGraphs) page : analytics;
        }
        assertNotNull(forms.getChildFragmentManager().getFragments().toString(), analytics);
        View list = analytics.requireView().findViewById(R.id.accordion);
        laidOut(list, 5000);
        View row = withText(list, "Visits this week");
        assertNotNull(texts(list, new ArrayList<>()).toString(), row);
        row = row(row);
        // The app's HTTP log tells what reached the server.
        List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Logger http = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");
        java.util.logging.Handler requests = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                sent.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        http.addHandler(requests);
        assertTrue(row.performClick());
        SignedIn.waitUntil(() -> sent.stream().anyMatch(m -> m.startsWith("<-- 200") && m.contains("my-dashboard")));
        http.removeHandler(requests);
        assertTrue("the row's graph asked for: " + sent, sent.stream().anyMatch(m -> m.startsWith("<-- 200") && m.contains("my-dashboard")));

        // The line report's chart keeps room for its last point's label at the right and its top value label above.
        laidOut(list, 5000);
        View trend = withText(list, "Calls trend");
        assertNotNull(texts(list, new ArrayList<>()).toString(), trend);
        trend = row(trend);
        assertTrue(trend.performClick());
        com.github.mikephil.charting.charts.LineChart[] shown = new com.github.mikephil.charting.charts.LineChart[1];
        SignedIn.waitUntil(() -> {
            laidOut(list, 5000);
            shown[0] = shownLineChart(list);
            return shown[0] != null && shown[0].getData() != null;
        });
        View chart = shown[0];
        assertEquals(7, shown[0].getData().getDataSets().get(0).getEntries().size());
        android.graphics.Paint text = new android.graphics.Paint();
        text.setTextSize(11 * dash.getResources().getDisplayMetrics().density);
        assertTrue("room for \"Sun\" centred on the last point", chart.getPaddingRight() >= text.measureText("Sun") / 2);
        assertTrue("room for the top value label", chart.getPaddingTop() >= text.getTextSize() * 2 / 3);

        assertTrue(gridKeys(Robolectric.buildActivity(DashBoardActivity.class).setup().get()).contains("performance"));
    }

    /** The dashboard's activities tab refreshes its form's tasks from the server (its header). */
    public static void refreshActivities(DashBoardActivity dash) {
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(1);
        SignedIn.idle();
        Fragment forms = dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        ActivitiesNewFragment tasks = null;
        for (Fragment page : forms.getChildFragmentManager().getFragments()) {
            tasks = page instanceof ActivitiesNewFragment ? (ActivitiesNewFragment) page : tasks;
        }
        assertNotNull(forms.getChildFragmentManager().getFragments().toString(), tasks);
        tasks.onHeaderClick(0);
    }

    /** Job 15: the toolbar search finds the user's downloaded tasks by what was recorded in them. */
    @Test
    public void searchFindsDownloadedTasks() throws Exception {
        DashBoardActivity dash = dashboard();
        refreshActivities(dash);
        FPApplication app = FPApplication.Companion.from(dash);
        SignedIn.waitUntil(() -> app.getDataManager().getTaskCount() != 0);

        shadowOf(dash).clickMenuItem(R.id.search);
        Intent next = nextOwn(dash);
        assertEquals(SearchViewActivity.class.getName(), next.getComponent().getClassName());
        SearchViewActivity search = Robolectric.buildActivity(SearchViewActivity.class, next).setup().get();
        assertNotNull("the filter toggle shows", search.findViewById(R.id.ic_filter).getBackground());
        ((TextView) search.findViewById(R.id.et_search_text)).setText("sharma");
        SignedIn.idle();
        View results = search.findViewById(R.id.recyclerview);
        laidOut(results, 5000);
        List<String> shown = texts(results, new ArrayList<>());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Sharma Stores")));
        assertTrue("the result's words stand off the screen's edge", ((ViewGroup) results).getChildAt(0).findViewById(R.id.text_search).getPaddingLeft() > 0);

        ((TextView) search.findViewById(R.id.et_search_text)).setText("gupta");
        SignedIn.idle();
        laidOut(results, 5000);
        shown = texts(results, new ArrayList<>());
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.contains("Sharma Stores")));
    }

    /** Job 12's gate on pinned shortcuts: a module pinned to the launcher opens, or says "module disabled" once the company switches it off. */
    @Test
    @SuppressWarnings("rawtypes")
    public void pinnedShortcutOpensModuleBehindItsGate() throws Exception {
        DashBoardActivity dash = dashboard();
        ShortcutFragment home = (ShortcutFragment) dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView grid = home.requireView().<DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        int learning = -1;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            learning = "learning".equals(((Pair) ((DragItemAdapter) grid.getAdapter()).getItemList().get(i)).second) ? i : learning;
        }
        grid.scrollToPosition(learning);
        laidOut(grid, 2000);
        assertTrue(grid.findViewHolderForAdapterPosition(learning).itemView.findViewById(R.id.ic_fvrt_layout).performClick());
        ShortcutManager launcher = dash.getSystemService(ShortcutManager.class);
        assertEquals(1, launcher.getPinnedShortcuts().size());
        Intent pinned = launcher.getPinnedShortcuts().get(0).getIntent();

        ShortcutIntentActivity open = Robolectric.buildActivity(ShortcutIntentActivity.class, pinned).setup().get();
        assertEquals(NewLearningActivity.class.getName(), nextOwn(open).getComponent().getClassName());

        companyFlag(FPApplication.Companion.from(dash), "is_quiz_allowed", "0");
        ShortcutIntentActivity refused = Robolectric.buildActivity(ShortcutIntentActivity.class, pinned).setup().get();
        assertNull(nextOwn(refused));
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.startsWith(
                dash.getString(R.string.error_on_click_disable_shortcut_fields).replace("{{app_name}}", ""))));
    }

    /** Job 16: a screen's web-page button opens the configured page inside the app. */
    @Test
    public void webPageButtonOpensPageInApp() throws Exception {
        DashBoardActivity dash = dashboard();
        ((BottomNavigationBar) dash.findViewById(R.id.bottomNavigationBar)).selectTab(2);
        SignedIn.idle();
        shadowOf(dash).clickMenuItem(R.id.secondBtn);
        Intent next = nextOwn(dash);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("Today", page.getSupportActionBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://help.demo.example/today", shadowOf(web).getLastLoadedUrl());
    }

    /** Job 17: the drawer's support entry opens the support chat (the stand-in SDK says it is not available). */
    @Test
    public void supportOpensChat() throws Exception {
        DashBoardActivity dash = dashboard();
        NavigationView drawer = dash.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.support, 0);
        assertEquals("Support chat is not available", ShadowToast.getTextOfLatestToast());
    }

    /** Job 18: the drawer opens self-help tips and About, and About's tour row opens the tour. */
    @Test
    public void helpAboutAndTour() throws Exception {
        DashBoardActivity dash = dashboard();
        NavigationView drawer = dash.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.help, 0);
        Intent help = nextOwn(dash);
        assertEquals(TapTargetsActivity.class.getName(), help.getComponent().getClassName());
        TapTargetsActivity tapTargets = Robolectric.buildActivity(TapTargetsActivity.class, help).setup().get();
        assertTrue("the switches' labels stand off the screen's edge", tapTargets.findViewById(R.id.switch_dashboard).getPaddingLeft() > 0);
        assertEquals("each switch names the tips it shows", "Self help: Dashboard tips", tapTargets.getSupportActionBar().getTitle() + ": "
                + ((TextView) tapTargets.findViewById(R.id.switch_dashboard)).getText());

        drawer.getMenu().performIdentifierAction(R.id.about, 0);
        Intent next = nextOwn(dash);
        assertEquals(About.class.getName(), next.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, next).setup().get();
        assertNotNull("the tour row shows its icon", ((ImageView) about.findViewById(R.id.linkIconFourth)).getDrawable());
        assertTrue(about.findViewById(R.id.tourRow).performClick());
        Intent tour = nextOwn(about);
        assertEquals(TakeTour.class.getName(), tour.getComponent().getClassName());
        TakeTour tourScreen = Robolectric.buildActivity(TakeTour.class, tour).setup().get();
        assertEquals(6, ((ViewPager) tourScreen.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue("the tour's pages take the screen", tourScreen.findViewById(R.id.pager).getHeight() * 2 > tourScreen.getWindow().getDecorView().getHeight());
        ViewGroup pager = tourScreen.findViewById(R.id.pager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(p);
            ViewGroup pictures = (ViewGroup) page.getChildAt(0);
            for (int i = 0; i < pictures.getChildCount(); i++) {
                View picture = pictures.getChildAt(i);
                assertTrue("a picture, spread by the page transformer, covers the page's words", picture.getVisibility() != View.VISIBLE
                        || pictures.getTop() + picture.getBottom() + picture.getTranslationY() <= page.getChildAt(page.getChildCount() - 1).getTop());
            }
        }
    }

    /** Job 19: the drawer header opens my profile; its refresh button downloads what the server now holds for me. */
    @Test
    public void drawerHeaderOpensMyProfileAndRefreshesIt() throws Exception {
        DashBoardActivity dash = dashboard();
        NavigationView drawer = dash.findViewById(R.id.navigationView);
        assertEquals("the header's line under my designation is my email", "asha@demo.example",
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.text_email)).getText().toString());
        assertTrue(drawer.getHeaderView(0).findViewById(R.id.lnr_header_layout).performClick());
        Intent next = nextOwn(dash);
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, next).setup().get();
        assertEquals("the bar with the up arrow reads my name", "Asha Rao",
                ((CollapsingToolbarLayout) profile.findViewById(R.id.toolbar).getParent()).getTitle().toString());
        RecyclerView rows = profile.findViewById(R.id.recyclerview);
        laidOut(rows, 20000);
        List<String> shown = texts(rows, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("asha@demo.example", "Field Executive", "9800000011")));

        BackendServer.table("users").get(0).getAsJsonObject().addProperty("designation", "Senior Field Executive");
        assertTrue(profile.findViewById(R.id.fab).performClick());
        FPApplication app = FPApplication.Companion.from(profile);
        SignedIn.waitUntil(() -> "Senior Field Executive".equals(app.getDataManager().getLoginUser().getDesignation()));
        assertEquals("Senior Field Executive", app.getDataManager().getLoginUser().getDesignation());
    }

    /** Job 19, profile photo: the photo the dashboard asks for is uploaded to the company's storage and set on the profile. */
    @Test
    public void profilePhotoIsUploadedToCompanyStorage() throws Exception {
        DashBoardActivity dash = dashboard();
        dash.startProfilePicUpload(false);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick());
        Intent camera = nextOwn(dash);
        assertEquals(CameraPortraitActivity.class.getName(), camera.getComponent().getClassName());

        try (FileOutputStream out = new FileOutputStream(new File(dash.getFilesDir(), "me.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraSettings taken = camera.getParcelableExtra(AppConstants.keyData());
        taken.setImageName("me.jpg");
        shadowOf(dash).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(AppConstants.keyData(), taken));
        JsonObject me = BackendServer.table("users").get(0).getAsJsonObject();
        SignedIn.waitUntil(() -> !me.get("profile_pic").getAsString().isEmpty());
        String photo = me.get("profile_pic").getAsString();
        assertTrue(photo, photo.endsWith("me.jpg"));
        HttpURLConnection stored = (HttpURLConnection) new URL(photo).openConnection();
        assertEquals(photo, 200, stored.getResponseCode());
    }

    static IntentFilterActivity companionRequest(Activity from, String userId, String type) {
        String data = "{\"user\":{\"id\":\"" + userId + "\"},\"type\":\"" + type + "\",\"isocr\":false,"
                + "\"data\":{\"col_id\":\"301\",\"collection\":\"customers\"}}";
        return Robolectric.buildActivity(IntentFilterActivity.class, new Intent(from, IntentFilterActivity.class).putExtra("data", data)).setup().get();
    }

    /** Job 20: a companion app's request to view a contact opens the contact the server holds, though one of its fields is not filled in. */
    @Test
    public void companionAppRequestOpensContact() throws Exception {
        DashBoardActivity dash = dashboard();
        JsonObject unfilled = new JsonObject();
        unfilled.addProperty("key", "email");
        unfilled.add("value", com.google.gson.JsonNull.INSTANCE);
        BackendServer.table("customers").get(0).getAsJsonObject().getAsJsonArray("data").add(unfilled);
        IntentFilterActivity request = companionRequest(dash, "11", "view_contact");
        Intent next = SignedIn.nextStarted(request);
        assertNotNull(next);
        assertEquals(NewCustomerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", JsonParser.parseString(next.getStringExtra("data")).getAsJsonObject().get("id").getAsString());
        assertTrue(request.isFinishing());
    }

    /** Job 20: a companion app's request to create a task for a contact opens the choice of activity and territory, whose pick makes the task for that contact. */
    @Test
    public void companionAppRequestCreatesTaskForContact() throws Exception {
        IntentFilterActivity request = companionRequest(dashboard(), "11", "create_task");
        Intent next = SignedIn.nextStarted(request);
        assertNotNull(next);
        assertEquals(SelectActivityTerritoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("customers", next.getStringExtra(AppConstants.param1Key));
        assertTrue(request.isFinishing());
        // The Selection screen lists the customers' activity, looked up by its form shortcode.
        SelectActivityTerritoryActivity selection = Robolectric.buildActivity(SelectActivityTerritoryActivity.class, next).setup().get();
        SignedIn.idle();
        assertTrue(texts(selection.findViewById(R.id.recyclerView), new ArrayList<>()).contains("Store Visit"));
        // Its one activity and territory make the task for the customer named, as the contact tab's New task does.
        assertNotNull("the task's form opens", SignedIn.nextStarted(selection));
        FPApplication app = FPApplication.Companion.from(selection);
        String taskId = app.getPrefsDataManager().getCurrentTaskId();
        assertEquals("[{\"connaical_name\":\"customers\",\"id\":\"301\"}]", app.getDataManager().getCollectionJson(taskId).toString());
        assertEquals("customers_301", SignedIn.queuedColUnqId(app));
    }

    /** Job 20's rule: a request made for another user is refused. */
    @Test
    public void companionRequestForAnotherUserIsRefused() throws Exception {
        IntentFilterActivity request = companionRequest(dashboard(), "12", "view_contact");
        assertNull(SignedIn.nextStarted(request));
        assertTrue(texts(request.getWindow().getDecorView(), new ArrayList<>()).contains("User not matched"));
    }
}
