/*
 * Holds one learning topic as mutable fields: its name, time needed, image, id, an overall status,
 * five per-level statuses and a level count. Each field has a snake_case family of accessors and a
 * camelCase family, and both families read and write the same field, so callers may mix them
 * freely. The status fields start as "Pending" and the text fields as empty strings.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.model;

public final class TopicModel {

    /**
     * Defaults of "" mean a fresh model returns empty text, not null, until a setter stores
     * something else; setters store null as given.
     */
    private String topic_name = "";
    private String time_required = "";
    private String image = "";
    private String topic_id = "";
    /**
     * Only getters exist for topic_status in this class, so every instance reports "Pending".
     */
    private String topic_status = "Pending";

    /**
     * Each of the five level statuses is set on its own; nothing here links them to topic_status
     * or level_count.
     */
    private String set_level_one = "Pending";
    private String set_level_five = "Pending";
    private String set_level_two = "Pending";
    private String set_level_three = "Pending";
    private String set_level_four = "Pending";

    /**
     * Left at 0 until setLevel_count or setLevelCount is called.
     */
    private int level_count;

    public final String getTopic_name() {
        return topic_name;
    }

    public final void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public final String getTime_required() {
        return time_required;
    }

    public final void setTime_required(String time_required) {
        this.time_required = time_required;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getTopic_id() {
        return topic_id;
    }

    public final void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public final String getTopic_status() {
        return topic_status;
    }

    public final String getSet_level_one() {
        return set_level_one;
    }

    public final void setSet_level_one(String set_level_one) {
        this.set_level_one = set_level_one;
    }

    public final String getSet_level_five() {
        return set_level_five;
    }

    public final void setSet_level_five(String set_level_five) {
        this.set_level_five = set_level_five;
    }

    public final String getSet_level_two() {
        return set_level_two;
    }

    public final void setSet_level_two(String set_level_two) {
        this.set_level_two = set_level_two;
    }

    public final String getSet_level_three() {
        return set_level_three;
    }

    public final void setSet_level_three(String set_level_three) {
        this.set_level_three = set_level_three;
    }

    public final String getSet_level_four() {
        return set_level_four;
    }

    public final void setSet_level_four(String set_level_four) {
        this.set_level_four = set_level_four;
    }

    public final int getLevel_count() {
        return level_count;
    }

    public final void setLevel_count(int level_count) {
        this.level_count = level_count;
    }

    // The names the topic lists read these fields by.
    public final String getTopicName() {
        return topic_name;
    }

    public final String getTimeRequired() {
        return time_required;
    }

    public final String getTopicId() {
        return topic_id;
    }

    /**
     * Returns the same value as getTopic_status; there is no camelCase setter for it either.
     */
    public final String getTopicStatus() {
        return topic_status;
    }

    public final int getLevelCount() {
        return level_count;
    }

    public final String getSetLevelOne() {
        return set_level_one;
    }

    public final String getSetLevelTwo() {
        return set_level_two;
    }

    public final String getSetLevelThree() {
        return set_level_three;
    }

    public final String getSetLevelFour() {
        return set_level_four;
    }

    public final String getSetLevelFive() {
        return set_level_five;
    }

    /**
     * Writes the same field as setTopic_name: after setTopicName("Feet"), both getTopic_name() and
     * getTopicName() return "Feet".
     */
    public final void setTopicName(String value) {
        this.topic_name = value;
    }

    public final void setTimeRequired(String value) {
        this.time_required = value;
    }

    public final void setTopicId(String value) {
        this.topic_id = value;
    }

    /**
     * No range check is made, so negative counts are stored as given.
     */
    public final void setLevelCount(int value) {
        this.level_count = value;
    }

    public final void setSetLevelOne(String value) {
        this.set_level_one = value;
    }

    public final void setSetLevelTwo(String value) {
        this.set_level_two = value;
    }

    public final void setSetLevelThree(String value) {
        this.set_level_three = value;
    }

    public final void setSetLevelFour(String value) {
        this.set_level_four = value;
    }

    public final void setSetLevelFive(String value) {
        this.set_level_five = value;
    }
}
