package com.zallero.insurance;

import android.os.Looper;

import java.io.File;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once on a free loopback port and points UrlConfig's one setting at it
 * (UrlConfig reads the setting once, so every test of the run shares the server).
 */
final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    static synchronized BackendServer start(String data) throws Exception {
        if (server == null) {
            server = new BackendServer(0, data == null ? null : new File(data)).start();
            System.setProperty("insurance.backend", server.url());
        }
        return server;
    }

    /** Lets the requests in flight answer and their callbacks run on the main looper. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
