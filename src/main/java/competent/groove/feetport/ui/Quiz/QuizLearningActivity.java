package competent.groove.feetport.ui.Quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.adapter.LearningDocsAdapter;
import competent.groove.feetport.ui.Quiz.controller.QuizLearningPresenter;
import competent.groove.feetport.ui.Quiz.model.QuizLearningModel;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.video.player.YouTubePlayerActivity;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What to study before a quiz: its documents, videos and links, each marked once studied long
 * enough. The quiz starts only when every one of them is done; the quiz then counts as read.
 * Opened from the quiz reminder notification. Extras: the quiz id under
 * AppConstants.scannerPackage and its name under param1Key.
 */
public class QuizLearningActivity extends BaseActivity {

    private static final int REQUEST_VIDEO = 201;

    @Inject
    public QuizLearningPresenter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    private String quizId;
    private String quizName;
    private LearningDocsAdapter adapter;
    private List<QuizLearningModel> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_learning);
        activityComponent().inject(this);
        quizId = getIntent().getStringExtra(AppConstants.scannerPackage);
        quizName = getIntent().getStringExtra(AppConstants.param1Key);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + quizName);
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LearningDocsAdapter(this, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.button_start_quiz).setOnClickListener(v -> startQuiz());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Viewers mark documents as studied, so the list is read again on every return.
        models = mPresenter.loadLearningModels("" + quizId);
        adapter.updateItems(getModifyThemeColour(), models, this::openDocument);
    }

    private void openDocument(int position) {
        QuizLearningModel model = models.get(position);
        Intent intent;
        if ("video".equalsIgnoreCase(model.getType())) {
            intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("video_id", model.getLink());
            intent.putExtra("quiz_id", model.getQuizId());
            intent.putExtra("name", model.getName());
            intent.putExtra("order", model.getOrder());
            intent.putExtra("time_spent", model.getTimeSpent());
            intent.putExtra("time_to_read", model.getTimeToRead());
            intent.putExtra("is_valid", model.isValid());
            startActivityForResult(intent, REQUEST_VIDEO);
            return;
        }
        if ("pdf".equalsIgnoreCase(model.getType())) {
            intent = new Intent(this, QuizPDFActivity.class);
            intent.putExtra(AppConstants.scannerPackage, model.getLink());
            intent.putExtra(AppConstants.param1Key, (int) model.getTimeToRead());
            intent.putExtra(AppConstants.printPackage, model.getSubType());
        } else {
            intent = new Intent(this, QuizWebViewActivity.class);
            intent.putExtra(AppConstants.scannerPackage, model.getLink());
            intent.putExtra(QuizWebViewActivity.KEY_TIME_TO_READ, model.getTimeToRead());
            intent.putExtra("quiz_id", model.getQuizId());
            intent.putExtra("order", model.getOrder());
        }
        intent.putExtra("name", model.getName());
        intent.putExtra("is_valid", model.isValid());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The player reports a video watched for its full reading time.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isValid", false)) {
            getMDataManager().updateQuizFlagBool(true, "" + quizId, data.getIntExtra("order", 0));
        }
    }

    private void startQuiz() {
        if (!mPresenter.allModelsValid(models)) {
            showError("Study every document before you start the quiz");
            return;
        }
        mPresenter.markAsRead("" + quizId);
        Intent intent = new Intent(this, QuizQuestionActivity.class);
        intent.putExtra(AppConstants.scannerPackage, quizId);
        intent.putExtra(AppConstants.param1Key, quizName);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
