/*
 * Looks up two reflective method handles once, when the class is initialized. Each lookup swallows
 * every failure and yields null, so callers must test a field before invoking it.
 */
package app.core;

import android.os.IBinder;

import java.lang.reflect.Method;

/** appcompat's ActivityRecreator: ActivityThread's performStopActivity, with and without a reason; null where absent. */
public final class ActivityRecreation {
    public static final Method stopMethodWithReason = stopMethod(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = stopMethod(IBinder.class, boolean.class);

    private ActivityRecreation() {}

    private static Method stopMethod(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            // Made accessible so that invoke works whatever its declared access; a refusal here
            // also ends in the catch and gives null.
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
