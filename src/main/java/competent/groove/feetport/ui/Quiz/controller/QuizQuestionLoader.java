/*
 * Builds the view model for the quiz question the user is on, off the main thread, from stored
 * quiz data. When the saved question index is 0, it first asks the presenter for the quiz's
 * progress record. It creates a record if none exists or if the record is still at index 0, then
 * copies the record's index back into preferences so the quiz resumes where it stopped. The index
 * then picks one question from the assigned quiz, and that question's answers and settings are
 * copied into the model. Any exception is logged, and the model is still returned, possibly only
 * partly filled.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.data.db.model.QuizQuestions;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.model.QuizQusModel;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmList;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuizQuestionLoader extends AsyncTaskLoader<QuizQusModel> {
  private QuizQuestionPresenter presenter;


  private String quizId;
  private PrefsDataManager prefsManager;
  /**
   * Topic and level ids are used only when insertQuizMeta creates a new progress record.
   */
  private String topicId = "";
  private String levelId = "";

  public QuizQuestionLoader(Context context1, QuizQuestionPresenter quizQuestionPresenter,
                            String quiz_id, PrefsDataManager prefsDataManager,
                            String topic_id, String level_id) {
    super(context1);
    this.presenter = quizQuestionPresenter;
    this.quizId = quiz_id;
    this.prefsManager = prefsDataManager;
    this.topicId = topic_id;
    this.levelId = level_id;

  }

  @Override
  public QuizQusModel loadInBackground() {

    QuizQusModel quiz_question_model = new QuizQusModel();
    try {
      // Only a zero index triggers the lookup. A non-zero index already in preferences is used as
      // is, and the stored record is not read.
      if (prefsManager.getCurrentQuestionIndex() == 0) {
        QuizMetaAnalytics quizMetaAnalytics = presenter.getQuizMeta(quizId);
        timber.log.Timber.d("QuizMetaAnalytics getQuizMeta successfully  " + quizMetaAnalytics);
        if (quizMetaAnalytics == null) {
          //insert
          presenter.insertQuizMeta(quizId, topicId, levelId);
        } else {
          timber.log.Timber.d("QuizMetaAnalytics getQuizMeta getQ_index  " + quizMetaAnalytics.getQ_index());
          // A record still at index 0 is inserted again, and its index of 0 is then copied to
          // preferences unchanged.
          if (quizMetaAnalytics.getQ_index() == 0) {
            presenter.insertQuizMeta(quizId, topicId, levelId);
          }
          // This restores progress: a record at index 3 sets preferences to 3, so the question at
          // position 3 of the list is loaded below.
          prefsManager.setCurrentQuestionIndex(quizMetaAnalytics.getQ_index());
          timber.log.Timber.d("QuizMetaAnalytics getQuizMeta getQuizQuestionIndex  " + prefsManager.getCurrentQuestionIndex());

        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      AssignedQuiz quizModel = presenter.getQuiz(quizId);
      if (quizModel != null) {
        RealmList<QuizQuestions> questionsList = quizModel.getQuestions();
        timber.log.Timber.d("questionsList  " + questionsList.size());
        timber.log.Timber.d("questionsList  getQuizQuestionIndex  " + prefsManager.getCurrentQuestionIndex());
        // Reaching the count means every question was answered. For 5 questions, an index of 5
        // returns early with quesId set to the string "5" rather than a real question id, which
        // lets callers detect the end.
        if (questionsList.size() == prefsManager.getCurrentQuestionIndex()){
          quiz_question_model.setQuesId("" + prefsManager.getCurrentQuestionIndex());
          quiz_question_model.setShowCorrectAns(quizModel.getShow_correct_ans());
          quiz_question_model.setNoOfQuestions(quizModel.getNo_of_questions());
          return quiz_question_model;
        }

        // An index beyond the count throws here and is caught below, so the model comes back with
        // none of its fields set.
        QuizQuestions quizQuestions = questionsList.get(prefsManager.getCurrentQuestionIndex());
        quiz_question_model.setAnswerKey(quizQuestions.getAnswer_key());
        quiz_question_model.setQuestion(quizQuestions.getQuestion());
        quiz_question_model.setQuesId(quizQuestions.getQues_id());
        quiz_question_model.setQuizId(quizQuestions.getQuiz_id());
        quiz_question_model.setShowCorrectAns(quizModel.getShow_correct_ans());
        quiz_question_model.setNoOfQuestions(quizModel.getNo_of_questions());
        JSONArray jsonArray = new JSONArray();
        HashMap<String, String> hashMap = new HashMap<>();
        // Each answer goes into two places: a JSON array of auto_id and answer objects that keeps
        // list order, and a map keyed by the auto_id as text. A failure on one answer skips only
        // that answer, and only in the structure that failed.
        for (int i = 0, lastIndex = quizQuestions.getAnswers().size() - 1; i <= lastIndex; i++) {
          try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auto_id", quizQuestions.getAnswers().get(i).getAuto_id());
            jsonObject.put("answer", quizQuestions.getAnswers().get(i).getAnswer());
            jsonArray.put(jsonObject);
          } catch (JSONException e) {
            e.printStackTrace();
          } catch (NullPointerException e) {
            e.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            hashMap.put("" + quizQuestions.getAnswers().get(i).getAuto_id(), quizQuestions.getAnswers().get(i).getAnswer());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        quiz_question_model.setAnswersArray(jsonArray);
        quiz_question_model.setAnswerMap(hashMap);
        quiz_question_model.setNoOfAttempts(quizModel.getNo_of_attempts());
        // Stored flags are integers: 0 means false and any other value means true.
        if (quizModel.getAllow_changing_ans() == 0) {
          quiz_question_model.setAllowChangingAns(false);
        } else {
          quiz_question_model.setAllowChangingAns(true);
        }
        if (quizModel.getAllow_skipping_ques() == 0) {
          quiz_question_model.setAllowSkippingQues(false);
        } else {
          quiz_question_model.setAllowSkippingQues(true);
        }
        quiz_question_model.setType(quizModel.getType());
        quiz_question_model.setShowNoOfQues(quizModel.getShow_no_of_ques());
        try {
          Date end_date = quizModel.getEnd_date();
          quiz_question_model.setEndDate("" + DateUtils.INSTANCE.formatDayMonthYearShort(end_date));
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (kotlin.text.StringsKt.equals(quizModel.getType(), "ongoing", true)) {
          quiz_question_model.setFrequency(quizModel.getFrequency());
          String for_freq_ques_limit = quizModel.getFor_freq_ques_limit();
          // A limit that is not a number throws here and skips the rest of the method. Fields set
          // earlier stay in the returned model.
          quiz_question_model.setForFreqQuesLimit(Integer.parseInt(for_freq_ques_limit));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return quiz_question_model;

  }


}
