package app.core;

import android.widget.TextView;

/** Text of input fields and string joining. */
public final class StringFormatter {
    private StringFormatter() {}

    /** The field's text, trimmed ("" when empty). */
    public static String textOf(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    public static String getText(TextView view) {
        return textOf(view);
    }

    public static String readText(TextView view) {
        return textOf(view);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }
}
