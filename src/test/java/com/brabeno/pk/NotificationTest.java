/*
 * Robolectric tests for the notification list, checking both the list filled from the stub
 * server's seed data and the empty view shown when the seed has no notifications. The second test
 * writes a modified seed file and passes its path in the "pk.seed" system property before starting
 * the server.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @After
    public void seed() {
        // The property is cleared after each test so that the modified seed cannot leak into
        // servers started by later tests.
        System.clearProperty("pk.seed");
    }

    @Test
    public void listShowsEachNotificationWithItsDate() {
        TestServer.start();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notifiaction_recycler);
        // The seed holds three notifications, and the first row shows its title and date.
        View row = TestServer.row(list, 3, 0);
        assertEquals("Welcome", TestServer.text(row, R.id.tv_notification_title));
        assertEquals("2020-05-01", TestServer.text(row, R.id.tv_notifiaction_date));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());

        // The title bar acts as the back control and finishes the screen.
        screen.findViewById(R.id.title_liner).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noNotificationsShowsTheEmptyView() throws Exception {
        // The seed file is read from a path relative to the working directory the tests run in.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Replacing the "notifications" array with an empty one leaves every other part of the
        // seed as it was.
        seed.add("notifications", new JsonArray());
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property must be set before TestServer.start() so the server is started from the
        // modified file.
        System.setProperty("pk.seed", file.getPath());
        TestServer.start();

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View empty = screen.findViewById(R.id.empty_view);
        // The empty view appears only after the empty response arrives, so the test waits for it
        // before checking that the list is hidden.
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.notifiaction_recycler).getVisibility());
    }
}
