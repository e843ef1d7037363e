package competent.groove.feetport.fcm;

/**
 * Sets MyFirebaseMessagingService's injected fields for the component code.
 */
public final class MyFirebaseMessagingService_MembersInjector {
    public static void injectMNotify(MyFirebaseMessagingService instance, NotificationPurpose mNotify) {
        instance.mNotify = mNotify;
    }

    public static void injectNewNotify(MyFirebaseMessagingService instance, NewNotificationHandler newNotify) {
        instance.newNotify = newNotify;
    }
}
