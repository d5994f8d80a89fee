/*
 * Switches the status bar between light and dark appearance as a bottom sheet moves, and pads the
 * sheet's top so its content clears the status bar. The constructor derives lightOverride from the
 * sheet's colour. setWindow records the window's existing style. Each state change, drag start and
 * drag end then runs applyStatusBarStyle, which compares the sheet's top with the system top inset
 * and either applies the sheet-based style or restores the recorded one. Without a window only the
 * padding changes.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.drawable.DrawableUtils;
import com.google.android.material.shape.MaterialShapeDrawable;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Controls the status bar state while a Bottom Sheet is being dragged.
 *
 * <p>It decides whether the status bar needs to be changed to <em>light</em> or
 * <em>dark</em> style in order to be readable during the
 * collapsed-to-expanded transition.
 */
public final class BottomSheetStatusBarController extends SheetCallback {
    /**
     * Supplies the system top inset that decides when the sheet counts as under the status bar.
     */
    public final WindowInsetsHolder sheetOffsetProvider;
    /**
     * The window's status bar style captured by setWindow, restored when the sheet moves away from
     * the top.
     */
    public boolean lightStatusBar;
    /**
     * True or false when the sheet's colour could be read, meaning light or dark; null means no
     * colour was found and lightStatusBar is used instead.
     */
    public final Boolean lightOverride;
    public Window window;

    public BottomSheetStatusBarController(FrameLayout view, WindowInsetsHolder provider) {
        this.sheetOffsetProvider = provider;
        ColorStateList tint;

        // Colour sources are tried in order: the behavior's shape drawable fill, then the view's
        // background tint list, then a colour state list taken from the background drawable.
        MaterialShapeDrawable shapeAppearance = Reflect.call(BottomSheetBehavior.from(view), "getMaterialShapeDrawable");
        if (shapeAppearance != null) {
            tint = shapeAppearance.getFillColor();
        } else {
            tint = view.getBackgroundTintList();
        }

        if (tint != null) {
            // isColorLight returning true means the sheet is light, so a light status bar
            // appearance is chosen when the sheet reaches the top.
            lightOverride = MaterialColors.isColorLight(tint.getDefaultColor());
        } else {
            ColorStateList colorStateList = DrawableUtils.getColorStateListOrNull(view.getBackground());
            Integer n = null;
            if (colorStateList != null) {
                n = colorStateList.getDefaultColor();
            }
            if (n != null) {
                lightOverride = MaterialColors.isColorLight(n);
            } else {
                lightOverride = null;
            }
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        applyStatusBarStyle(view);
    }

    @Override
    public final void onDragStart(View view) {
        applyStatusBarStyle(view);
    }

    @Override
    public final void onDragEnd(View view) {
        applyStatusBarStyle(view);
    }

    public final void applyStatusBarStyle(View view) {
        // The sheet counts as expanded when its top sits above the system inset. For example, with
        // an inset of 24 a top of 10 counts, and a top of 24 does not.
        boolean isExpanded = view.getTop() < sheetOffsetProvider.getSystemTopInset();
        if (isExpanded) {
            Window window = this.window;
            if (window != null) {
                boolean useLight = lightOverride == null ? lightStatusBar : lightOverride.booleanValue();
                View decorView = window.getDecorView();
                // A new controller is built on every call.
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(useLight);
            }
            // Top padding equals the overlap with the status bar; an inset of 24 and a top of 10
            // give a padding of 14.
            view.setPadding(view.getPaddingLeft(), sheetOffsetProvider.getSystemTopInset() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window = this.window;
            if (window != null) {
                boolean lightStatusBar = this.lightStatusBar;
                View decorView = window.getDecorView();
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(lightStatusBar);
            }
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Sets the window whose status bar is styled and remembers its current status bar style. */
    public final void setWindow(Window window) {
        // Returning early for the same window keeps the originally captured style, rather than
        // re-reading a style this controller may already have changed.
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            View decorView = window.getDecorView();
            // Captured so the style can be restored once the sheet leaves the status bar area.
            lightStatusBar = new WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars();
        }
    }
}
