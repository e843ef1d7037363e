/*
 * Builds one review row per question of an assigned quiz, off the main thread. Each row pairs the
 * question's options and correct answer with the user's recorded answer and timing. The presenter
 * supplies the quiz and the per-question analytics, looked up by quiz id and question id joined by
 * an underscore, the same key QuizQuestionPresenter.saveAnswer writes. Summary figures (total,
 * attempted count, marks) go only onto the first row. Failures inside a step are printed and
 * skipped, so the loader returns whatever rows were built, possibly an empty list.
 */
package competent.groove.feetport.ui.Quiz.controller;

import android.content.Context;

import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.QuizAnalytics;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.Quiz.model.QuizAnswersModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class QuizAnswersLoader extends androidx.loader.content.AsyncTaskLoader<List<? extends QuizAnswersModel>> {
    private QuizAnswersPresneter quizAnswersPresenter;
    private String quizId;

    /**
     * The PrefsDataManager argument is not kept; only the presenter and the quiz id are stored for
     * the background load.
     */
    public QuizAnswersLoader(Context context, QuizAnswersPresneter quizAnswersPresneter, String quiz_id,
                             PrefsDataManager prefsDataManager) {
        super(context);
        this.quizAnswersPresenter = quizAnswersPresneter;
        this.quizId = quiz_id;
    }

    @Override
    public List<QuizAnswersModel> loadInBackground() {
        List<QuizAnswersModel> quizAnswersModelList = new ArrayList<>();
        try {

            // If the quiz comes back null, the first getQuestions call throws, the outer catch
            // prints it, and an empty list is returned.
            AssignedQuiz assignedQuiz = quizAnswersPresenter.getQuizById(quizId);

            timber.log.Timber.d("answer_id quiz_id " + quizId);

            timber.log.Timber.d("answer_id quizAnswersDataList " + quizAnswersPresenter.getQuizAnswers(quizId));
            Map<String, QuizAnalytics> quesAnswerMap = new HashMap<>();
            timber.log.Timber.d("answer_id quesAnswerMap " + quesAnswerMap);

            int total_pass_mark = 0;
            int QuestionAttemptedCount = 0;
            // Each question index yields exactly one row, in the quiz's question order, even when
            // no analytics record exists for it.
            for (int i = 0; i <= assignedQuiz.getQuestions().size() - 1; i++) {
                QuizAnswersModel quizAnswersModel = new QuizAnswersModel();
                quizAnswersModel.setQuestion(assignedQuiz.getQuestions().get(i).getQuestion());
                JSONArray jsonArray = new JSONArray();

                // Key example: quiz 7 and question 3 give "7_3", matching the key saveAnswer
                // builds.
                String quiz_qus_id = String.valueOf(assignedQuiz.getQuestions().get(i).getQuiz_id()) + "_" + assignedQuiz.getQuestions().get(i).getQues_id();

                timber.log.Timber.d("answer_id quiz_qus_id " + quiz_qus_id);

                // Starts empty so that a failed analytics lookup leaves the question uncounted
                // below and unmatched against the options.
                String userAttemptedAnswerId = "";
                try {
                    QuizAnalytics quizAnalytics1 = quizAnswersPresenter.getQuizAnalytics(quiz_qus_id);
                    userAttemptedAnswerId = quizAnalytics1.getAnswer_id();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                timber.log.Timber.d("answer_id getQues_id " + assignedQuiz.getQuestions().get(i).getQues_id());
                timber.log.Timber.d("answer_id  " + userAttemptedAnswerId);

                try {
                    // A question counts as attempted only when an answer id was recorded and it is
                    // not "-1" (compared ignoring case). A null id throws here and is skipped
                    // without counting.
                    if (!userAttemptedAnswerId.isEmpty() && !kotlin.text.StringsKt.equals(userAttemptedAnswerId, "-1", true)) {
                        QuestionAttemptedCount++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // This is reassigned on every question with the same quiz-level value, which
                    // later becomes the first row's total.
                    total_pass_mark = assignedQuiz.getNo_of_questions();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Collects every option text, in order, into the options array. It marks as
                // correct the option whose auto id equals the question's answer key, compared as
                // text ignoring case; if several match, the last one wins.
                for (int j = 0; j <= assignedQuiz.getQuestions().get(i).getAnswers().size() - 1; j++) {
                    jsonArray.put(assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAnswer());
                    if (kotlin.text.StringsKt.equals(assignedQuiz.getQuestions().get(i).getAnswer_key(), assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAuto_id() + "", true)) {
                        quizAnswersModel.setCorrectAnswer(assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAnswer());
                        quizAnswersModel.setCorrectAnswerId(assignedQuiz.getQuestions().get(i).getAnswer_key());
                    }

                    timber.log.Timber.d("answer_id  " + userAttemptedAnswerId);
                    timber.log.Timber.d("answer_id  getAuto_id " + assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAuto_id());

                    try {
                        // The user's choice is matched the same way, by auto id as text. An id
                        // that matches no option leaves the attempted fields unset.
                        if (!userAttemptedAnswerId.isEmpty()) {
                            if (kotlin.text.StringsKt.equals(userAttemptedAnswerId, assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAuto_id() + "", true)) {
                                timber.log.Timber.d("answer_id  setAttempted_answer_id iff " + userAttemptedAnswerId);
                                timber.log.Timber.d("answer_id  setAttempted_answer_value iff " + assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAnswer());
                                quizAnswersModel.setAttemptedAnswerId(userAttemptedAnswerId);
                                quizAnswersModel.setAttemptedAnswer(assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAnswer());

                            } else {
                                timber.log.Timber.d("answer_id  setAttempted_answer_value else " + assignedQuiz.getQuestions().get(i).getAnswers().get(j).getAnswer());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                quizAnswersModel.setOptions(jsonArray);
                // Every row first gets the question count from the list size; the first row's
                // value is replaced after the loop.
                quizAnswersModel.setTotalQuestions(assignedQuiz.getQuestions().size() + "");

                try {
                    String quiz_qus_id2 = String.valueOf(assignedQuiz.getQuestions().get(i).getQuiz_id()) + "_" + assignedQuiz.getQuestions().get(i).getQues_id();
                    // Reads the same analytics record again for the timestamps. If it is missing,
                    // the exception skips the timing fields and the row is still added.
                    QuizAnalytics quizAnalytics = quizAnswersPresenter.getQuizAnalytics(quiz_qus_id2);
                    quizAnswersModel.setQuestionOpenTimestamp(quizAnalytics.getQuestion_open_timestamp());
                    quizAnswersModel.setAnswerAttemptTimestamp(quizAnalytics.getAnswer_attempt_timestamp());

                    // time spent on the question, in milliseconds
                    long time_estimate1 = quizAnswersModel.getAnswerAttemptTimestamp() * 1000;
                    long time_estimate2 = quizAnswersModel.getQuestionOpenTimestamp() * 1000;
                    // Example: opened at 100 and answered at 130 gives 130000 - 100000 = 30000.
                    long time_estimate3 = time_estimate1 - time_estimate2;

                    try {
                        timber.log.Timber.d("quizAnswersModel time_estimate " + time_estimate3);
                        quizAnswersModel.setTimeEstimate(time_estimate3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                quizAnswersModelList.add(quizAnswersModel);

            }
            try {
                // Overwrites the first row's total with the quiz's declared question count and
                // adds the summary values. With no rows, get(0) throws and is printed, leaving the
                // list empty.
                quizAnswersModelList.get(0).setTotalQuestions(total_pass_mark + "");
                quizAnswersModelList.get(0).setAttemptedCount(QuestionAttemptedCount + "");
                quizAnswersModelList.get(0).setCorrectAnswerMarks(assignedQuiz.getCorrect_answer_marks());
                quizAnswersModelList.get(0).setWrongAnswerMarks(assignedQuiz.getWrong_answer_marks());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return quizAnswersModelList;
    }
}
