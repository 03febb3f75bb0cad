/*
 * Feeds FCMMessageReceiverService messages built the way Firebase delivers them, then reads what
 * it posts through the shadowed NotificationManager. receive changes only the color field. With
 * "request" or "accept" the service swaps in fixed titles and bodies. With a null color it keeps
 * the message's own title and body, posts on a channel it created, and opens SplashScreenActivity.
 * Any other color posts nothing. newTokenStoresTheToken follows a new token from the messaging
 * service into a started TokenService, which saves it under "token" in the "login" preferences.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brabeno.pk.firebase.FCMMessageReceiverService;
import com.brabeno.pk.firebase.TokenService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager records every posted notification, and receive returns that
     * record.
     */
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Hands the service a notification message as Firebase delivers it (gcm.notification.* keys). */
    private List<Notification> receive(String color) {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "Hello");
        data.putString("gcm.notification.body", "A new offer");
        // The color entry selects the kind of message; passing null stores a null color.
        data.putString("gcm.notification.color", color);
        // The service is built through Robolectric so it has a context, and onMessageReceived is
        // called directly rather than through Firebase delivery.
        Robolectric.buildService(FCMMessageReceiverService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return shadowOf(manager).getAllNotifications();
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into "null" instead of throwing, so a wrong key
        // fails the equality check.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    @Test
    public void requestShowsRequestReceived() {
        Notification n = receive("request").get(0);
        assertEquals("REQUEST RECIVED", text(n, Notification.EXTRA_TITLE));
        assertEquals("You have a request..", text(n, Notification.EXTRA_TEXT));
    }

    @Test
    public void acceptShowsRequestAccepted() {
        Notification n = receive("accept").get(0);
        assertEquals("REQUEST ACCEPTED", text(n, Notification.EXTRA_TITLE));
        assertEquals("You request for parking is accepted", text(n, Notification.EXTRA_TEXT));
    }

    @Test
    public void noColourShowsOwnTitleAndBodyAndOpensTheApp() {
        Notification n = receive(null).get(0);
        assertEquals("Hello", text(n, Notification.EXTRA_TITLE));
        assertEquals("A new offer", text(n, Notification.EXTRA_TEXT));
        // getNotificationChannel returns null for an unknown id, so a non-null result shows the
        // channel the notification uses was created.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void otherColourPostsNothing() {
        // "other" matches neither fixed color and is not null, so the manager records no
        // notification.
        assertTrue(receive("other").isEmpty());
    }

    /**
     * Own sandbox (the config key differs), so Firebase's instance-id store, kept in a static,
     * belongs to this test's app. Firebase starts from its provider, as the host starts it; the
     * token is seeded where Firebase keeps a fetched one before it hands it to onNewToken.
     */
    @Test
    @Config(instrumentedPackages = "com.google.firebase.iid")
    public void newTokenStoresTheToken() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*",
                        "{\"token\":\"token-1\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}")
                .commit();
        Robolectric.buildService(FCMMessageReceiverService.class).create().get().onNewToken("token-1");
        // onNewToken starts another service. Its intent is taken from the application's shadow and
        // used to build TokenService and run its start command.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TokenService.class, started).create().startCommand(0, 1);
        assertEquals("token-1", context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", null));
    }
}
