/*
 * Collects small static helpers for view text, string joining, null checks and linear blending;
 * none of them keeps state.
 */
package app.core;

import android.widget.TextView;

import java.util.Objects;

/**
 * Text of input fields and string joining. Also two static helpers: a null
 * check (handle) and the blend of two values (interpolate).
 */
public final class StringFormatter {
    private StringFormatter() {}

    /** The field's text, trimmed ("" when empty). */
    public static String textOf(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static String getText(TextView view) {
        // Delegates to textOf, so this result is trimmed as well.
        return textOf(view);
    }

    public static String readText(TextView view) {
        return textOf(view);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Each part goes through StringBuilder.append, so a null part becomes "null", and no parts
        // give an empty string.
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    public static void handle(Object value) {
        // Throws NullPointerException for null and does nothing otherwise.
        Objects.requireNonNull(value);
    }

    /** (a - b) * fraction + c: b blended toward a by the fraction when c is b. */
    public static float interpolate(float a, float b, float fraction, float c) {
        // For example, a 10, b 0, fraction 0.25 and c 0 give 2.5.
        return (a - b) * fraction + c;
    }
}
