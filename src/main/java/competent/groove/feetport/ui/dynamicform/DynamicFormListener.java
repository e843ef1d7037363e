package competent.groove.feetport.ui.dynamicform;

/**
 * A page of a tabbed form (or of the attendance pager). The host tells the page it leaves that it
 * is paused and the page it opens that it is resumed; each page overrides what it needs.
 */
public interface DynamicFormListener {

    /** The form host moved away from this page. */
    default void onFormPause() {
        logPause();
    }

    /** The form host opened this page. */
    default void onFormResume() {
        onResumeFragment();
    }

    /** The attendance pager moved away from this page. */
    default void onPageHidden() {
        onFormPause();
    }

    /** The attendance pager opened this page. */
    default void onPageShown() {
        onFormResume();
    }

    default void logPause() {
    }

    default void onResumeFragment() {
    }
    /** The form's entries were cleared. */
    default void onFormCleared() {
    }
    /** The form's entries were loaded again. */
    default void onFormRefreshed() {
    }

    // The follow-up and revisit pages' names for their (empty) setup, clear and refresh steps.
    default void onInitView() {
    }

    default void onInitPages() {
    }

    default void clearForm() {
    }

    default void refreshForm() {
    }
}
