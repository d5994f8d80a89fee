package app.core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The bindings' view lookup under its short name. */
public final class op {
    private op() {}

    public static <T extends View> T k(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
