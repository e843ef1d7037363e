/*
 * Mutable holder for one quiz list row, covering id, name, counts, type and status as text, start,
 * end and next dates, pdf, video and link flags, a progress value and a pending marker. Each
 * accessor reads or writes a single field with no checks or conversion. Strings and dates start as
 * null, flags as false and progress as 0. quiz_header starts as "One Time Quiz" and isPending as
 * an empty string.
 */
package competent.groove.feetport.ui.Quiz.model;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuizListModel {
    /**
     * Identifiers and counts such as questions and participants are held as text, not numbers.
     */
    private String quiz_id;
    private String quiz_date;
    private String quiz_name;
    private String quiz_questions;
    private String quiz_participants;
    private String quiz_type;
    private String quiz_status;
    /**
     * The setters store the caller's Date object itself rather than a copy, so later changes to
     * that Date also show up here.
     */
    private Date end_date;
    private String show_correct_ans;
    private String show_no_of_ques;
    private String for_freq_ques_limit;
    private String frequency;
    private Date start_date;
    private Date next_date;
    /**
     * These flags stay false until their setters run.
     */
    private boolean isIs_pdf;
    private boolean isIs_video;
    private boolean isIs_link;
    /**
     * Starts at 0; any int is accepted, since no range is enforced.
     */
    private int progress;
    private String quiz_header= "One Time Quiz";
    /**
     * Starts as an empty string rather than null, so getIsPending returns that until setIsPending
     * is called.
     */
    private String isPending="";

    public final void setQuizId(String quiz_id) {

        this.quiz_id = quiz_id;

    }
    public final void setQuizName(@Nullable String quiz_name) {

        this.quiz_name = quiz_name;

    }

    public final void setQuizParticipants(@Nullable String quiz_participants) {

        this.quiz_participants = quiz_participants;

    }
    public final void setQuizQuestions(@Nullable String quiz_questions) {

        this.quiz_questions = quiz_questions;

    }
    public final void setQuizStatus(@Nullable String quiz_status) {

        this.quiz_status = quiz_status;

    }
    public final void setQuizType(@Nullable String quiz_type) {
        this.quiz_type = quiz_type;

    }
    public final void setShowCorrectAns(@Nullable String show_correct_ans) {
        this.show_correct_ans = show_correct_ans;

    }
    public final void setShowNoOfQues(@Nullable String show_no_of_ques) {
        this.show_no_of_ques = show_no_of_ques;

    }
    public final void setStartDate(@Nullable Date start_date) {
        this.start_date = start_date;

    }
    /**
     * Returns the stored reference, which is null if setEndDate never ran or was given null.
     */
    @Nullable
    public final Date getEndDate() {

        return this.end_date;
    }
    @Nullable
    public final Date getNextDate() {

        return this.next_date;
    }

    public final int getProgress() {

        return this.progress;
    }
    @Nullable
    public final String getQuizDate() {

        return this.quiz_date;
    }
    @Nullable
    public final String getQuizId() {

        return this.quiz_id;
    }
    @Nullable
    public final String getQuizName() {

        return this.quiz_name;
    }
    @Nullable
    public final String getQuizParticipants() {

        return this.quiz_participants;
    }
    @Nullable
    public final String getQuizQuestions() {

        return this.quiz_questions;
    }

    @Nullable
    public final String getQuizStatus() {

        return this.quiz_status;
    }

    @Nullable
    public final String getQuizType() {

        return this.quiz_type;
    }

    @Nullable
    public final String getShowNoOfQues() {

        return this.show_no_of_ques;
    }

    @Nullable
    public final Date getStartDate() {

        return this.start_date;
    }
    /**
     * The boolean getters use the getIsIs_ form that matches the setIsIs_ setters further down.
     */
    public final boolean getIsIs_link() {

        return this.isIs_link;
    }
    public final boolean getIsIs_pdf() {

        return this.isIs_pdf;
    }
    public final boolean getIsIs_video() {

        return this.isIs_video;
    }

    public final String getIsPending() {

        return this.isPending;
    }

    public final void setEndDate(@Nullable Date end_date) {
        this.end_date = end_date;

    }

    public final void setForFreqQuesLimit(@Nullable String for_freq_ques_limit) {
        this.for_freq_ques_limit = for_freq_ques_limit;

    }
    public final void setFrequency(@Nullable String frequency) {
        this.frequency = frequency;

    }
    public final void setIsIs_link(boolean isIs_link) {
        this.isIs_link = isIs_link;

    }

    public final void setIsIs_pdf(boolean isIs_pdf) {
         this.isIs_pdf = isIs_pdf;

    }


    public final void setIsIs_video(boolean isIs_video) {
         this.isIs_video = isIs_video;

    }


    public final void setNextDate(@Nullable Date next_date) {
        this.next_date = next_date;

    }

    public final void setIsPending(@NotNull String isPending) {
        this.isPending = isPending;

    }


    /**
     * Stores any int as given, including negative values.
     */
    public final void setProgress(int progress) {
         this.progress = progress;

    }

    /**
     * quiz_date is text and is kept separate from the Date fields start_date, end_date and
     * next_date.
     */
    public final void setQuizDate(@Nullable String quiz_date) {
         this.quiz_date = quiz_date;

    }



}
