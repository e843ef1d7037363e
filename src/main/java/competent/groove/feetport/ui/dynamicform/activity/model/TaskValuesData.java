package competent.groove.feetport.ui.dynamicform.activity.model;

/**
 * One filled form value on its way into a task's stored values: the column it belongs to, the
 * value, and the quiz marks and required flags that go with it.
 */
public class TaskValuesData {

    private String key;
    private String value;
    private String marks;
    private String highestMarks;
    private String required;
    private String dependentMandatory;

    /** Sets the value. */
    public void i(String value) {
        this.value = value;
    }

    /** Sets the column (field key) the value belongs to. */
    public void h(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getMarks() {
        return marks;
    }

    public String getHighestMarks() {
        return highestMarks;
    }

    public String getHighest_marks() {
        return highestMarks;
    }

    public String isRequired() {
        return required;
    }

    public String getRequired() {
        return required;
    }

    public String isDependentMandatory() {
        return dependentMandatory;
    }

    public String getDependent_mandatory() {
        return dependentMandatory;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
