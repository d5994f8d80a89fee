/*
 * Adapts the sheet callback so that every slide event reaches onDragStart; subclasses supply
 * onDragStart and onDragEnd, and state changes still arrive through the base class.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Material's BottomSheetCallback as its edge-to-edge callback takes it: state changes, slides (onDragStart) and layout (onDragEnd). */
public abstract class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public abstract void onDragStart(View sheet);

    public abstract void onDragEnd(View sheet);

    @Override
    public void onSlide(View sheet, float slideOffset) {
        // The slide offset is dropped here, so subclasses see only the sheet.
        onDragStart(sheet);
    }
}
