package competent.groove.feetport.ui.Quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.QuizAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shown when the last question of a quiz is answered: how many questions were answered, and the
 * answers when the quiz allows them to be seen. The attempt is sent with the sync queue.
 * Extras: the quiz id under AppConstants.scannerPackage and its name under param1Key.
 */
public class QuizSubmissionActivity extends BaseActivity {

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_submission);
        activityComponent().inject(this);
        final String quizId = getIntent().getStringExtra(AppConstants.scannerPackage);
        final String quizName = getIntent().getStringExtra(AppConstants.param1Key);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("" + quizName);
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int answered = 0;
        ArrayList<QuizAnalytics> attempts = dataManager.getQuizAnalyticsList("" + quizId);
        if (attempts != null) {
            for (QuizAnalytics attempt : attempts) {
                if (attempt.getAnswer_id() != null && !"-1".equals(attempt.getAnswer_id())) {
                    answered++;
                }
            }
        }
        AssignedQuiz quiz = dataManager.getAssignedQuiz("" + quizId);
        int total = quiz == null ? (attempts == null ? 0 : attempts.size()) : quiz.getNo_of_questions();
        ((TextView) findViewById(R.id.text_summary)).setText("Answered " + answered + " of " + total + " questions");

        View answers = findViewById(R.id.button_answers);
        boolean showAnswers = quiz != null && "1".equals(quiz.getShow_correct_ans());
        answers.setVisibility(showAnswers ? View.VISIBLE : View.GONE);
        answers.setOnClickListener(v -> {
            Intent intent = new Intent(this, QuizAnswersActivity.class);
            intent.putExtra(AppConstants.INSTANCE.getQuizIdKey(), quizId);
            intent.putExtra(AppConstants.param1Key, quizName);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.button_done).setOnClickListener(v -> finish());

        // The queue sends the stored answers of the attempt.
        try {
            startService(new Intent(this, SyncQueueManagerService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
