/*
 * A bare mutable list shared by reference, which callers add to and read directly.
 */
package app.core;

import java.util.ArrayList;

/** core's SystemBarStateMonitor callback entry: the items told of changed insets. */
public final class ActionGroup {
    public final ArrayList<Object> items = new ArrayList<>();
}
