package competent.groove.feetport.ui.Quiz.model;

/**
 * One learning document of a quiz (pdf, video or link) and whether it has been studied enough.
 */
public final class QuizLearningModel {
    private String name = "";
    private String description = "";
    private String link = "";
    private String type = "";
    private String subType = "";
    private String quizId = "";
    private int order;
    private String timeText = "";
    private long timeToRead;
    private String validation = "";
    private long timeSpent;
    private int pageIndex;
    private boolean valid;
    private boolean validated;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public long getTimeToRead() {
        return timeToRead;
    }

    public void setTimeToRead(long timeToRead) {
        this.timeToRead = timeToRead;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /** The document's name, as the list shows it. */
    public String getTitle() {
        return name;
    }

}
