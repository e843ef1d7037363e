package competent.groove.feetport.ui.Quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.controller.QuizAnswersLoader;
import competent.groove.feetport.ui.Quiz.controller.QuizAnswersPresneter;
import competent.groove.feetport.ui.Quiz.model.QuizAnswersModel;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The answers of an attempted quiz: per question the user's answer and the right one, with the
 * number answered and the marks. Extras: the quiz id under AppConstants.getQuizIdKey() and its
 * title under param1Key.
 */
public class QuizAnswersActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<List<? extends QuizAnswersModel>> {

    @Inject
    public QuizAnswersPresneter mPresenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    private String quizId;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_answers);
        activityComponent().inject(this);
        quizId = getIntent().getStringExtra(AppConstants.INSTANCE.getQuizIdKey());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("" + getIntent().getStringExtra(AppConstants.param1Key));
        }
        try {
            getModifyThemeColour().applyToolbarColors(this, toolbar);
            toolbar.getNavigationIcon().setColorFilter(getModifyThemeColour().iconColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLoading();
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public Loader<List<? extends QuizAnswersModel>> onCreateLoader(int id, Bundle args) {
        QuizAnswersLoader loader = new QuizAnswersLoader(this, mPresenter, "" + quizId, prefsDataManager);
        loader.forceLoad();
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<? extends QuizAnswersModel>> loader, List<? extends QuizAnswersModel> data) {
        hideLoading();
        List<QuizAnswersModel> answers = new ArrayList<>(data);
        if (!answers.isEmpty()) {
            QuizAnswersModel first = answers.get(0);
            ((TextView) findViewById(R.id.text_summary)).setText("Answered " + first.getAttemptedCount() + " of "
                    + first.getTotalQuestions() + " questions  (+" + first.getCorrectAnswerMarks() + " right, -"
                    + first.getWrongAnswerMarks() + " wrong)");
        } else {
            showError(R.string.error_no_content);
        }
        recyclerView.setAdapter(new AnswersAdapter(answers));
    }

    @Override
    public void onLoaderReset(Loader<List<? extends QuizAnswersModel>> loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One row per question; a wrong or missing answer shows in red, a right one in green. */
    private static final class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.Holder> {
        private final List<QuizAnswersModel> answers;

        AnswersAdapter(List<QuizAnswersModel> answers) {
            this.answers = answers;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_quiz_answer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            QuizAnswersModel answer = answers.get(position);
            holder.question.setText((position + 1) + ". " + answer.getQuestion());
            boolean attempted = answer.getAttemptedAnswerId() != null && !answer.getAttemptedAnswerId().isEmpty();
            boolean right = attempted && answer.getAttemptedAnswerId().equalsIgnoreCase(answer.getCorrectAnswerId());
            holder.yourAnswer.setText("Your answer: " + (attempted ? answer.getAttemptedAnswer() : "not answered"));
            holder.yourAnswer.setTextColor(right ? Color.rgb(0, 128, 0) : Color.RED);
            holder.correctAnswer.setText("Correct answer: " + answer.getCorrectAnswer());
        }

        @Override
        public int getItemCount() {
            return answers.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView question;
            final TextView yourAnswer;
            final TextView correctAnswer;

            Holder(View itemView) {
                super(itemView);
                question = itemView.findViewById(R.id.text_question);
                yourAnswer = itemView.findViewById(R.id.text_your_answer);
                correctAnswer = itemView.findViewById(R.id.text_correct_answer);
            }
        }
    }
}
