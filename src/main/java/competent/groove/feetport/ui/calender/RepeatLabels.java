/*
 * Holds fixed English words for describing repeats (every, first to fifth, last, specific and day)
 * as static strings set once in the static initializer, with static getters and a single INSTANCE.
 */
package competent.groove.feetport.ui.calender;

public final class RepeatLabels {
    public static final RepeatLabels INSTANCE;

    /**
     * Public and not final, like the other labels, so any assignment elsewhere changes what the
     * matching getter returns from then on.
     */
    public static String everyLabel;

    public static String firstLabel;

    public static String secondLabel;

    public static String thirdLabel;

    public static String fourthLabel;

    public static String fifthLabel;

    public static String lastLabel;

    public static String specificLabel;

    /**
     * Lower-case, unlike the other labels.
     */
    public static String dayLabel;

    public static final String getDayLabel() {
        return dayLabel;
    }

    public static final String getEveryLabel() {
        return everyLabel;
    }

    public static final String getFifthLabel() {
        return fifthLabel;
    }

    public static final String getFirstLabel() {
        return firstLabel;
    }

    public static final String getFourthLabel() {
        return fourthLabel;
    }

    public static final String getLastLabel() {
        return lastLabel;
    }

    public static final String getSecondLabel() {
        return secondLabel;
    }

    public static final String getSpecificLabel() {
        return specificLabel;
    }

    public static final String getThirdLabel() {
        return thirdLabel;
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private RepeatLabels() {
    }

    static {
        // Runs the first time the class is used, so every getter already sees these values.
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
