package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the generated bindings: the views' own {@link ViewBindings#findChildViewById}. */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
