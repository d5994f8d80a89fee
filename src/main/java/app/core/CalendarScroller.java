/*
 * Smooth scroller for the calendar that moves at a fixed time per inch, whatever the screen
 * density.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Material calendar's smooth scroller: 100 ms per inch. */
public final class CalendarScroller extends LinearSmoothScroller {
    public CalendarScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Returns milliseconds per pixel. At 420 dpi, 100/420 ≈ 0.238 ms per pixel, so 420 pixels
        // (one inch) take 100 ms.
        return 100f / displayMetrics.densityDpi;
    }
}
