package competent.groove.feetport.ui.Quiz.model;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * The question of a quiz due now, with its options and the quiz's rules, as QuizQuestionLoader
 * builds it. When every question is answered, quesId holds the count answered and no question is
 * set. The question screen reads some values under other names (attempted, resultMode, attempts,
 * questionOptionsList, isSkipAllowed, showCounts, quizType, resultDate, questionLimit).
 */
public final class QuizQusModel {
    private String quizId = "";
    private String quesId = "";
    private String question = "";
    private String answerKey = "";
    private JSONArray answersArray = new JSONArray();
    private HashMap<String, String> answerMap = new HashMap<>();
    private String showCorrectAns = "";
    private int noOfQuestions;
    private String noOfAttempts = "";
    private boolean allowChangingAns;
    private boolean allowSkippingQues;
    private String type = "";
    private String showNoOfQues = "";
    private String endDate = "";
    private String frequency = "";
    private int forFreqQuesLimit;

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getQuesId() {
        return quesId;
    }

    /** The number of questions answered once the quiz is done, else the current question's id. */
    public String getAttempted() {
        return quesId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public String getAnswerKey() {
        return answerKey;
    }

    /** The options, each a JSON object, in the order they are shown. */
    public void setAnswersArray(JSONArray answersArray) {
        this.answersArray = answersArray;
    }

    public JSONArray getQuestionOptionsList() {
        return answersArray;
    }

    /** Option id to option text. */
    public void setAnswerMap(HashMap<String, String> answerMap) {
        this.answerMap = answerMap;
    }

    public HashMap<String, String> getAnswerMap() {
        return answerMap;
    }

    /** When the answers are shown: "end_of_quiz", "after_quiz_completion" or at once. */
    public void setShowCorrectAns(String showCorrectAns) {
        this.showCorrectAns = showCorrectAns;
    }

    public String getResultMode() {
        return showCorrectAns;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    /** Attempts allowed per question: a number or "unlimited". */
    public void setNoOfAttempts(String noOfAttempts) {
        this.noOfAttempts = noOfAttempts;
    }

    public String getAttempts() {
        return noOfAttempts;
    }

    public void setAllowChangingAns(boolean allowChangingAns) {
        this.allowChangingAns = allowChangingAns;
    }

    public boolean getAllowChangingAns() {
        return allowChangingAns;
    }

    public void setAllowSkippingQues(boolean allowSkippingQues) {
        this.allowSkippingQues = allowSkippingQues;
    }

    public boolean isSkipAllowed() {
        return allowSkippingQues;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuizType() {
        return type;
    }

    /** "0" hides the question counter. */
    public void setShowNoOfQues(String showNoOfQues) {
        this.showNoOfQues = showNoOfQues;
    }

    public String getShowCounts() {
        return showNoOfQues;
    }

    /** The quiz's end date, the day its results are declared. */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getResultDate() {
        return endDate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFrequency() {
        return frequency;
    }

    /** Questions an ongoing quiz gives per period. */
    public void setForFreqQuesLimit(int forFreqQuesLimit) {
        this.forFreqQuesLimit = forFreqQuesLimit;
    }

    public int getQuestionLimit() {
        return forFreqQuesLimit;
    }

    /** The quiz's own id, which the question screen saves with each answer as its quiz_id. */
    public String getQuestionId() {
        return quizId;
    }
}
