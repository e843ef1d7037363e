package competent.groove.feetport.utils.dialogs;

/**
 * Receives the text picked in a searchable list and whether it is a new entry ("true") or one
 * from the list ("false" or "").
 */
public interface ItemSelectionListener {
    void onItemSelected(String text, String addMissingData);
}
