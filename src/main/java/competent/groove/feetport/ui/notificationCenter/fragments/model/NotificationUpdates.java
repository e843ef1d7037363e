/*
 * Mutable holder of display-ready notification text, in which every field is a String that stays
 * null until its setter runs. The presenters copy values from stored notification records into it
 * and pass lists of these objects to their views. The date field holds a label, either "Today",
 * "Yesterday" or the formatted date text, so it cannot be read back as a date.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.model;

public final class NotificationUpdates {
    private String date;
    /**
     * Holds a 12-hour formatted time string. It stays null when the presenter's date handling for
     * that record throws before the time is set.
     */
    private String time;
    private String title;
    private String message;
    private String image;
    private String link;
    private String module;
    private String type;
    private String canonical;
    private String screen;
    private String territory;
    /**
     * UpdatesPresenter fills this from the record's purpose value.
     */
    private String category;

    /**
     * The class has no setter for this field, so getKey returns null on instances that are filled
     * only through the setters.
     */
    private String key;

    public final String getKey() {
        return this.key;
    }

    public final String getCanonical() {
        return this.canonical;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getScreen() {
        return this.screen;
    }

    public final String getTerritory() {
        return this.territory;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCanonical(String canonical) {
        this.canonical = canonical;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setModule(String module) {
        this.module = module;
    }

    public final void setScreen(String screen) {
        this.screen = screen;
    }

    public final void setTerritory(String territory) {
        this.territory = territory;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
