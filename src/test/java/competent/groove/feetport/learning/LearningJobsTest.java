package competent.groove.feetport.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.SignedIn;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.home.HomeJobsTest;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts;
import competent.groove.feetport.injection.component.ApplicationComponent;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity;
import competent.groove.feetport.ui.claimManagment.PendingClaims;
import competent.groove.feetport.ui.claimManagment.SentClaims;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.homeBuilder.shortcuts.ShortcutLauncher;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Sections H and I: claims and learning, through the screens the dashboard opens. */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {

    /** Waits for background work and delayed steps (the clock moves on) until the list holds rows. */
    static RecyclerView rows(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return list;
    }

    static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    /** A signed-in user whose quiz topics came from the backend, as the setup sync stores them. */
    static FPApplication withTopics() throws Exception {
        return withTopicsSaved(SignedIn.signIn());
    }

    static FPApplication withTopicsSaved(FPApplication app) throws Exception {
        ApplicationComponent component = app.getComponent();
        app.getDataManager().saveTopics(component.getNetworkService()
                .getAssignedQuizTopics(component.getApiHeaders().getUserHeaders()).toBlocking().first());
        return app;
    }

    /** Job 58: the drawer's claim management opens on tabs whose Sent tab lists the trips the server holds for the user. */
    @Test
    public void sentTabListsSubmittedTrips() throws Exception {
        DashBoardActivity dash = HomeJobsTest.dashboard();
        ((NavigationView) dash.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.claim_management, 0);
        Intent open = HomeJobsTest.nextOwn(dash);
        assertEquals(ClaimManagementActivity.class.getName(), open.getComponent().getClassName());
        ClaimManagementActivity claims = Robolectric.buildActivity(ClaimManagementActivity.class, open).setup().get();
        SignedIn.idle();
        SentClaims sent = fragment(claims.getSupportFragmentManager().getFragments(), SentClaims.class);
        RecyclerView list = rows(sent.requireView().findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Job 58: with the cadres refreshed, the new trip offers a food claim; a food item saved on the claim form makes a pending trip; sent from the Pending tab, the queue delivers it to the server. */
    @Test
    public void claimSentFromPendingReachesServer() throws Exception {
        FPApplication app = SignedIn.signIn();
        // Settings' refresh brings the company's claim cadres (travel and food).
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(R.id.structure_refresh);
        SignedIn.waitUntil(() -> app.getDataManager().getCadreInfoList().size() == 2);
        ActivityController<NewClaimActivity> trip = Robolectric.buildActivity(NewClaimActivity.class,
                new Intent(app, NewClaimActivity.class).putExtra(AppConstants.INSTANCE.getFromScreenKey(), "pending")).setup();
        assertEquals("a food claim is offered", View.VISIBLE, trip.get().findViewById(R.id.fabFoodClaims).getVisibility());
        assertEquals("no stay cadre, no stay claim", View.GONE, trip.get().findViewById(R.id.fabStayClaims).getVisibility());
        trip.get().findViewById(R.id.fabFoodClaims).performClick();
        Intent form = shadowOf(trip.get()).getNextStartedActivity();
        assertEquals(ClaimFormActivity.class.getName(), form.getComponent().getClassName());
        ClaimFormActivity claim = Robolectric.buildActivity(ClaimFormActivity.class, form).setup().get();
        ((EditText) claim.findViewById(R.id.edit_value)).setText("250");
        ((EditText) claim.findViewById(R.id.edit_merchant)).setText("Cafe Coffee Day");
        assertEquals("the filled amount keeps its label", "Amount",
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) claim.findViewById(R.id.edit_value).getParent().getParent()).getHint()));
        assertTrue("a food claim has no mode or distance, nor their labels", !claim.findViewById(R.id.text_mode).isShown()
                && !((View) claim.findViewById(R.id.edit_distance).getParent().getParent()).isShown());
        claim.findViewById(R.id.text_from_date).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
        claim.findViewById(R.id.button_save).performClick();
        SignedIn.idle();
        trip.pause().resume();
        assertEquals("the saved claim replaces the empty state", View.GONE, trip.get().findViewById(R.id.emptyLayout).getVisibility());
        RecyclerView saved = rows(trip.get().findViewById(R.id.claimsRecyclerView));
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 2000);
        assertEquals("its row shows the merchant", "Cafe Coffee Day", ((TextView) saved.getChildAt(0).findViewById(R.id.merchantText)).getText().toString());
        trip.get().onBackPressed();
        String tripId = app.getPrefsDataManager().getTripId();

        ClaimManagementActivity claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        SignedIn.idle();
        PendingClaims pending = fragment(claims.getSupportFragmentManager().getFragments(), PendingClaims.class);
        RecyclerView list = rows(pending.requireView().findViewById(R.id.recyclerView));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView send = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.secondaryButton);
        assertEquals("the pending trip's send button says so", "Send", send.getText().toString());
        send.performClick();
        assertEquals(AppConstants.INSTANCE.getSubmitClaimKey(), app.getDataManager().getSyncQueueResults().get(0).getAction_name());

        SyncQueueManagerService.Companion.start(app, false);
        Robolectric.buildService(SyncQueueManagerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        JsonObject sent = null;
        for (int i = 0; i < 400 && sent == null; i++) {
            Thread.sleep(50);
            SignedIn.idle();
            for (JsonElement row : BackendServer.table("claims")) {
                sent = tripId.equals(row.getAsJsonObject().get("id").getAsString()) ? row.getAsJsonObject() : sent;
            }
        }
        assertNotNull("the server got the trip", sent);
        assertEquals("food", sent.getAsJsonArray("claims").get(0).getAsJsonObject().get("type").getAsString());
        SignedIn.idle();
        assertTrue("the trip is marked sent", app.getDataManager().getClaimTrips().stream().anyMatch(t -> tripId.equals(t.getId())));
    }

    /** Job 58: two trips, each sent from the Pending tab before a sync, both reach the server. */
    @Test
    public void twoTripsSentFromPendingBothReachServer() throws Exception {
        FPApplication app = SignedIn.signIn();
        shadowOf(Robolectric.buildActivity(SettingsActivity.class).setup().get()).clickMenuItem(R.id.structure_refresh);
        SignedIn.waitUntil(() -> app.getDataManager().getCadreInfoList().size() == 2);
        List<String> tripIds = new ArrayList<>();
        for (String merchant : List.of("Cafe Coffee Day", "Saravana Bhavan")) {
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ClaimManagementActivity management = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
            SignedIn.idle();
            management.findViewById(R.id.addFab).performClick();
            ActivityController<NewClaimActivity> trip = Robolectric.buildActivity(NewClaimActivity.class,
                    shadowOf(management).getNextStartedActivity()).setup();
            trip.get().findViewById(R.id.fabFoodClaims).performClick();
            ClaimFormActivity claim = Robolectric.buildActivity(ClaimFormActivity.class, shadowOf(trip.get()).getNextStartedActivity()).setup().get();
            ((EditText) claim.findViewById(R.id.edit_value)).setText("250");
            ((EditText) claim.findViewById(R.id.edit_merchant)).setText(merchant);
            claim.findViewById(R.id.text_from_date).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignedIn.idle();
            claim.findViewById(R.id.button_save).performClick();
            SignedIn.idle();
            trip.pause().resume();
            trip.get().onBackPressed();
            SignedIn.idle();
            tripIds.add(app.getPrefsDataManager().getTripId());
        }
        assertEquals("two trips", 2, new java.util.HashSet<>(tripIds).size());

        ClaimManagementActivity claims = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        SignedIn.idle();
        RecyclerView list = rows(fragment(claims.getSupportFragmentManager().getFragments(), PendingClaims.class).requireView().findViewById(R.id.recyclerView));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<View> sends = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sends.add(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.secondaryButton));
        }
        sends.forEach(View::performClick);
        assertEquals("both trips are queued", 2, app.getDataManager().getSyncQueueResults().size());

        SyncQueueManagerService.Companion.start(app, false);
        Robolectric.buildService(SyncQueueManagerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        java.util.Set<String> sent = new java.util.HashSet<>();
        for (int i = 0; i < 600 && !sent.containsAll(tripIds); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            BackendServer.table("claims").forEach(row -> sent.add(row.getAsJsonObject().get("id").getAsString()));
        }
        assertTrue("the server got both trips: " + sent, sent.containsAll(tripIds));
    }

    /** Job 59: a topic on the Topics tab is added through its summary dialog and is assigned on the server and locally. */
    @Test
    public void topicsTabAssignsTopicToMe() throws Exception {
        FPApplication app = withTopics();
        NewLearningActivity learning = Robolectric.buildActivity(NewLearningActivity.class).setup().get();
        ((BottomNavigationBar) learning.findViewById(R.id.bottom_navigation)).selectTab(1);
        SignedIn.idle();
        RecyclerView topics = rows(learning.findViewById(R.id.recyclerview));
        assertEquals(1, topics.getAdapter().getItemCount());
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        assertEquals("no see-all bar under a Topics row", View.GONE,
                topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.see_all).getVisibility());
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the topic's summary with Add topic", dialog);
        assertEquals("the topic's document count in words", "1 Docs", ((TextView) dialog.findViewById(R.id.docs)).getText().toString());
        assertTrue("no blank row for a topic without images", !dialog.findViewById(R.id.images).isShown());
        dialog.findViewById(R.id.button_add_topic).performClick();
        JsonObject topic = BackendServer.table("topics").get(0).getAsJsonObject();
        SignedIn.waitUntil(() -> "0".equals(app.getDataManager().getAssignedTopics().get(0).get_public()));
        assertEquals("assigned on the server", "0", topic.get("is_public").getAsString());
        assertEquals("11", topic.get("assigned_to").getAsString());
        assertEquals("assigned locally", "0", app.getDataManager().getAssignedTopics().get(0).get_public());
    }

    /** Job 59 gate: with the company's quiz module off, the learning shortcut shows the disabled notice instead. */
    @Test
    public void learningShortcutStaysClosedWhenQuizIsNotAllowed() throws Exception {
        FPApplication app = SignedIn.signIn();
        ApplicationComponent component = app.getComponent();
        DataManager dataManager = app.getDataManager();
        JsonObject me = component.getNetworkService().getMyProfile(component.getApiHeaders().getUserHeaders())
                .toBlocking().first().getAsJsonObject("data");
        me.getAsJsonObject("company_info").addProperty("is_quiz_allowed", "0");
        dataManager.saveUserDetails(me);
        ClaimManagementActivity screen = Robolectric.buildActivity(ClaimManagementActivity.class).setup().get();
        shadowOf(screen).getNextStartedActivity();
        ItemsShortcuts learning = new ItemsShortcuts();
        learning.setModule("learning");

        ShortcutLauncher.openShortcut(screen, learning, new ModulesConfigPresenter(app, dataManager, app.getPrefsDataManager()));

        assertNull("learning does not open", shadowOf(screen).getNextStartedActivity());
        assertNotNull("the module-disabled notice", ShadowDialog.getLatestDialog());
    }

    /** Job 60: a level's Docs tab lists the topic's document to study; its quiz from the server opens from the Quiz tab and shows its question with the answers to pick. */
    @Test
    public void levelQuizOpensItsQuestion() throws Exception {
        withTopics();
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity.class)
                .putExtra(AppConstants.INSTANCE.getTopicNameKey(), "Product basics")
                .putExtra(AppConstants.INSTANCE.getTopicIdKey(), "1")
                .putExtra(AppConstants.param1Key, new ArrayList<>(List.of("Level 1")));
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, topic).setup().get();
        DocumentJobsTest.row(DocumentJobsTest.shown(levels, 1), "Tea range sheet");
        RecyclerView quizzes = quizTab(levels);
        View row = null;
        for (int i = 0; i < quizzes.getChildCount() && row == null; i++) {
            row = quizzes.getChildAt(i).findViewById(R.id.layout_wrapper);
        }
        row.performClick();
        Intent quiz = SignedIn.nextStarted(levels);
        assertEquals(QuizQuestionActivity.class.getName(), quiz.getComponent().getClassName());

        QuizQuestionActivity question = Robolectric.buildActivity(QuizQuestionActivity.class, quiz).setup().get();
        List<String> options = new ArrayList<>();
        for (int i = 0; i < 400 && options.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            collectOptions(question.findViewById(R.id.layout_options_wrapper), options);
        }
        assertEquals("Which pack holds 250g?", ((TextView) question.findViewById(R.id.text_question)).getText().toString());
        assertEquals(List.of("Tea", "Coffee"), options);

        // A wrong pick first (the quiz allows three attempts), then the right one, which ends the quiz on its answers
        option(question, "Coffee").performClick();
        question.findViewById(R.id.btn_next).performClick();
        SignedIn.idle();
        question.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        option(question, "Tea").performClick();
        question.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent answers = SignedIn.nextStarted(question);
        assertEquals(QuizAnswersActivity.class.getName(), answers.getComponent().getClassName());
        QuizAnswersActivity shown = Robolectric.buildActivity(QuizAnswersActivity.class, answers).setup().get();
        RecyclerView answered = rows(shown.findViewById(R.id.recyclerview));
        answered.measure(0, 0);
        answered.layout(0, 0, 1000, 2000);
        assertEquals("the answer stored under its quiz", "Your answer: Tea", ((TextView) answered.getChildAt(0)
                .findViewById(R.id.text_your_answer)).getText().toString());

        // Back on the level's Quiz tab, the done quiz tells the day it was finished
        LevelsActivity again = Robolectric.buildActivity(LevelsActivity.class, topic).setup().get();
        RecyclerView levelQuizzes = quizTab(again);
        assertTrue(DocumentJobsTest.OnScreenText.has(DocumentJobsTest.row(levelQuizzes, "Tea range"), "UPDATED " + DateUtils.formatDate(new java.util.Date())));
    }

    /** Job 60: a quiz's study document read to its end (no reading time) is marked read on that document. */
    @Test
    public void quizDocumentReadIsMarkedOnItsDocument() throws Exception {
        FPApplication app = withTopics();
        java.io.File pdf = new java.io.File(app.getCacheDir(), "tea-notes.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n".getBytes());
        JsonObject doc = new JsonObject();
        doc.addProperty("quiz_id", "q-1");
        doc.addProperty("name", "Tea notes");
        doc.addProperty("type", "pdf");
        doc.addProperty("order", 2);
        BackendServer.table("quizzes").get(0).getAsJsonObject().getAsJsonArray("docs").add(doc);
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity.class)
                .putExtra(AppConstants.INSTANCE.getTopicNameKey(), "Product basics")
                .putExtra(AppConstants.INSTANCE.getTopicIdKey(), "1")
                .putExtra(AppConstants.param1Key, new ArrayList<>(List.of("Level 1")));
        quizTab(Robolectric.buildActivity(LevelsActivity.class, topic).setup().get());
        SignedIn.waitUntil(() -> app.getDataManager().getAssignedQuizDocs("q-1").size() == 1);

        // The quiz's document as the quiz screen opens it: its quiz, its place in the quiz, the file.
        Intent read = new Intent(app, competent.groove.feetport.ui.Quiz.QuizPDFActivity.class)
                .putExtra(AppConstants.scannerPackage, pdf.toURI().toString())
                .putExtra("quiz_id", "q-1").putExtra("order", 2).putExtra("name", "Tea notes");
        Robolectric.buildActivity(competent.groove.feetport.ui.Quiz.QuizPDFActivity.class, read).setup();
        SignedIn.waitUntil(() -> app.getDataManager().getAssignedQuizDocs("q-1").get(0).getIs_valid());
        assertTrue("the document is marked read", app.getDataManager().getAssignedQuizDocs("q-1").get(0).getIs_valid());
    }

    /** Job 60: for a company that keeps its files in blob storage, the link a level's document is opened with lets the viewer read it only. */
    @Test
    public void levelDocumentLinkOnlyReads() throws Exception {
        SignedIn.server();
        BackendServer.company().addProperty("fs_protocol", "azure-blob");
        withTopicsSaved(SignedIn.logIn());
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity.class)
                .putExtra(AppConstants.INSTANCE.getTopicNameKey(), "Product basics")
                .putExtra(AppConstants.INSTANCE.getTopicIdKey(), "1")
                .putExtra(AppConstants.param1Key, new ArrayList<>(List.of("Level 1")));
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, topic).setup().get();
        DocumentJobsTest.row(DocumentJobsTest.shown(levels, 1), "Tea range sheet").findViewById(R.id.cardview).performClick();
        Intent view = SignedIn.nextStarted(levels);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.demo.example/tea-range.txt", view.getData().buildUpon().clearQuery().build().toString());
        assertEquals("read only", "r", view.getData().getQueryParameter("sp"));
    }

    private static View option(QuizQuestionActivity question, String text) {
        ViewGroup wrapper = question.findViewById(R.id.layout_options_wrapper);
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            TextView button = wrapper.getChildAt(i).findViewById(R.id.btn_option);
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("no option " + text);
    }

    private static void collectOptions(View view, List<String> into) {
        if (view.getId() == R.id.btn_option) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOptions(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Job 61: after a quiz of five taken with four right answers, the dashboard's sync sends it and the leaderboard's
     * Result and Ranking tabs put the user first by the server's scores; See all opens the topic's levels on the
     * overview of the user's answers by complexity and rank.
     */
    @Test
    public void leaderboardRanksUsersByScore() throws Exception {
        FPApplication app = withTopics();
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), LevelsActivity.class)
                .putExtra(AppConstants.INSTANCE.getTopicNameKey(), "Product basics")
                .putExtra(AppConstants.INSTANCE.getTopicIdKey(), "1")
                .putExtra(AppConstants.param1Key, new ArrayList<>(List.of("Level 1")));
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, topic).setup().get();
        RecyclerView quizzes = quizTab(levels);
        DocumentJobsTest.row(quizzes, "Pack sizes").findViewById(R.id.layout_wrapper).performClick();
        QuizQuestionActivity question = Robolectric.buildActivity(QuizQuestionActivity.class, SignedIn.nextStarted(levels)).setup().get();
        for (String pick : List.of("Coffee", "Biscuits", "Green tea", "Coffee 500g", "Masala tea")) {
            for (int i = 0; i < 400 && !DocumentJobsTest.OnScreenText.has(question.findViewById(R.id.layout_options_wrapper), pick); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            option(question, pick).performClick();
            question.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // Back on the dashboard, whose sync sends the answers
        shadowOf(app).clearStartedServices();
        HomeJobsTest.dashboard(app);
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncQueueManagerService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(SyncQueueManagerService.class, sync).create().startCommand(0, 1);
        SignedIn.waitUntil(() -> BackendServer.table("quiz_attempts").size() == 2);

        NewLearningActivity learning = Robolectric.buildActivity(NewLearningActivity.class).setup().get();
        ((BottomNavigationBar) learning.findViewById(R.id.bottom_navigation)).selectTab(2);
        SignedIn.idle();
        LeaderBoardFragment board = fragment(learning.getSupportFragmentManager().getFragments(), LeaderBoardFragment.class);
        // The Result tab: a topic's row opens on its top three
        RecyclerView results = rows(fragment(board.getChildFragmentManager().getFragments(), ResultFragment.class)
                .requireView().findViewById(R.id.accodion_view));
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        results.getChildAt(0).performClick();
        SignedIn.idle();
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        assertEquals("Asha Rao", ((TextView) results.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        results.getChildAt(0).findViewById(R.id.see_all).performClick();
        Intent seeAll = SignedIn.nextStarted(learning);
        ((ViewPager) board.requireView().findViewById(R.id.viewpager)).setCurrentItem(1);
        SignedIn.idle();
        RankingFragment ranking = fragment(board.getChildFragmentManager().getFragments(), RankingFragment.class);
        RecyclerView list = rows(ranking.requireView().findViewById(R.id.recyclerview));
        assertEquals(BackendServer.table("users").size(), list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Asha Rao", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_title)).getText().toString());

        // See all: the topic's level as a tab over the Overview and Details bar, on the overview
        OverViewDetailsActivity details = Robolectric.buildActivity(OverViewDetailsActivity.class, seeAll).setup().get();
        SignedIn.waitUntil(() -> details.findViewById(R.id.medium_text_percentage) != null
                && ((TextView) details.findViewById(R.id.medium_text_percentage)).length() > 0);
        TabLayout tabs = details.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Level 1", tabs.getTabAt(0).getText().toString());
        assertTrue(HomeJobsTest.texts(details.findViewById(R.id.bottom_navigation), new ArrayList<>()).containsAll(List.of("Overview", "Details")));
        assertNotNull("the overview shows", details.findViewById(R.id.medium_text_percentage));
        assertEquals("one medium answer of two right", "50.00%", ((TextView) details.findViewById(R.id.medium_text_percentage)).getText().toString());
        assertEquals("100.00%", ((TextView) details.findViewById(R.id.high_text_percentage)).getText().toString());
        assertEquals("the medium bar draws its share", 50, ((android.widget.ProgressBar) details.findViewById(R.id.medium_progressbar)).getProgress());
        assertTrue(HomeJobsTest.texts(details.findViewById(R.id.frame_layout), new ArrayList<>()).containsAll(List.of("Easy", "Medium", "Hard")));
        assertEquals("You came 1st in the total group of 3 quiz participants. ", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
    }

    /** Job 59: the drawer's quiz item opens learning alone, and a tap on an assigned topic in My Topics opens its levels. */
    @Test
    public void drawerLearningOpensAssignedTopicLevels() throws Exception {
        DashBoardActivity dash = HomeJobsTest.dashboard();
        ((NavigationView) dash.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.quiz, 0);
        Intent next = HomeJobsTest.nextOwn(dash);
        assertEquals(NewLearningActivity.class.getName(), next.getComponent().getClassName());
        assertNull("nothing else opens", HomeJobsTest.nextOwn(dash));

        NewLearningActivity learning = Robolectric.buildActivity(NewLearningActivity.class, next).setup().get();
        SignedIn.idle();
        RecyclerView topics = rows(learning.findViewById(R.id.recyclerview));
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        View row = null;
        for (int i = 0; i < topics.getChildCount() && row == null; i++) {
            row = topics.getChildAt(i).findViewById(R.id.text_title) != null ? topics.getChildAt(i) : null;
        }
        assertNotNull("an assigned topic listed", row);
        // A finger on the topic's name: the touch goes to whatever holds that spot in the row.
        TextView title = row.findViewById(R.id.text_title);
        assertEquals("Product basics", title.getText().toString());
        float x = title.getWidth() / 2f, y = title.getHeight() / 2f;
        for (View v = title; v != row; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent levels = SignedIn.nextStarted(learning);
        assertEquals(LevelsActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals("1", levels.getStringExtra(AppConstants.INSTANCE.getTopicIdKey()));
    }

    /** The level's Quiz tab, its list laid out. */
    private static RecyclerView quizTab(LevelsActivity levels) throws InterruptedException {
        ((BottomNavigationBar) levels.findViewById(R.id.bottom_navigation)).selectTab(3);
        SignedIn.idle();
        RecyclerView quizzes = rows(levels.findViewById(R.id.recyclerview));
        quizzes.measure(0, 0);
        quizzes.layout(0, 0, 1000, 2000);
        return quizzes;
    }

    /** Job 61: a user ranked 22nd in a topic is told so on the overview that See all opens. */
    @Test
    public void overviewTellsRankWithItsOrdinal() throws Exception {
        withTopics();
        Intent seeAll = new Intent(RuntimeEnvironment.getApplication(), OverViewDetailsActivity.class)
                .putExtra(AppConstants.INSTANCE.getTopicKey(), "1")
                .putExtra(AppConstants.param1Key, "30")
                .putExtra(AppConstants.INSTANCE.getUserRankKey(), "22");
        OverViewDetailsActivity details = Robolectric.buildActivity(OverViewDetailsActivity.class, seeAll).setup().get();
        SignedIn.waitUntil(() -> details.findViewById(R.id.text_title) instanceof TextView
                && ((TextView) details.findViewById(R.id.text_title)).length() > 0);
        assertEquals("You came 22nd in the total group of 30 quiz participants. ", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
    }

    /** Job 61: the overview's bar shows its unselected Details tab in the dashboard's colour for unselected tabs. */
    @Test
    public void overviewBarShowsUnselectedTabAsTheDashboard() throws Exception {
        DashBoardActivity dash = HomeJobsTest.dashboard(withTopics());
        BottomNavigationBar home = dash.findViewById(R.id.bottomNavigationBar);
        List<String> tabs = HomeJobsTest.texts(home, new ArrayList<>());
        tabs.removeIf(String::isEmpty);
        TextView unselected = (TextView) HomeJobsTest.withText(home, tabs.get((home.getCurrentSelectedPosition() + 1) % tabs.size()));
        Intent seeAll = new Intent(RuntimeEnvironment.getApplication(), OverViewDetailsActivity.class)
                .putExtra(AppConstants.INSTANCE.getTopicKey(), "1")
                .putExtra(AppConstants.param1Key, "30")
                .putExtra(AppConstants.INSTANCE.getUserRankKey(), "22");
        OverViewDetailsActivity details = Robolectric.buildActivity(OverViewDetailsActivity.class, seeAll).setup().get();
        SignedIn.idle();
        assertEquals("Details, unselected, in the dashboard's colour for unselected tabs", Integer.toHexString(unselected.getCurrentTextColor()),
                Integer.toHexString(((TextView) HomeJobsTest.withText(details.findViewById(R.id.bottom_navigation), "Details")).getCurrentTextColor()));
    }

    /** Job 58: an amount typed from its decimal point keeps two decimals on the claim form. */
    @Test
    public void claimAmountFromDecimalPointKeepsTwoDecimals() throws Exception {
        FPApplication app = SignedIn.signIn();
        ClaimFormActivity claim = Robolectric.buildActivity(ClaimFormActivity.class,
                new Intent(app, ClaimFormActivity.class).putExtra(AppConstants.INSTANCE.getScannerPackage(), "food")).setup().get();
        EditText amount = claim.findViewById(R.id.edit_value);
        amount.setText(".125");
        assertEquals(".12", amount.getText().toString());
    }
}
