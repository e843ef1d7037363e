package competent.groove.feetport.data.db.model.analatics;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored Analatics. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names. Rows are keyed by uuid.
 */
public class Analatics extends RealmObject {

    private int status;
    private RealmList<AnalaticsDatum> data;
    @PrimaryKey
    private String uuid;
    private String message;
    private String fulldata;
    private String last_updated;
    private String assignedCollectionsTotal;
    private String assignedQuizzesTotal;
    private String analaticsDate;
    private String completedCollectionsTotal;
    private String completedQuizzesTotal;
    private String completedTasksTotal;
    private String newCollectionsTotal;
    private String quizPercentage;
    private String quizScoreTotal;

    public final RealmList<AnalaticsDatum> getData() {
        return data;
    }

    public final String getLast_updated() {
        return last_updated;
    }

    public final String getUuid() {
        return uuid;
    }

    public final String getAssignedCollectionsTotal() {
        return assignedCollectionsTotal;
    }

    public final String getAssignedQuizzesTotal() {
        return assignedQuizzesTotal;
    }

    public final String getAnalaticsDate() {
        return analaticsDate;
    }

    public final String getCompletedCollectionsTotal() {
        return completedCollectionsTotal;
    }

    public final String getCompletedQuizzesTotal() {
        return completedQuizzesTotal;
    }

    public final String getCompletedTasksTotal() {
        return completedTasksTotal;
    }

    public final String getNewCollectionsTotal() {
        return newCollectionsTotal;
    }

    public final String getQuizPercentage() {
        return quizPercentage;
    }

    public final String getQuizScoreTotal() {
        return quizScoreTotal;
    }

    public final String getFulldata() {
        return fulldata;
    }

    public final String getMessage() {
        return message;
    }

    public final void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public final void setFulldata(String fulldata) {
        this.fulldata = fulldata;
    }

    public final void setAssignedCollectionsTotal(String assignedCollectionsTotal) {
        this.assignedCollectionsTotal = assignedCollectionsTotal;
    }

    public final void setAssignedQuizzesTotal(String assignedQuizzesTotal) {
        this.assignedQuizzesTotal = assignedQuizzesTotal;
    }

    public final void setAnalaticsDate(String analaticsDate) {
        this.analaticsDate = analaticsDate;
    }

    public final void setCompletedCollectionsTotal(String completedCollectionsTotal) {
        this.completedCollectionsTotal = completedCollectionsTotal;
    }

    public final void setCompletedQuizzesTotal(String completedQuizzesTotal) {
        this.completedQuizzesTotal = completedQuizzesTotal;
    }

    public final void setCompletedTasksTotal(String completedTasksTotal) {
        this.completedTasksTotal = completedTasksTotal;
    }

    public final void setNewCollectionsTotal(String newCollectionsTotal) {
        this.newCollectionsTotal = newCollectionsTotal;
    }

    public final void setQuizPercentage(String quizPercentage) {
        this.quizPercentage = quizPercentage;
    }

    public final void setQuizScoreTotal(String quizScoreTotal) {
        this.quizScoreTotal = quizScoreTotal;
    }

    public final void setData(RealmList<AnalaticsDatum> data) {
        this.data = data;
    }
}
