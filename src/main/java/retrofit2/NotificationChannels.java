/*
 * Builds and configures the fax and promotion notification channels, plus a notification builder
 * on the promotion channel. The setters change only the channel object. They must therefore run
 * before the channel is passed to NotificationManager.createNotificationChannel, after which the
 * system keeps its own settings. Every call here needs API 26 or later.
 */
package retrofit2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The notification-channel calls (API 26 and up). */
public final class NotificationChannels {
    public static final String PROMOTION_CHANNEL_ID = "promotion_channel";

    private NotificationChannels() {}

    /** The channel for incoming faxes, under the given id. */
    public static NotificationChannel faxChannel(String id) {
        return new NotificationChannel(id, "Faxes", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setPublicOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /** The channel for promotions. */
    public static NotificationChannel promotionChannel() {
        return new NotificationChannel(PROMOTION_CHANNEL_ID, "Offers", NotificationManager.IMPORTANCE_HIGH);
    }

    /** A notification builder on the promotion channel. */
    public static Notification.Builder promotionNotification(Context context) {
        // The promotion channel must already be created, or notifications from this builder are
        // not shown on API 26 and later.
        return new Notification.Builder(context, PROMOTION_CHANNEL_ID);
    }
}
