/*
 * ConstraintLayout layout params extended with per-view transform values: rotation, translation,
 * scale, pivot, z offset, alpha, skew, elevation and a fill flag.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MotionLayoutParams extends ConstraintLayout.LayoutParams {
    public float rotationDeg;
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float zOffset;
    public float alphaValue;
    public float skewX;
    public float skewY;
    public float elevation;
    public boolean fillEnabled;

    public MotionLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height; the defaults are the identity transform:
        // alpha and scale 1, every other value 0, fill off.
        super(-2, -2);
        alphaValue = 1.0f;
        fillEnabled = false;
        elevation = 0.0f;
        rotationDeg = 0.0f;
        skewX = 0.0f;
        skewY = 0.0f;
        scaleX = 1.0f;
        scaleY = 1.0f;
        pivotX = 0.0f;
        pivotY = 0.0f;
        translationX = 0.0f;
        translationY = 0.0f;
        zOffset = 0.0f;
    }

    /** Fully opaque and at unit scale, as the no-argument constructor. */
    public MotionLayoutParams(Context context, AttributeSet attributeSet) {
        // Fields other than alpha and scale keep Java's default zero or false, which equals the
        // other constructor's explicit values.
        super(context, attributeSet);
        alphaValue = 1.0f;
        scaleX = 1.0f;
        scaleY = 1.0f;
    }
}
