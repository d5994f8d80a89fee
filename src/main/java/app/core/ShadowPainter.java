/*
 * Holds the paints and colors used to draw a soft shadow. One base color yields three alpha
 * variants: ambient, penumbra and a fully transparent spot color. The color and position arrays
 * are sized to match each other for gradient stops.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    /**
     * Three stops, matching AMBIENT_POSITIONS.
     */
    public static final int[] AMBIENT_COLORS = new int[3];
    public static final float[] AMBIENT_POSITIONS = {0.0f, 0.5f, 1.0f};
    /**
     * Four stops, matching SPOT_POSITIONS.
     */
    public static final int[] SPOT_COLORS = new int[4];
    public static final float[] SPOT_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};
    public int ambientColor;
    public final Paint ambientPaint;
    public final Paint blurPaint;
    public final Paint clearPaint;
    public int penumbraColor;
    public final Paint shadowPaint;
    public final Path shadowPath = new Path();
    public int spotColor;

    public ShadowPainter() {
        Paint paint = new Paint();
        this.clearPaint = paint;
        this.ambientPaint = new Paint();
        // ambientPaint must exist before this call, since setBaseColor sets its color.
        setBaseColor(0xFF000000);
        // Color 0 is fully transparent.
        paint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG.
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // Copies blurPaint's flags and fill style.
        this.shadowPaint = new Paint(this.blurPaint);
    }

    public final void setBaseColor(int color) {
        // Alphas are out of 255: 68 ambient, 20 penumbra, 0 spot. With black, ambientColor becomes
        // 0x44000000.
        this.ambientColor = ColorUtils.setAlphaComponent(color, 68);
        this.penumbraColor = ColorUtils.setAlphaComponent(color, 20);
        this.spotColor = ColorUtils.setAlphaComponent(color, 0);
        this.ambientPaint.setColor(this.ambientColor);
    }
}
