package competent.groove.feetport.ui.dynamicform.followup.callback;

/**
 * Callback for follow-up field values.
 */
public interface FollowUpCallback {
    /**
     * Delivers an input value along with the page uuid it is tied to.
     */
    void onResult(String inputValue, String pageUuid);
}
