package core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookups of the generated bindings: the views' own {@link ViewBindings#findChildViewById}. */
public final class RequestLog {
    private RequestLog() {}

    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
