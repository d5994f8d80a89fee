package app.core;

import android.view.View;

import com.google.android.material.internal.ViewUtils.RelativePadding;

/**
 * Material's and core's window-insets listeners under one name: each implementer overrides the one it serves,
 * the other hands the insets on unchanged.
 */
public interface InsetsListener {
    default WindowInsetsHolder applyBottomSheetInsets(View view, WindowInsetsHolder insets, RelativePadding padding) {
        return insets;
    }

    default WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        return insets;
    }
}
