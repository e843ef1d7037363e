/*
 * Holder for a completed quiz's fields, with quiz_header preset to "One Time Quiz"; the class
 * declares only private fields and no methods.
 */
package competent.groove.feetport.ui.Quiz.model;

import java.util.Date;

public final class QuizCompletedListModel {
    private String quiz_id;
    private String quiz_date;
    private String quiz_name;
    private String quiz_questions;
    private String quiz_participants;
    private String quiz_type;
    private String quiz_status;
    private String quiz_header ="One Time Quiz";
    private Date start_date;
    private Date end_date;
    private boolean isIs_pending;


}
