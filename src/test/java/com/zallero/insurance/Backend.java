package com.zallero.insurance;

import android.os.Looper;

import java.io.File;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free loopback port and points UrlConfig's one setting at it.
 * UrlConfig reads the setting once, so each later start gives a fresh server (only the data file's
 * records) on the same port: no test sees what another kept.
 */
final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    static synchronized BackendServer start(String data) throws Exception {
        int port = 0;
        if (server != null) {
            port = java.net.URI.create(server.url()).getPort();
            server.stop();
        }
        server = new BackendServer(port, data == null ? null : new File(data)).start();
        System.setProperty("insurance.backend", server.url());
        return server;
    }

    /** Stops the stand-in: no request reaches it until the next start. */
    static synchronized void stop() {
        server.stop();
    }

    /** Lets the requests in flight answer and their callbacks run on the main looper. */
    static void settle() throws InterruptedException {
        settle(null);
    }

    /**
     * As settle(), but an exception that a callback throws on the main looper is added to errors
     * (the start prints them) and the looper goes on with the next task.
     */
    static void settle(List<Throwable> errors) throws InterruptedException {
        for (int i = 0; i < 21; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                if (errors == null) {
                    throw e;
                }
                errors.add(e);
                i--;
                continue;
            }
            Thread.sleep(50);
        }
    }
}
