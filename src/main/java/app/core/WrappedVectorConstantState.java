/*
 * Constant state that delegates theme and configuration queries to a wrapped state. For each
 * newDrawable variant, it wraps the drawable created by that state in a new
 * AnimatedVectorDelegate.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class WrappedVectorConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState state;

    public WrappedVectorConstantState(Drawable.ConstantState constantState) {
        this.state = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        // Theme support and changing configurations come straight from the wrapped state; the
        // wrapper adds none of its own.
        return this.state.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.state.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        AnimatedVectorDelegate animatedVectorDelegate = new AnimatedVectorDelegate();
        // The wrapped state must produce a VectorDrawable; any other drawable fails the cast with
        // ClassCastException.
        animatedVectorDelegate.delegate = (VectorDrawable) this.state.newDrawable();
        return animatedVectorDelegate;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        AnimatedVectorDelegate animatedVectorDelegate = new AnimatedVectorDelegate();
        // Resources are passed through so the inner drawable is built with them, and each call
        // yields a new delegate.
        animatedVectorDelegate.delegate = (VectorDrawable) this.state.newDrawable(resources);
        return animatedVectorDelegate;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        AnimatedVectorDelegate animatedVectorDelegate = new AnimatedVectorDelegate();
        // Both the resources and the theme are forwarded, so the inner vector is created for that
        // theme.
        animatedVectorDelegate.delegate = (VectorDrawable) this.state.newDrawable(resources, theme);
        return animatedVectorDelegate;
    }
}
