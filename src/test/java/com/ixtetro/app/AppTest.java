package com.ixtetro.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtetro.app.ui.BaseActivity;
import com.ralvitec.stub.StubServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: the stub server runs in-process, the app is pointed at it, and its state is reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer stub;

    @Before
    public void startStub() throws IOException {
        if (stub == null) {
            stub = new StubServer();
            stub.start(0);
        }
        // Set for each test: a test in another Robolectric sandbox (e.g. native graphics) has its own stub.
        System.setProperty("api.base.url", stub.baseUrl());
        stub.reset();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A string as the app shows it: in the language of its "lang" preference, not the test device's. */
    public static String string(int id, Object... args) {
        return BaseActivity.localized(RuntimeEnvironment.getApplication()).getString(id, args);
    }
}
