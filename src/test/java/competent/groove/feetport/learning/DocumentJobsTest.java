package competent.groove.feetport.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.woxthebox.draglistview.DragListView;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.manuals.DownloadCatalogues;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.WebViewActivity;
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
        saveFileModules(app);
        return app;
    }

    static void saveFileModules(FPApplication app) throws Exception {
        ApplicationComponent component = app.getComponent();
        app.getDataManager().saveAttendanceOk(JsonUtils.INSTANCE.toJSONObject(component.getNetworkService()
                .getFileManagerModules(component.getApiHeaders().getUserHeaders()).toBlocking().first().body()).getJSONArray("data"));
    }

    static ManualActivity openModule(String module) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ManualActivity.class).putExtra(AppConstants.scannerPackage, module);
        return Robolectric.buildActivity(ManualActivity.class, open).setup().get();
    }

    /** The module's list once it holds the given number of rows, laid out. */
    static RecyclerView shown(android.app.Activity screen, int count) throws Exception {
        SignedIn.waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OnScreenText.has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The file manager the dashboard's Manual tile opens. */
    static ManualActivity fromDashboard() throws Exception {
        DashBoardActivity dash = HomeJobsTest.dashboard();
        ShortcutFragment home = (ShortcutFragment) dash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView grid = home.requireView().<DragListView>findViewById(R.id.drag_list_view).getRecyclerView();
        int manual = HomeJobsTest.gridKeys(dash).indexOf("manual");
        grid.scrollToPosition(manual);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(manual).itemView.findViewById(R.id.item_layout).performClick();
        Intent open = HomeJobsTest.nextOwn(dash);
        assertEquals(ManualActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ManualActivity.class, open).setup().get();
    }

    /** Job 62: the dashboard's Manual tile opens the documents, a file (no MIME type) and a sub-folder; back from the sub-folder returns to the module and its title. */
    @Test
    public void manualsBrowseSubfolderAndBack() throws Exception {
        ManualActivity manuals = fromDashboard();
        row(shown(manuals, 2), "Catalogue");
        row(shown(manuals, 2), "forms").findViewById(R.id.cardview).performClick();
        row(shown(manuals, 1), "Order form");
        assertEquals("forms", manuals.getSupportActionBar().getTitle());

        manuals.onBackPressed();
        row(shown(manuals, 2), "Catalogue");
        assertEquals("Documents", manuals.getSupportActionBar().getTitle());
        assertFalse(manuals.isFinishing());
        manuals.onBackPressed();
        SignedIn.waitUntil(manuals::isFinishing);
        assertTrue(manuals.isFinishing());
    }

    /** The files header stays over the first file when the list binds its rows again (as after a download). */
    @Test
    public void manualsFilesHeaderStaysOnRebind() throws Exception {
        withFileModules();
        ManualActivity manuals = openModule("manual");
        shown(manuals, 2).getAdapter().notifyDataSetChanged();
        row(shown(manuals, 2), "Files");
    }

    /** Job 62: a downloaded document lands in the app's storage and its notification opens it through the app's FileProvider. */
    @Test
    public void manualDownloadOpensThroughProvider() throws Exception {
        FPApplication app = withFileModules();
        ManualActivity manuals = openModule("manual");
        View downloadButton = row(shown(manuals, 2), "Catalogue").findViewById(R.id.download);
        assertEquals("the module lets its files be downloaded", View.VISIBLE, downloadButton.getVisibility());
        downloadButton.performClick();
        Intent download = shadowOf(app).getNextStartedService();
        while (download != null && !DownloadCatalogues.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertEquals(DownloadCatalogues.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadCatalogues.class, download).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SignedIn.waitUntil(() -> opening(manager) != null);
        Intent view = opening(manager);
        assertEquals("com.feetport.bsnl.sfas.salesport.provider", view.getData().getAuthority());
        java.io.File file = new java.io.File(download.getStringExtra("path"), download.getStringExtra("file_name"));
        assertEquals("Tea 250g, box of 24\nCoffee 200g, box of 12\n", new String(java.nio.file.Files.readAllBytes(file.toPath())));
    }

    /** Job 62: a second download asked for before the first ends: each download reports its own end. */
    @Test
    public void twoDownloadsEachReportTheirEnd() throws Exception {
        FPApplication app = withFileModules();
        ManualActivity manuals = openModule("manual");
        row(shown(manuals, 2), "Catalogue").findViewById(R.id.download).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        while (download != null && !DownloadCatalogues.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        java.util.List<String> first = new java.util.ArrayList<>(), second = new java.util.ArrayList<>();
        Intent one = new Intent(download).putExtra("receiver", ends(first));
        Intent two = new Intent(download).putExtra("file_name", "copy.txt").putExtra("receiver", ends(second));
        try {
            DownloadCatalogues service = Robolectric.buildService(DownloadCatalogues.class, one).create().get();
            service.onStartCommand(one, 0, 1);
            service.onStartCommand(two, 0, 2);
            SignedIn.waitUntil(() -> !first.isEmpty() && !second.isEmpty());
            assertEquals(java.util.List.of("Complete"), first);
            assertEquals(java.util.List.of("Complete"), second);
        } finally {
            // FileProvider caches this test's data dir as its root; the next test has its own.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        }
    }

    /** A receiver that keeps the status of each end (code 200) a download reports. */
    static android.os.ResultReceiver ends(java.util.List<String> statuses) {
        return new android.os.ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, android.os.Bundle data) {
                if (code == 200) statuses.add(data.getString("status"));
            }
        };
    }

    /** Job 62: a file long-pressed in the grid and downloaded from the menu is handed to the download service. */
    @Test
    public void manualSelectedFilesDownloadFromMenu() throws Exception {
        FPApplication app = withFileModules();
        ManualActivity manuals = openModule("manual");
        shown(manuals, 2);
        shadowOf(manuals).clickMenuItem(R.id.view_grid);
        assertTrue(row(shown(manuals, 2), "Catalogue").findViewById(R.id.cardview).performLongClick());
        row(shown(manuals, 2), "Catalogue").findViewById(R.id.layout_selection).performClick();
        shadowOf(manuals).clickMenuItem(R.id.download);
        Intent download = shadowOf(app).getNextStartedService();
        while (download != null && !DownloadCatalogues.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the menu's download starts the download service", download);
        assertEquals("Catalogue", download.getStringExtra("file_name"));
    }

    /** The intent of the first notification that opens a file. */
    static Intent opening(NotificationManager manager) {
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentIntent != null && shadowOf(n.contentIntent).getSavedIntent().getData() != null) {
                return shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        return null;
    }

    /** Job 62: the Links tab lists the links of its module's folder. */
    @Test
    public void linksTabListsModuleLinks() throws Exception {
        withFileModules();
        ManualActivity links = openModule("manual");
        ((BottomNavigationBar) links.findViewById(R.id.bottom_navigation)).selectTab(1);
        SignedIn.idle();
        View link = row(shown(links, 1), "Training videos");
        assertEquals("Links", links.getSupportActionBar().getTitle());
        // A tap on the link opens its page
        assertTrue(link.findViewById(R.id.cardview).performClick());
        Intent page = SignedIn.nextStarted(links);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.youtube.com/", page.getStringExtra(AppConstants.INSTANCE.getKeyUrl()));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://www.youtube.com/", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Job 62: when the server refuses the Links tab's request (the session ended), the user is told so. */
    @Test
    public void linksTabShowsRefusal() throws Exception {
        withFileModules();
        ManualActivity links = openModule("manual");
        shown(links, 2);
        server.BackendServer.company().addProperty("api_key", "renewed");
        ((BottomNavigationBar) links.findViewById(R.id.bottom_navigation)).selectTab(1);
        java.util.function.BooleanSupplier told = () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && OnScreenText.has(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Session expired, please sign in again");
        SignedIn.waitUntil(told);
        assertTrue("the refusal is shown", told.getAsBoolean());
    }

    /** Job 64: a calling app's file_manager request opens the picker on that module's documents. */
    @Test
    public void callingAppPicksFromModule() throws Exception {
        FPApplication app = withFileModules();
        String request = "{\"type\": \"file_manager\", \"user\": {\"id\": \"" + app.getDataManager().getUserId()
                + "\"}, \"data\": {\"param\": \"manual\", \"type\": \"docs\", \"screen\": \"\"}}";
        IntentFilterActivity caller = Robolectric.buildActivity(IntentFilterActivity.class,
                new Intent(app, IntentFilterActivity.class).putExtra("data", request)).setup().get();
        Intent picker = SignedIn.nextStarted(caller);
        assertNotNull(picker);
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());

        FilePickerActivity files = Robolectric.buildActivity(FilePickerActivity.class, picker).setup().get();
        row(shown(files, 2), "Catalogue");
    }

    /** Job 64: a calling app's request for the videos screen opens the picker on that module's videos. */
    @Test
    public void callingAppPicksFromVideos() throws Exception {
        FPApplication app = SignedIn.signIn();
        com.google.gson.JsonObject videos = server.BackendServer.table("file_modules").get(0).getAsJsonObject().deepCopy();
        videos.addProperty("auto_id", "3");
        videos.addProperty("type", "videos");
        server.BackendServer.table("file_modules").add(videos);
        server.BackendServer.table("files").get(0).getAsJsonObject().addProperty("Key", "v2/bsnl/fm/manual/videos/intro.mp4");
        saveFileModules(app);
        String request = "{\"type\": \"file_manager\", \"user\": {\"id\": \"" + app.getDataManager().getUserId()
                + "\"}, \"data\": {\"param\": \"manual\", \"type\": \"videos\", \"screen\": \"videos\"}}";
        IntentFilterActivity caller = Robolectric.buildActivity(IntentFilterActivity.class,
                new Intent(app, IntentFilterActivity.class).putExtra("data", request)).setup().get();
        FilePickerActivity files = Robolectric.buildActivity(FilePickerActivity.class, SignedIn.nextStarted(caller)).setup().get();
        row(shown(files, 1), "Price list");
    }

    /** Whether a shown TextView under the row holds the text. */
    static final class OnScreenText {
        static boolean has(View v, String text) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            return false;
        }
    }
}
