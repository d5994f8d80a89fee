/*
 * Single-method callback that gets the target view and reports success.
 */
package app.core;

import android.view.View;

/** An accessibility action on a view (core's AccessibilityViewCommand without arguments): true when performed. */
public interface ViewActionHandler {
    boolean onTouch(View view);
}
