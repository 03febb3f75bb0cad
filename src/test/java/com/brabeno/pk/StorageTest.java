/*
 * Fills in the storage request form against the stub server. A complete form must be posted and
 * must close the screen, while a single empty field must stop the post. The form helper saves the
 * profile before building the activity, and the name field is expected to be prefilled from it.
 */
package com.brabeno.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Started for each test instance; start also resets the stub server's seed data.
     */
    private final StubServer server = TestServer.start();

    private RequestStorageActivity form() {
        // The profile is saved before setupActivity because the screen is expected to show the
        // name while it is created.
        new PrefManager(RuntimeEnvironment.getApplication()).saveEmailAndName("karim@example.com", "Karim Ahmed", "01711111111");
        RequestStorageActivity form = Robolectric.setupActivity(RequestStorageActivity.class);
        ((EditText) form.findViewById(R.id.et_address)).setText("House 5, Gulshan");
        ((EditText) form.findViewById(R.id.et_items)).setText("2 boxes");
        return form;
    }

    @Test
    public void requestWithAllFieldsIsSentAndCloses() {
        RequestStorageActivity form = form();
        assertEquals("Karim Ahmed", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        form.findViewById(R.id.request_btn).performClick();
        // The post is answered on the main looper, so the looper is idled until the screen
        // finishes.
        TestServer.waitUntil(form::isFinishing);
        assertEquals("Request add successfully .", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.posted("/car-lot/add-storrege-request.php").get(0);
        // Joins three posted fields into one string, so a single assertion checks all of them.
        assertEquals("01711111111 karim@example.com 2 boxes", sent.get("mobile") + " " + sent.get("email") + " " + sent.get("items"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        RequestStorageActivity form = form();
        ((EditText) form.findViewById(R.id.et_email)).setText("");
        form.findViewById(R.id.request_btn).performClick();
        assertFalse(form.isFinishing());
        // The check can run right after the click with no wait, since nothing should have been
        // sent.
        assertTrue(server.posted("/car-lot/add-storrege-request.php").isEmpty());
    }
}
