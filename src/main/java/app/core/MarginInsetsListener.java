/*
 * Sets a view's left and right margins from window insets: each dispatch adds the system-bar and
 * display-cutout insets to fixed base margins, writes them into the held params, and passes the
 * insets on unchanged.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class MarginInsetsListener implements InsetsApplyListener {
    public final int endInset;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startInset;

    public MarginInsetsListener(ViewGroup.MarginLayoutParams marginParams, int startInset, int endInset) {
        this.marginParams = marginParams;
        this.startInset = startInset;
        this.endInset = endInset;
    }

    @Override
    public final WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        Insets bars = insets.impl.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        ViewGroup.MarginLayoutParams marginLayoutParams = this.marginParams;
        // Adds to the stored base rather than the current margin, so repeated dispatches don't
        // accumulate: a base of 16 plus a left inset of 24 gives 40.
        marginLayoutParams.leftMargin = this.startInset + bars.left;
        marginLayoutParams.rightMargin = bars.right + this.endInset;
        return insets;
    }
}
