package com.brabeno.pk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabeno.pk.stub.StubServer;

import java.util.function.BooleanSupplier;

/**
 * Test support: starts the stub server (stubs/server) once per test class loader, points the app's
 * clients at it through the "pk.server" system property, and waits for answers while running the
 * main looper (Retrofit and Volley deliver their callbacks there).
 */
public final class TestServer {
    private static StubServer server;

    /** Starts the stub server if needed, with fresh seed data, and returns it. */
    public static StubServer start() {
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
}
