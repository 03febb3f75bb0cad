/*
 * Turns incoming Firebase push messages into local notifications on a high-importance "parking"
 * channel, and each one opens SplashScreenActivity when tapped. The notification's color field is
 * read as an action key. "request" and "accept" show fixed titles and texts, a null color shows
 * the push's own title and body, and any other value shows nothing. A new registration token only
 * starts TokenService.
 */
package com.brabeno.pk.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.brabeno.pk.R;
import com.brabeno.pk.SplashScreenActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class FCMMessageReceiverService extends FirebaseMessagingService {

    Random rand = new Random();
    /**
     * Drawn once per service instance, from 1 to 50, and used as the notification id, so
     * notifications posted by one instance replace each other.
     */
    int n = rand.nextInt(50) + 1;
    String clickAction = " ";

    @Override
    public void onNewToken(String token) {
        startService(new Intent(this, TokenService.class));
    }

    @Override
    public void onMessageReceived(RemoteMessage msg) {
        Log.e("tag",String.valueOf(msg.getNotification().getTag()));
        // Kept in a field, so after this line it holds the key of the latest message.
        clickAction = msg.getNotification().getColor();
        if (clickAction != null) {
            if (clickAction.equals("request")) {
                Log.e("tag",msg.getNotification().getTitle()+msg.getNotification().getBody()+msg.getNotification().getTag());
                sendNotification("REQUEST RECIVED", "You have a request..");
            }
            if (clickAction.equals("accept")) {
                Log.e("tag",msg.getNotification().getTitle()+msg.getNotification().getBody()+msg.getNotification().getTag());
                sendNotification("REQUEST ACCEPTED", "You request for parking is accepted");

                Intent intent = new Intent("custom-event-name");
// add data
                intent.putExtra("message", "This is my message!");

            }

        } else {
            sendNotification(msg.getNotification().getTitle(), msg.getNotification().getBody());
        }


    }

    private void sendNotification(String title, String body) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code is drawn for each call, and FLAG_ONE_SHOT lets the pending intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, getRequestCode(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values has no effect, so
            // repeating this on every notification changes nothing after the first call.
            manager.createNotificationChannel(new NotificationChannel("parking", "Parking", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "parking")
                .setSmallIcon(R.drawable.ic_car_place_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(n, builder.build());
    }


    private static int getRequestCode() {
        Random rng = new Random();
        // nextInt(900000) gives 0 to 899999, so codes range from 100 to 900099.
        return 100 + rng.nextInt(900000);
    }
}
