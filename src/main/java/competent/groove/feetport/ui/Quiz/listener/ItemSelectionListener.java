/*
 * Callback contract that reports which topic, by index, the user selected.
 */
package competent.groove.feetport.ui.Quiz.listener;

public interface ItemSelectionListener {

    void onItemSelected(int topicIndex);
}
