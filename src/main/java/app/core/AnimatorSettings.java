/*
 * Reads the system's animator duration scale, the factor that stretches or shrinks animation
 * lengths.
 */
package app.core;

import android.content.ContentResolver;
import android.provider.Settings;

public final class AnimatorSettings {
    /**
     * Returns 1.0 when the global setting has never been written.
     */
    public static float getAnimatorDurationScale(ContentResolver cr) {
        return Settings.Global.getFloat(cr,
            Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
