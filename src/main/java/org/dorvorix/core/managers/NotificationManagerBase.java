/*
 * Posts a big-text notification whose channel id, channel name and title all come from the
 * app-name string a subclass supplies, with the subclass's icon. The three sendNotification
 * overloads funnel into the one that takes a message id. A string resource is resolved to text,
 * and a missing id defaults to 0. Video calls use a ringtone from the raw resources, and other
 * messages use the system default notification sound. On Android O and later the channel is
 * created before each post.
 */
package org.dorvorix.core.managers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.dorvorix.core.R;

public abstract class NotificationManagerBase {

    /**
     * Subclasses supply the context and the resource ids used for every notification.
     */
    protected abstract Context getAppContext();
    protected abstract int getResAppName();
    protected abstract int getResNotificationIcon();

    public void sendNotification(int resId, PendingIntent pendingIntent, boolean isVideoCall){
        sendNotification(getAppContext().getString(resId), pendingIntent, isVideoCall);
    }

    public void sendNotification(String message, PendingIntent pendingIntent, boolean isVideoCall){
        // Every post through this overload uses id 0, so each one replaces the previous
        // notification posted with that id.
        int messageId = 0;
        sendNotification(message, pendingIntent, isVideoCall, messageId);
    }

    public void sendNotification(String message, PendingIntent pendingIntent, boolean isVideoCall, int messageId){
        String channelName = getAppContext().getResources().getString(getResAppName());
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Builds an android.resource URI to the raw ringtone under a fixed package name.
        Uri videoCallSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://org.dorvorix.dorvorix/" + R.raw.video_call_ringtone);
        Uri chosenSound = isVideoCall ? videoCallSound : defaultSoundUri;
        Notification notification = buildNotification(message, pendingIntent, channelName, chosenSound);
        NotificationManager notificationManager = (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel must exist before notify on O and later. Creating it again with an existing id
        // does not change that channel's importance, so repeating this on each post keeps the
        // first settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationsChannel(channelName, notificationManager);
        }
        // getSystemService may return null, and then nothing is posted.
        if (notificationManager != null)
            notificationManager.notify(messageId, notification);
    }

    private Notification buildNotification(String message, PendingIntent pendingIntent, String channelName, Uri mSound) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getAppContext(), channelName)
                .setSmallIcon(getResNotificationIcon())
                .setContentTitle(channelName)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(mSound)
                .setContentIntent(pendingIntent);
        // BigTextStyle lets the full message show when the notification is expanded. build() on
        // the style returns the builder's notification.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(notificationBuilder);
        bigTextStyle.bigText(message);
        return bigTextStyle.build();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationsChannel(String channelName, NotificationManager manager) {
        NotificationChannel mChannel = new NotificationChannel(
                channelName,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription(channelName);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        if (manager != null) {
            manager.createNotificationChannel(mChannel);
        }
    }
}
