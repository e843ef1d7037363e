package competent.groove.feetport.ui.Quiz.newlearningmodule.listener;

/**
 * A tap on a learning topic card: its id ("see_all" for the see-all card) and level count.
 */
public interface TopicClickListener {
    void onTopicClick(String topicId, int levelCount);

    /** A tap on the card at this position of a topic list. */
    default void onTopicSelected(String topicId, int position) {
        onTopicClick(topicId, position);
    }
}
