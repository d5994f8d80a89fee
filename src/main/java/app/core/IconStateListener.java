/*
 * Focusability listener that refreshes an icon's accessibility on every change.
 */
package app.core;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/** Material's listener of an icon's focusability: a change refreshes the icon's accessibility. */
public interface IconStateListener extends CheckableImageButton.OnFocusableChangedListener {
    void refreshAccessibility();

    @Override
    default void onFocusableChanged(View view, boolean focusable) {
        // Both the view and the new value are ignored; any change triggers the same refresh.
        refreshAccessibility();
    }
}
