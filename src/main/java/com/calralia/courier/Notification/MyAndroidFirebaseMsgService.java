/*
 * Receives Firebase Cloud Messaging pushes and takes a title and body from the message's
 * notification part or, failing that, from its data map. It saves them to the local SQLite
 * notification store, then posts a system notification that opens ActivityNotification.
 * onMessageReceived sets the shared title field and passes the body on, so createNotification
 * relies on being called from it after that assignment. On Android O and later it registers the
 * notification channel before posting, since a notification on a channel that does not exist is
 * not shown.
 */
package com.calralia.courier.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calralia.courier.R;
import com.calralia.courier.my_library.DatabaseSqliteHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {
    Uri notifySound;
    public static final String INTENT_FILTER = "INTENT_FILTER";
    private static final String TAG = "MyAndroidFCMService";
    private DatabaseSqliteHandler db;
    Intent notificationIntent;
    String body;
    String message, type, url;
    int resourceID;
    Intent intentw = null;
    private String title = "BRE";
    private String image;
    NotificationCompat.Builder mBuilder;

    private JSONObject jsonObject;

    private String json_image_path;
    private String image_path;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData());

        String jsonData = "";

        try {

            // Wraps the notification part in a JSON object only for the log line below; jsonData
            // stays empty if put throws.
            JSONObject param = new JSONObject();
            param.put("message", remoteMessage.getNotification());
            jsonData = param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "onMessageReceived: " + jsonData);

        // Must be assigned before createNotification runs, because that method reads the title
        // field rather than taking it as an argument.
        // A message with a data payload alone carries its title and body there.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        title = notification != null ? notification.getTitle() : remoteMessage.getData().get("title");

        // Title and body can be null when neither the notification part nor the data map holds
        // them, and they are passed on unchanged.
        final String body = notification != null ? notification.getBody() : remoteMessage.getData().get("body");

        createNotification(body);
    }


    private void createNotification(String message) {
        String channelId = "jordan";
        final CharSequence channelName = "Your Notifications";
        final String channelDescription = "";

        Bundle bundle = new Bundle();

        Intent intentNavigator;


        intentNavigator = new Intent(MyAndroidFirebaseMsgService.this, ActivityNotification.class);
        intentNavigator.putExtras(bundle);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK, which only
        // takes effect together with it, drops any existing task, so ActivityNotification starts
        // as the only activity in it.
        intentNavigator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentNavigator.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        /**********Store notification data in database************/
        db = DatabaseSqliteHandler.getInstance(MyAndroidFirebaseMsgService.this);
        // The row is stored before posting, so every message is recorded even though the
        // notification id used below is fixed.
        db.insert_notification(title, message, image);

        // Unique request code so each notification keeps its own PendingIntent
        String value = "someString" + System.currentTimeMillis();
        int requestCode = value.hashCode();

        // FLAG_MUTABLE meets the rule, from Android 12 on, that every PendingIntent declares its
        // mutability.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, requestCode, intentNavigator,
                PendingIntent.FLAG_MUTABLE);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.track_login_logo)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(mPendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

//Notification channels are required from Android Oreo on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(channelDescription);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Creating a channel whose id already exists does not replace it, so running this on
            // every message adds no duplicate. Changes to importance, lights or vibration here
            // also do not reach users who already have the channel.
            notificationManager.createNotificationChannel(mChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canBypass = notificationManager.getNotificationChannel(channelId).canBypassDnd();
        }


        // With the fixed id 0, each new notification replaces the previous one in the shade, while
        // every message still gets its own database row.
        notificationManager.notify(0, builder.build());
    }


    @Override
    public void onNewToken(String token) {
        // Only logs the refresh; the token itself is not stored or sent anywhere.
        Log.d(TAG, "Refreshed token received");
    }

    public String sendRegistrationToServer(String token) {
        return token;
    }

}
