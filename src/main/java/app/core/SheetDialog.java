package app.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Material's BottomSheetDialog with its behavior, sheet container and edge-to-edge insets callback in view. */
public class SheetDialog extends BottomSheetDialog {
    public final BottomSheetBehavior<FrameLayout> behavior;
    public final FrameLayout sheetContainer;
    public BottomSheetStatusBarController insetsCallback;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
        behavior = getBehavior();
        sheetContainer = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }
}
