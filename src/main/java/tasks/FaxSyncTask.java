/*
 * One execute call logs the push under the incoming-fax tag, starts the server pull, and posts a
 * notification built from NotificationConfiguration. The pull is asynchronous, so the notification
 * appears without waiting for it. Title and message must be set before execute runs. The context
 * comes from core.AppContextHolder, which must be attached.
 */
package tasks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syveza.fax.R;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.tabs.MainTab;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.billing2.ServerApi;
import app.fax.sendtab.JsonCallback;
import core.AppContextHolder;
import notifications.NotificationConfiguration;

/**
 * Started by a "fax" push message: pulls the new faxes from the server and stores them, then
 * shows the push's title and message, whose tap opens MainTab on the inbox.
 */
public final class FaxSyncTask {
    public final String action;

    public FaxSyncTask(String action) {
        this.action = action;
    }

    public void execute() {
        AnalyticsManager.getInstance().logEventWithLabel(LogTag.incomingFaxTask, AnalyticsEvent.handleNotification, "Pull fax: " + action);
        ServerApi.pullFax(new JsonCallback(null, 2));
        Context context = AppContextHolder.instance.getContext();
        // The channel MainTab makes for the chosen ring tone.
        String channelId = "sms_channel_" + Uri.parse(UserAccount.getRingToneUri()).getPath();
        // The millisecond clock cut to an int differs from call to call, so each push gets its own
        // notification and its own pending intent instead of replacing an earlier one.
        int notificationId = (int) System.currentTimeMillis();
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        Intent open = new Intent(context, MainTab.class).putExtra("mode", "fax").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(NotificationConfiguration.title)
                .setContentText(NotificationConfiguration.message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }
}
