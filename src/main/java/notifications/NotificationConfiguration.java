/*
 * Mutable static fields that each push overwrites; FaxSyncTask reads title and message when it
 * builds its notification.
 */
package notifications;

/** What the notification of the push message being handled shows: its status, title and text. */
public final class NotificationConfiguration {
    public static String remoteMessageId;
    public static String title;
    public static String message;
}
