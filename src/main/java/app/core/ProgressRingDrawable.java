/*
 * Leaves the per-frame ring update to subclasses and supplies the colour step they share.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

/** swiperefreshlayout's CircularProgressDrawable: the ring's transformation and, in the last quarter, its color change. */
public abstract class ProgressRingDrawable extends Drawable {
    public abstract void applyTransformation(float interpolatedTime, RingState ring, boolean lastFrame);

    public static void updateRingColor(float interpolatedTime, RingState ring) {
        // Up to 0.75 the ring keeps its starting colour, and after that it blends toward the next
        // one. For example, at 0.875 the fraction is (0.875 - 0.75) / 0.25 = 0.5, an even mix.
        ring.color = interpolatedTime > 0.75f
                ? ColorUtils.blendARGB(ring.startingColor(), ring.nextColor(), (interpolatedTime - 0.75f) / 0.25f)
                : ring.startingColor();
    }
}
