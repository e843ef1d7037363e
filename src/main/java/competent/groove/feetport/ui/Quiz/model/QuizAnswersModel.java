package competent.groove.feetport.ui.Quiz.model;

import org.json.JSONArray;

/**
 * One question of an attempted quiz with its options, the right answer and the user's answer.
 * The first row also carries the totals and marks of the attempt.
 */
public final class QuizAnswersModel {
    private String question = "";
    private JSONArray options;
    private String correctAnswer = "";
    private String correctAnswerId = "";
    private String attemptedAnswer = "";
    private String attemptedAnswerId = "";
    private String totalQuestions = "";
    private String attemptedCount = "";
    private long questionOpenTimestamp;
    private long answerAttemptTimestamp;
    private long timeEstimate;
    private double correctAnswerMarks;
    private double wrongAnswerMarks;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public JSONArray getOptions() {
        return options;
    }

    public void setOptions(JSONArray options) {
        this.options = options;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getCorrectAnswerId() {
        return correctAnswerId;
    }

    public void setCorrectAnswerId(String correctAnswerId) {
        this.correctAnswerId = correctAnswerId;
    }

    public String getAttemptedAnswer() {
        return attemptedAnswer;
    }

    public void setAttemptedAnswer(String attemptedAnswer) {
        this.attemptedAnswer = attemptedAnswer;
    }

    public String getAttemptedAnswerId() {
        return attemptedAnswerId;
    }

    public void setAttemptedAnswerId(String attemptedAnswerId) {
        this.attemptedAnswerId = attemptedAnswerId;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public String getAttemptedCount() {
        return attemptedCount;
    }

    public void setAttemptedCount(String attemptedCount) {
        this.attemptedCount = attemptedCount;
    }

    public long getQuestionOpenTimestamp() {
        return questionOpenTimestamp;
    }

    public void setQuestionOpenTimestamp(long questionOpenTimestamp) {
        this.questionOpenTimestamp = questionOpenTimestamp;
    }

    public long getAnswerAttemptTimestamp() {
        return answerAttemptTimestamp;
    }

    public void setAnswerAttemptTimestamp(long answerAttemptTimestamp) {
        this.answerAttemptTimestamp = answerAttemptTimestamp;
    }

    public long getTimeEstimate() {
        return timeEstimate;
    }

    public void setTimeEstimate(long timeEstimate) {
        this.timeEstimate = timeEstimate;
    }

    public double getCorrectAnswerMarks() {
        return correctAnswerMarks;
    }

    public void setCorrectAnswerMarks(double correctAnswerMarks) {
        this.correctAnswerMarks = correctAnswerMarks;
    }

    public double getWrongAnswerMarks() {
        return wrongAnswerMarks;
    }

    public void setWrongAnswerMarks(double wrongAnswerMarks) {
        this.wrongAnswerMarks = wrongAnswerMarks;
    }

}
