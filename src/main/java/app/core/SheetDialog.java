/*
 * Extends the bottom sheet dialog to expose its behavior and sheet container as fields, and
 * applies the edge-to-edge flag once the dialog's window is attached.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Material's BottomSheetDialog with its behavior, sheet container and edge-to-edge insets callback in view. */
public class SheetDialog extends BottomSheetDialog {
    public final BottomSheetBehavior<FrameLayout> behavior;
    public final FrameLayout sheetContainer;
    public BottomSheetStatusBarController insetsCallback;
    /** Whether the sheet's window draws behind the system bars (the theme's enableEdgeToEdge, as its caller read it). */
    public boolean edgeToEdgeEnabled;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
        // Both fields are read once, after super has built the dialog, and never change
        // afterwards.
        behavior = getBehavior();
        sheetContainer = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on attach rather than in the constructor, so a caller can set
        // edgeToEdgeEnabled after construction. True lets content draw behind the system bars,
        // false keeps the window fitting them, and with no window nothing changes.
        if (getWindow() != null) WindowCompat.setDecorFitsSystemWindows(getWindow(), !edgeToEdgeEnabled);
    }
}
