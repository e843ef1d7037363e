package competent.groove.feetport.ui.Quiz.leaderboards.model;

/**
 * One row of a topic's quiz result board: the rank and name of a top-three user or of the user
 * himself, and how many took part.
 */
public final class ResultsData {
    private String position;
    private String fullName;
    private boolean you;
    private int total;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /** The board rows show the full name. */
    public String getName() {
        return fullName;
    }

    public boolean isYou() {
        return you;
    }

    public void setYou(boolean you) {
        this.you = you;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** The number of participants, as the board reads it. */
    public int getCount() {
        return total;
    }
}
