/*
 * Exposes Material text-field helpers to code in other packages, so it can tint icons, refresh
 * their drawable state, map a scale-type number, set icon tooltips and clickability, and refresh
 * the layout's placeholder drawables. Each method forwards straight to IconHelper or to the
 * TextInputLayout passed in, and returns that call's result unchanged. The class sits in
 * Material's own package, which is what lets those calls compile.
 */
package com.google.android.material.textfield;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;

import app.core.Reflect;

/** Package-private members of Material's textfield (IconHelper, TextInputLayout) for the fragments of app.core. */
public final class TextFieldAccess {
    /**
     * Only static forwarding methods, so no instance is ever made.
     */
    private TextFieldAccess() {}

    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        IconHelper.applyIconTint(layout, icon, tint, mode);
    }

    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        IconHelper.refreshIconDrawableState(layout, icon, tint);
    }

    public static ImageView.ScaleType convertScaleType(int type) {
        return IconHelper.convertScaleType(type);
    }

    public static void updateIconTooltip(CheckableImageButton icon, View.OnLongClickListener listener, CharSequence description) {
        IconHelper.updateIconTooltip(icon, listener, description);
    }

    /** IconHelper.setIconClickable is private. */
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener listener) {
        // The private method is looked up by name through Reflect, so a renamed method or changed
        // parameter list in IconHelper shows up only at run time, not at compile time.
        Reflect.callStatic(IconHelper.class, "setIconClickable", icon, listener);
    }

    public static boolean updateDummyDrawables(TextInputLayout layout) {
        return layout.updateDummyDrawables();
    }
}
