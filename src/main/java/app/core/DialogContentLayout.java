/*
 * Content frame for a panel window. Each key event is offered to the delegate before the normal
 * dispatch. A press landing clearly outside the frame closes the panel. Background resources are
 * resolved through AppCompatResources.
 */
package app.core;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;

/** Content layout of a panel window that forwards key events to its delegate. */
public final class DialogContentLayout extends ContentFrameLayout {

    public final AppCompatWindowDelegate delegate;

    public DialogContentLayout(AppCompatWindowDelegate delegate, ContextThemeWrapper context) {
        super(context);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The short-circuit means the superclass sees the event only when the delegate returns
        // false.
        return delegate.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // A touch more than 5 px outside the bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                // Closes the panel state for feature 0, and returning true consumes the down event
                // so children never receive it.
                delegate.closePanel(delegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override public final void setBackgroundResource(int id) {
        // Loads the drawable through AppCompatResources with this view's context instead of the
        // framework resource lookup.
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), id));
    }
}
