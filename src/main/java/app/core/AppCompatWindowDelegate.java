/*
 * Exposes the delegate's state as public fields and its panel, key and back handling as abstract
 * calls, so helpers in this package can read and change them. As a LayoutInflater.Factory2 it also
 * takes part in view inflation.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatDelegateBase;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * appcompat's AppCompatDelegateImpl (package-private there): its context and decor, the action-mode
 * popup and its fade, the pending panel-menu invalidations, and its panel and key calls.
 */
public abstract class AppCompatWindowDelegate extends AppCompatDelegateBase implements LayoutInflater.Factory2 {
    public Context context;
    public boolean decorInstalled;
    public View decorView;
    public PopupWindow modePopup;
    public View modeView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    /**
     * Set while a panel-menu invalidation is posted; pendingMenuFeatures holds the features
     * waiting for that post.
     */
    public boolean menuInvalidatePosted;
    public int pendingMenuFeatures;

    public abstract Object getPanelState(int featureId);

    public abstract void closePanel(Object panel, boolean doCallback);

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract void handleBackInvoked();

    public abstract void invalidatePanelMenu(int featureId);
}
