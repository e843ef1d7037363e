package competent.groove.feetport.fcm

/**
 * The notification channel a push message's category (its purpose) is shown on: each category has
 * its own channel, whose id is the category and whose name is the category in words, e.g.
 * "quiz_assigned" is shown on channel "quiz_assigned", named "Quiz assigned".
 */
class NotificationCategories(val category: String?, val title: String?) {
    companion object {
        fun forCategory(purpose: String): NotificationCategories {
            val words = purpose.replace('_', ' ').replace('-', ' ').trim()
            return NotificationCategories(purpose, words.replaceFirstChar { it.uppercase() })
        }
    }
}
