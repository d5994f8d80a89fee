package app.core;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Controls the status bar state while a Bottom Sheet is being dragged.
 *
 * <p>It decides whether the status bar needs to be changed to <em>light</em> or
 * <em>dark</em> style in order to be readable during the
 * collapsed-to-expanded transition.
 */
public final class BottomSheetStatusBarController extends SheetCallback {
    public final InsetsCompat sheetOffsetProvider;
    public boolean lightStatusBar;
    /**
     * True when the sheet colour is light. Null when no colour is found, in which case the
     * window's remembered style is used.
     */
    public final Boolean lightOverride;
    public Window window;

    public BottomSheetStatusBarController(FrameLayout view, InsetsCompat provider) {
        this.sheetOffsetProvider = provider;
        ColorStateList tint;

        // The shape's fill colour is preferred, then the view's background tint, then the
        // background drawable's colour list.
        ShapedDrawable shapeAppearance = BottomSheetBehavior.E(view).k;
        if (shapeAppearance != null) {
            tint = shapeAppearance.drawableState.fillColor;
        } else {
            tint = view.getBackgroundTintList();
        }

        if (tint != null) {
            lightOverride = NotificationHelper.isLightColor(tint.getDefaultColor());
        } else {
            ColorStateList colorStateList = DrawableUtils.getColorStateList(view.getBackground());
            Integer n = null;
            if (colorStateList != null) {
                n = colorStateList.getDefaultColor();
            }
            if (n != null) {
                lightOverride = NotificationHelper.isLightColor(n);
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
        // The sheet counts as expanded once its top rises above the top inset, that is, once it
        // sits under the status bar.
        boolean isExpanded = view.getTop() < sheetOffsetProvider.getTopInset();
        if (isExpanded) {
            Window window = this.window;
            if (window != null) {
                Boolean lightOverride = this.lightOverride;
                boolean useLight = lightOverride == null ? lightStatusBar : lightOverride.booleanValue();
                View decorView = window.getDecorView();
                KeyboardController keyboardController = new KeyboardController(decorView);
                // A controller is chosen by API level; a new one is built on every call.
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new InsetsControllerApi35(window, keyboardController)
                        : sdk >= 30 ? new InsetsControllerApi30(window, keyboardController)
                        : sdk >= 26 ? new InsetsControllerApi26(window, keyboardController)
                        : new InsetsControllerBase(window, keyboardController)).setLightStatusBars(useLight);
            }
            // Top padding equals the part of the sheet under the status bar. For example, inset 48
            // and top 20 give padding 28.
            view.setPadding(view.getPaddingLeft(), sheetOffsetProvider.getTopInset() - view.getTop(), view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window window = this.window;
            if (window != null) {
                boolean lightStatusBar = this.lightStatusBar;
                View decorView = window.getDecorView();
                KeyboardController keyboardController = new KeyboardController(decorView);
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= 35 ? new InsetsControllerApi35(window, keyboardController)
                        : sdk >= 30 ? new InsetsControllerApi30(window, keyboardController)
                        : sdk >= 26 ? new InsetsControllerApi26(window, keyboardController)
                        : new InsetsControllerBase(window, keyboardController)).setLightStatusBars(lightStatusBar);
            }
            // The window's remembered style is restored and the top padding is cleared.
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Sets the window whose status bar is styled and remembers its current status bar style. */
    public final void setWindow(Window window) {
        // The same window keeps its remembered style. A null window skips styling but leaves the
        // padding handling active.
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            View decorView = window.getDecorView();
            lightStatusBar = new InsetsController(window, decorView).impl.isLightStatusBars();
        }
    }
}
