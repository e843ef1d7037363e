package com.feetport.bsnl.sfas.salesport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import competent.groove.feetport.SignedIn;
import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.utils.BaseUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host, as a person would: the launcher, Start, sign-in through the
 * tenant page, the first-run intro, then the dashboard and its setup sync. Prints each screen's texts and
 * saves a PNG of it under target/screens/. Run: mvn -B test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED " + failure + "\n" + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        device.AndroidKeyStore.install();
        if (System.getProperty(BaseUrls.SERVER_PROPERTY) == null) {
            System.out.println("stand-in backend: " + SignedIn.server());
        } else {
            System.setProperty("s3.endpoint", System.getProperty("s3.endpoint", System.getProperty(BaseUrls.SERVER_PROPERTY)));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SignedIn.idle();
        screen("splash", splash);
        splash.findViewById(R.id.start).performClick();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        screen("login", login);
        Intent next = SignedIn.signInOn(login);

        if (next.getComponent().getClassName().equals(IntroActivity.class.getName())) {
            // the person allows what the permission slides ask for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_CONTACTS);
            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
            screen("intro", intro);
            ViewGroup root = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
            ViewPager pager = (ViewPager) root.getChildAt(0);
            ViewGroup bar = (ViewGroup) root.getChildAt(1);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                bar.getChildAt(2).performClick();
                SignedIn.idle();
            }
            CheckBox terms = intro.findViewById(R.id.terms_checkbox);
            terms.performClick();
            bar.getChildAt(1).performClick();
            next = SignedIn.nextStarted(intro);
        }

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        TextView status = dashboard.findViewById(R.id.syncStatusText);
        SignedIn.waitUntil(() -> "Set Up Complete".contentEquals(status.getText()));
        // the person taps the setup panel's message, which slides the panel away from the home tabs
        dashboard.findViewById(R.id.collapseText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = dashboard.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        screen("dashboard", dashboard);
        System.out.println("dashboard tabs: " + texts(dashboard.findViewById(R.id.bottomNavigationBar), new ArrayList<>()));
    }

    /** Prints the screen's visible texts and saves its PNG. */
    private static void screen(String name, Activity activity) throws Exception {
        SignedIn.idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + " (" + png.getPath() + "): " + texts(root, new ArrayList<>()));
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
