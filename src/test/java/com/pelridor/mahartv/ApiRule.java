package com.pelridor.mahartv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.mahartv.apistub.ApiServer;
import com.pelridor.mahartv.apistub.Store;
import com.pelridor.mahartv.injection.module.NetworkModule;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Runs the API replacement in-process on a free port for a test class and points the app's server setting at it
 * ({@code @ClassRule public static final ApiRule api = new ApiRule();}).
 */
public class ApiRule extends ExternalResource {

    private ApiServer server;

    @Override
    public void before() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    public void after() {
        server.stop();
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
    }

    public Store store() {
        return server.store();
    }

    /** Lets the main looper run what the app's background work posts to it until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
