package com.brabeno.pk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.model.registerUser.CreatUserResponse;
import com.brabeno.pk.model.registerUser.Data;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.stub.StubServer;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test support: starts the stub server (stubs/server) once per test class loader, points the app's
 * clients at it through the "pk.server" system property, and waits for answers while running the
 * main looper (Retrofit and Volley deliver their callbacks there). Also reads what screens show.
 */
public final class TestServer {
    private static StubServer server;

    /**
     * Starts the stub server if needed, with fresh seed data, and returns it. Also starts Picasso's
     * provider, as the host does (Picasso takes its context from it).
     */
    public static StubServer start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("pk.server", "http://127.0.0.1:" + server.getPort());
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Saves the signed-in user's profile, as OTP sign-in does; the seed's e-mail is the first name at example.com. */
    public static void signIn(int id, String name, String mobile) {
        new PrefManager(RuntimeEnvironment.getApplication()).saveProfileData(
                new CreatUserResponse(new Data("0", name.split(" ")[0].toLowerCase() + "@example.com", id, "", mobile, name, "0"), "success"));
    }

    /**
     * Runs step with the app's clients pointed at url, then back at the stub server: a closed port
     * ("http://127.0.0.1:1") fails every call, the stub server's address plus "/gone" answers 404.
     */
    public static void pointedAt(String url, Runnable step) {
        String stub = System.getProperty("pk.server");
        System.setProperty("pk.server", url);
        try {
            step.run();
        } finally {
            System.setProperty("pk.server", stub);
        }
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for the list to show count rows, lays it out and returns row i. */
    public static View row(RecyclerView list, int count, int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
