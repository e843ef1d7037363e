package competent.groove.feetport.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.WeatherData;
import competent.groove.feetport.geocoder.DistanceMatrix;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.network.awsrequest.callback.UploadCallback;
import competent.groove.feetport.service.AuthenticatorService;
import competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver;
import competent.groove.feetport.smartlocation.alarmManager.LocationReceiver;
import competent.groove.feetport.smartlocation.service.LocationService;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.routeplan.ShortestRouteDistance;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BaseUrls;
import competent.groove.feetport.utils.accounts.AccountCleaner;
import competent.groove.feetport.weather.reciever.WeatherReceiver;
import competent.groove.feetport.weather.service.WeatherService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.xmlpull.v1.XmlPullParser;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import server.BackendServer;

/** Jobs 71-75: company storage uploads, background tracking, weather, route distances and the device account. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        SignedIn.stopServer();
    }

    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            SignedIn.idle();
        }
        return done.getAsBoolean();
    }

    private static byte[] served(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** The broadcast of the alarm the app set for the given receiver, as the alarm manager would send it. */
    private static void fireAlarm(Context app, Class<?> receiver) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            PendingIntent operation = alarm.operation;
            if (operation != null && receiver.getName().equals(shadowOf(operation).getSavedIntent().getComponent().getClassName())) {
                operation.send();
                SignedIn.idle();
                return;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    private static Intent nextService(Context app, Class<?> service) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service.getSimpleName() + " started", started);
        assertEquals(service.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void locationOn(Context app) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** The device reports a fix near Connaught Place, Delhi, to whoever listens. */
    private static void fixInDelhi(Context app) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6315);
        here.setLongitude(77.2167);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        SignedIn.idle();
    }

    /** Job 71: a file uploaded to MinIO, S3 or Azure Blob storage is stored on the server and served back at the URL the app keeps. */
    @Test
    public void uploadsAreStoredAndServedBackFromEachCompanyStorage() throws Exception {
        FPApplication app = SignedIn.signIn();
        File file = new File(app.getFilesDir(), "selfie.jpg");
        byte[] picture = "a selfie's bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), picture);
        ApplicationComponent component = app.getComponent();

        AtomicReference<String> minio = new AtomicReference<>();
        component.getMinioFileUploading().uploadFile("", file.getPath(), "101",
                (UploadCallback) (url, ok) -> minio.set(ok ? url : "failed"));
        assertTrue(minio.get(), minio.get().contains("/v2/11/101/") && minio.get().endsWith("/selfie.jpg"));
        assertArrayEquals(picture, served(minio.get()));

        // An S3 company names a real AWS region (the seed's "files" is the Azure container); the app has no setter for it.
        java.lang.reflect.Field region = Company.class.getDeclaredField("aws_region");
        region.setAccessible(true);
        region.set(app.getDataManager().getCompany(), "ap-south-1");
        AtomicReference<String> s3 = new AtomicReference<>();
        component.getAwsRequestApi().upload("1", "", file.getPath(), "101", (url, ok) -> s3.set(ok ? url : "failed"));
        assertTrue("S3 upload finished", await(() -> s3.get() != null));
        assertTrue(s3.get(), s3.get().contains("/v2/11/101/"));
        assertArrayEquals(picture, served(s3.get()));

        // An Azure company keeps its container in aws_region and its base64 account key in aws_identity_pool_id.
        region.set(app.getDataManager().getCompany(), "files");
        AtomicReference<String> azure = new AtomicReference<>();
        component.getAzureRequestApi().uploadFile("1", "", file.getPath(), "101", (url, ok) -> azure.set(ok ? url : "failed"));
        assertTrue("Azure upload finished", await(() -> azure.get() != null));
        assertTrue(azure.get(), azure.get().contains("/files/v2/11/101/"));
        assertArrayEquals(picture, served(azure.get()));
    }

    /**
     * Job 72: the daily alarm schedules tracking for the shift; the tracking alarm starts LocationService, which
     * records the fix with the battery level and hands it to the sync, which posts it to the server.
     */
    @Test
    public void trackingAlarmRecordsTheFixAndPostsItToTheServer() throws Exception {
        FPApplication app = SignedIn.signIn();
        locationOn(app);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        new LocationDailyReceiver().onReceive(app, new Intent(app, LocationDailyReceiver.class));
        shadowOf(app).clearStartedServices();

        fireAlarm(app, LocationReceiver.class);
        Robolectric.buildService(LocationService.class, nextService(app, LocationService.class)).create().startCommand(0, 1);
        assertTrue("a tracking row saved", await(() -> {
            fixInDelhi(app);
            return shadowOf(app).peekNextStartedService() != null;
        }));
        // Test-only: the sync's requests answer in place.
        RxJavaHooks.setOnIOScheduler(scheduler -> rx.schedulers.Schedulers.immediate());
        Robolectric.buildService(SyncQueueManagerService.class, nextService(app, SyncQueueManagerService.class))
                .create().startCommand(0, 1);

        assertTrue("tracking posted", await(() -> BackendServer.table("tracking").size() > 0));
        JsonObject posted = null;
        for (JsonElement row : BackendServer.table("tracking")) {
            posted = row.getAsJsonObject();
        }
        assertTrue(posted.toString(), posted.toString().contains("28.6315") && posted.toString().contains("77.2167"));
        assertTrue(posted.toString(), posted.toString().contains("\"90\""));
    }

    /** Job 73: the weather alarm set at sign-in starts WeatherService, which saves the weather at the user's location. */
    @Test
    public void weatherAlarmSavesTheWeatherAtTheUsersLocation() throws Exception {
        FPApplication app = SignedIn.signIn();
        locationOn(app);
        shadowOf(app).clearStartedServices();

        fireAlarm(app, WeatherReceiver.class);
        Robolectric.buildService(WeatherService.class, nextService(app, WeatherService.class)).create().startCommand(0, 1);
        assertTrue("weather saved", await(() -> {
            fixInDelhi(app);
            return !app.getDataManager().getWeatherList().isEmpty();
        }));

        WeatherData weather = app.getDataManager().getWeatherList().get(0);
        assertEquals("haze", weather.getDescription());
        assertEquals("291.2", weather.getTemperature());
    }

    /** Job 73: WeatherService stops itself once it has started the fetch, which goes on without it. */
    @Test
    public void weatherServiceStopsItselfAfterStartingTheFetch() throws Exception {
        FPApplication app = SignedIn.signIn();
        locationOn(app);
        shadowOf(app).clearStartedServices();

        fireAlarm(app, WeatherReceiver.class);
        WeatherService service = Robolectric.buildService(WeatherService.class, nextService(app, WeatherService.class)).create().startCommand(0, 1).get();
        assertTrue("the service stopped itself", shadowOf(service).isStoppedBySelf());
    }

    /** Job 73: the weather alarm set at sign-in wakes the device, so the weather comes at shift time on a sleeping phone too. */
    @Test
    public void weatherAlarmWakesTheDevice() throws Exception {
        FPApplication app = SignedIn.signIn();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && WeatherReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                assertEquals("a waking alarm", AlarmManager.RTC_WAKEUP, alarm.type);
                return;
            }
        }
        throw new AssertionError("no weather alarm");
    }

    /** Job 74: DistanceMatrix fetches a Distance Matrix URL and hands the first row's elements to its caller. */
    @Test
    public void distanceMatrixReportsTheRoadDistance() throws Exception {
        FPApplication app = SignedIn.signIn();
        AtomicReference<Bundle> reply = new AtomicReference<>();
        AtomicReference<Integer> code = new AtomicReference<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code.set(resultCode);
                reply.set(resultData);
            }
        };
        Intent intent = new Intent(app, DistanceMatrix.class)
                .putExtra(AppConstants.getUrlKey(), BaseUrls.of("https://maps.googleapis.com/maps/api/distancematrix/json"
                        + "?origins=28.6315,77.2167&destinations=Noida&key=demo"))
                .putExtra(AppConstants.RECEIVER_KEY, receiver);
        Robolectric.buildService(DistanceMatrix.class, intent).create().startCommand(0, 1);

        assertTrue("answered", await(() -> reply.get() != null));
        assertEquals(AppConstants.getSuccessCode(), (int) code.get());
        JSONArray elements = new JSONArray(reply.get().getString(AppConstants.getUrlKey()));
        assertEquals("OK", elements.getJSONObject(0).getString("status"));
        int meters = elements.getJSONObject(0).getJSONObject("distance").getInt("value");
        assertTrue("Connaught Place to Noida: " + meters, meters > 10000 && meters < 30000);
    }

    /** The Distance Matrix URL from Connaught Place, Delhi, to the given destination, on the stand-in. */
    private static final String FROM_DELHI = "https://maps.googleapis.com/maps/api/distancematrix/json?origins=28.6315,77.2167&key=demo&destinations=";

    /** A caller's receiver: each answer is kept as its result code, a space and the text under the key. */
    private static ResultReceiver answersInto(List<String> answers, String key) {
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answers.add(resultCode + " " + resultData.getString(key));
            }
        };
    }

    /** The road distance in metres of the one answer a caller got. */
    private static int meters(List<String> answers) throws Exception {
        assertEquals(answers.toString(), 1, answers.size());
        String answer = answers.get(0);
        return new JSONArray(answer.substring(answer.indexOf(' ') + 1)).getJSONObject(0).getJSONObject("distance").getInt("value");
    }

    /** Job 74: a second distance asked while the first is still being fetched reaches its own caller, and the first reaches its own. */
    @Test
    public void distanceMatrixAnswersEachStartWithItsOwnDistance() throws Exception {
        FPApplication app = SignedIn.signIn();
        List<String> toNoida = new CopyOnWriteArrayList<>();
        List<String> toHere = new CopyOnWriteArrayList<>();
        DistanceMatrix service = Robolectric.buildService(DistanceMatrix.class).create().get();
        service.onStartCommand(new Intent(app, DistanceMatrix.class).putExtra(AppConstants.getUrlKey(), BaseUrls.of(FROM_DELHI + "Noida"))
                .putExtra(AppConstants.RECEIVER_KEY, answersInto(toNoida, AppConstants.getUrlKey())), 0, 1);
        service.onStartCommand(new Intent(app, DistanceMatrix.class).putExtra(AppConstants.getUrlKey(), BaseUrls.of(FROM_DELHI + "28.6315,77.2167"))
                .putExtra(AppConstants.RECEIVER_KEY, answersInto(toHere, AppConstants.getUrlKey())), 0, 2);

        assertTrue("both answered", await(() -> !toNoida.isEmpty() && !toHere.isEmpty()));
        assertTrue("Connaught Place to Noida", meters(toNoida) > 10000);
        assertEquals("Connaught Place to itself", 0, meters(toHere));
    }

    /** Job 74: ShortestRouteDistance answers a route asked after its first route was answered. */
    @Test
    public void shortestRouteDistanceAnswersASecondStart() throws Exception {
        FPApplication app = SignedIn.signIn();
        List<String> first = new CopyOnWriteArrayList<>();
        List<String> second = new CopyOnWriteArrayList<>();
        ShortestRouteDistance service = Robolectric.buildService(ShortestRouteDistance.class).create().get();
        service.onStartCommand(new Intent(app, ShortestRouteDistance.class).putExtra(AppConstants.scannerPackage, BaseUrls.of(FROM_DELHI + "Noida"))
                .putExtra(AppConstants.param1Key, answersInto(first, AppConstants.scannerPackage)), 0, 1);
        assertTrue("first answered", await(() -> !first.isEmpty()));
        service.onStartCommand(new Intent(app, ShortestRouteDistance.class).putExtra(AppConstants.scannerPackage, BaseUrls.of(FROM_DELHI + "28.6315,77.2167"))
                .putExtra(AppConstants.param1Key, answersInto(second, AppConstants.scannerPackage)), 0, 2);

        assertTrue("second answered", await(() -> !second.isEmpty()));
        assertEquals("Connaught Place to itself", 0, meters(second));
    }

    /** Job 74: a route whose server cannot be reached is answered once, with the failure code. */
    @Test
    public void shortestRouteDistanceAnswersAFailedRouteOnce() throws Exception {
        FPApplication app = SignedIn.signIn();
        List<String> answers = new CopyOnWriteArrayList<>();
        ShortestRouteDistance service = Robolectric.buildService(ShortestRouteDistance.class).create().get();
        service.onStartCommand(new Intent(app, ShortestRouteDistance.class).putExtra(AppConstants.scannerPackage, "http://127.0.0.1:1/maps/api/distancematrix/json")
                .putExtra(AppConstants.param1Key, answersInto(answers, AppConstants.scannerPackage)), 0, 1);

        assertTrue("answered", await(() -> !answers.isEmpty()));
        Thread.sleep(200);
        assertEquals(List.of(AppConstants.code1 + " "), answers);
    }

    /** Job 75: the declared authenticator serves the account type the app clears at logout. */
    @Test
    public void deviceAccountTypeIsServedByTheAuthenticatorAndClearedAtLogout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle meta = app.getPackageManager().getServiceInfo(new ComponentName(app, AuthenticatorService.class),
                PackageManager.GET_META_DATA).metaData;
        XmlResourceParser xml = app.getResources().getXml(meta.getInt(AccountManager.AUTHENTICATOR_META_DATA_NAME));
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        assertEquals(AppConstants.KEY_ACCOUNT_TYPE, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));
        assertNotNull(Robolectric.buildService(AuthenticatorService.class).create().get()
                .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));

        AccountManager accounts = AccountManager.get(app);
        assertTrue(accounts.addAccountExplicitly(new Account("asha.rao", AppConstants.KEY_ACCOUNT_TYPE), null, null));
        AccountCleaner.INSTANCE.clearAccounts(app);
        SignedIn.idle();
        assertEquals(0, accounts.getAccountsByType(AppConstants.KEY_ACCOUNT_TYPE).length);
    }

    /** Issue 57: two S3 uploads started one after the other each report their own file to their own caller. */
    @Test
    public void twoS3UploadsEachReportTheirOwnFile() throws Exception {
        FPApplication app = SignedIn.signIn();
        File shelf = new File(app.getFilesDir(), "shelf.jpg");
        File receipt = new File(app.getFilesDir(), "receipt.jpg");
        Files.write(shelf.toPath(), "a shelf".getBytes(StandardCharsets.UTF_8));
        Files.write(receipt.toPath(), "a receipt".getBytes(StandardCharsets.UTF_8));
        java.lang.reflect.Field region = Company.class.getDeclaredField("aws_region");
        region.setAccessible(true);
        region.set(app.getDataManager().getCompany(), "ap-south-1");
        AtomicReference<String> first = new AtomicReference<>();
        AtomicReference<String> second = new AtomicReference<>();
        app.getComponent().getAwsRequestApi().upload("1", "", shelf.getPath(), "101", (url, ok) -> first.set(ok ? url : "failed"));
        app.getComponent().getAwsRequestApi().upload("1", "", receipt.getPath(), "101", (url, ok) -> second.set(ok ? url : "failed"));
        assertTrue("both uploads answered", await(() -> first.get() != null && second.get() != null));
        assertTrue(first.get(), first.get().endsWith("/shelf.jpg"));
        assertTrue(second.get(), second.get().endsWith("/receipt.jpg"));
    }

    /** Issue 57: restarted by the system with no intent, DistanceMatrix has nothing to fetch and stops itself. */
    @Test
    public void distanceMatrixRestartedWithoutAnIntentStopsItself() throws Exception {
        SignedIn.signIn();
        DistanceMatrix service = Robolectric.buildService(DistanceMatrix.class).create().get();
        service.onStartCommand(null, android.app.Service.START_FLAG_RETRY, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Job 72 in airplane mode: the tracking cycle records its fix once, with the location. */
    @Test
    public void trackingInAirplaneModeRecordsTheFixOnceWithItsLocation() throws Exception {
        FPApplication app = SignedIn.signIn();
        locationOn(app);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        new LocationDailyReceiver().onReceive(app, new Intent(app, LocationDailyReceiver.class));
        shadowOf(app).clearStartedServices();

        fireAlarm(app, LocationReceiver.class);
        Robolectric.buildService(LocationService.class, nextService(app, LocationService.class)).create().startCommand(0, 1);
        assertTrue("the fix recorded", await(() -> {
            fixInDelhi(app);
            return app.getDataManager().getLocationTrackingList().stream().anyMatch(row -> "28.6315".equals(row.getLatitude()));
        }));
        SignedIn.idle();
        assertEquals("one row for the cycle", 1, app.getDataManager().getLocationTrackingList().size());
    }
}
