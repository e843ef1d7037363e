package competent.groove.feetport.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Set-up of the task jobs: a signed-in user whose assigned forms came down as the setup sync stores them. */
public final class TaskSetup {

    private TaskSetup() {
    }

    /** Signs in, then stores the server's assigned forms, workflows and state permissions as the setup chain (IntroSlidePresenter) does. */
    static FPApplication signedInWithForms() throws Exception {
        return withForms(SignedIn.signIn());
    }

    /** The same for a user already signed in, once the server's forms are as the test wants them. */
    static FPApplication withForms(FPApplication app) throws Exception {
        immediateSchedulers();
        ApplicationComponent component = app.getComponent();
        DataManager data = component.getDataManager();
        ApiService2 api = component.getNetworkService();
        ApiHeaders headers = component.getApiHeaders();
        data.saveFormsAndClear(api.getAssignedFormsMeta(headers.getUserHeaders(), "").toBlocking().first());
        JsonObject body = new JsonObject();
        body.addProperty("data", "{\"workflow\":[1]}");
        data.saveJsonData(api.getAssignedWorkflows(headers.getSignedHeaders(""), body).toBlocking().first().body());
        JSONObject roles = JsonUtils.INSTANCE.toJSONObject(api.getRole(headers.getUserHeaders()).toBlocking().first().body());
        data.insertUserRoles(roles.getJSONArray("data"));
        data.insertWfUserRoles(roles.getJSONArray("wf_permission"));
        return app;
    }

    /**
     * Job 31's path: the new-task screen opened as its callers open it, with the form, its territories
     * and its manual state (FormFilterData). With one of each to choose, the screen starts the task at
     * once; returns the form screen it starts.
     */
    public static Intent startNewTask(FPApplication app) throws Exception {
        DataManager data = app.getDataManager();
        FormsMetaData form = data.getFormsMetaByForm("101");
        FormFilterData choice = new FormFilterData();
        choice.setFormsMetaData(form);
        choice.setTerritories(new ArrayList<>(form.getOrg()));
        ArrayList<WorkFlow> manualStates = new ArrayList<>();
        for (WorkFlow state : data.getWorkFlows("1")) {
            if ("1".equals(state.getAuto_id())) {
                manualStates.add(state);
            }
        }
        choice.setWorkFlows(manualStates);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent open = SelectActivityTerritoryActivity.Companion.createIntent(app, Collections.singletonList(choice));
        SelectActivityTerritoryActivity screen = Robolectric.buildActivity(SelectActivityTerritoryActivity.class, open)
                .setup().get();
        return SignedIn.nextStarted(screen);
    }

    /** Test-only: the app's io and main-thread work runs in place, so each request has answered when the click returns. */
    static void immediateSchedulers() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
    }

    /** Lays the screen out again and returns the shown view whose text is the given one, or null. */
    public static View shown(Activity activity, String text) {
        SignedIn.idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    /** Clicks the view or the nearest row around it that takes clicks. */
    public static void click(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        SignedIn.idle();
    }

    /** The text of the view with the given id in the nearest row around the view that holds one. */
    static String besides(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void reset() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }
}
