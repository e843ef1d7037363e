package competent.groove.feetport.ui.calender;

/**
 * Singleton of fixed English labels for repeat text. Fields are private with getters only and are
 * written only in the static block, so they never change at runtime.
 */
public final class RepeatLabels {
    public static final RepeatLabels INSTANCE;

    private static String everyLabel;

    private static String firstLabel;

    private static String secondLabel;

    private static String thirdLabel;

    private static String fourthLabel;

    private static String fifthLabel;

    private static String lastLabel;

    private static String specificLabel;

    private static String dayLabel;

    public final String getDayLabel() {
        return dayLabel;
    }

    public final String getEveryLabel() {
        return everyLabel;
    }

    public final String getFifthLabel() {
        return fifthLabel;
    }

    public final String getFirstLabel() {
        return firstLabel;
    }

    public final String getFourthLabel() {
        return fourthLabel;
    }

    public final String getLastLabel() {
        return lastLabel;
    }

    public final String getSecondLabel() {
        return secondLabel;
    }

    public final String getSpecificLabel() {
        return specificLabel;
    }

    public final String getThirdLabel() {
        return thirdLabel;
    }

    private RepeatLabels() {
    }

    static {
        // Getters read the static fields, so assigning INSTANCE before the labels doesn't affect
        // callers.
        RepeatLabels instance = new RepeatLabels();
        INSTANCE = instance;
        everyLabel = "Every";
        firstLabel = "First";
        secondLabel = "Second";
        thirdLabel = "Third";
        fourthLabel = "Fourth";
        fifthLabel = "Fifth";
        lastLabel = "Last";
        specificLabel = "Specific";
        dayLabel = "day";
    }
}
