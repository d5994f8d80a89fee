package app.core;

import android.view.View;

public abstract class TooltipHelper {
    /**
     * Sets the tooltip text of the view.
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        // View.setTooltipText needs API 26 or newer.
        view.setTooltipText(tooltipText);
    }
}
