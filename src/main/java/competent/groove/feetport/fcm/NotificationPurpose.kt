package competent.groove.feetport.fcm

/**
 * The handler of a push message's purpose, as the components hand it out. NewNotificationHandler
 * is the one implementation.
 */
interface NotificationPurpose
