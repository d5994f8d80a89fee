/*
 * Wraps a platform accessibility action with an id, an optional command and the class of arguments
 * the action expects, and predefines instances for the standard actions. The static block builds
 * these instances once. Where the running API level has the platform's own action object, it is
 * used. Otherwise the constructor creates an action from the id. Every constructor ends in the
 * five-argument one, which guarantees a non-null action. Equality and hashing look only at that
 * action, and toString names it through a symbolic-name lookup that falls back to the label.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveAtGranularityArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveHtmlArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveWindowArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.ScrollToPositionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetProgressArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetSelectionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetTextArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Wraps a platform {@link AccessibilityNodeInfo.AccessibilityAction} together with an
 * optional command and the class of its arguments.
 */
public final class AccessibilityActionCompat {

    /**
     * Named instances assigned once in the static block; the first three hold single-bit flag ids,
     * the rest hold framework resource ids.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS;
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;

    /**
     * The id exactly as passed in: a power-of-two flag such as 16 for click, or an android.R.id
     * resource for the later actions.
     */
    public final int id;
    /**
     * Null in every instance built by this class; it can only be set through the five-argument
     * constructor.
     */
    public final AccessibilityViewCommand command;
    /**
     * Declared as Object, but getId and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction, so it must hold one.
     */
    public final Object action;
    /**
     * Type of the arguments the action carries, for example SetProgressArguments for
     * ACTION_SET_PROGRESS; null when the action takes none.
     */
    public final Class argumentClass;

    static {
        // Actions from 1 up to 2097152 use the platform's single-bit flags; each passes a null
        // action, so the constructor builds AccessibilityAction(flag, null). Those that take
        // granularity, HTML, selection or text arguments record that argument class instead of a
        // label.
        ACTION_FOCUS = new AccessibilityActionCompat(1, (CharSequence) null);
        ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2, (CharSequence) null);
        new AccessibilityActionCompat(4, (CharSequence) null);
        new AccessibilityActionCompat(8, (CharSequence) null);
        ACTION_CLICK = new AccessibilityActionCompat(16, (CharSequence) null);
        new AccessibilityActionCompat(32, (CharSequence) null);
        new AccessibilityActionCompat(64, (CharSequence) null);
        new AccessibilityActionCompat(128, (CharSequence) null);
        new AccessibilityActionCompat(256, MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, MoveHtmlArguments.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (CharSequence) null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (CharSequence) null);
        new AccessibilityActionCompat(16384, (CharSequence) null);
        new AccessibilityActionCompat(32768, (CharSequence) null);
        new AccessibilityActionCompat(65536, (CharSequence) null);
        new AccessibilityActionCompat(131072, SetSelectionArguments.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, (CharSequence) null);
        new AccessibilityActionCompat(524288, (CharSequence) null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, (CharSequence) null);
        new AccessibilityActionCompat(2097152, SetTextArguments.class);
        // Read once; from here on each id is an android.R.id resource, and the platform's
        // predefined action is passed wherever the running level is high enough to have it.
        int sdk = Build.VERSION.SDK_INT;
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionArguments.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // On API 28 this test yields null, so the constructor creates new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null); on 29 and later the
        // platform's own ACTION_PAGE_UP object is wrapped instead.
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdk >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        // Guarded at API 24 and, unlike the plain scroll actions, records SetProgressArguments as
        // the argument type.
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(sdk >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);
        new AccessibilityActionCompat(sdk >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdk >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdk >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdk >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // ViewHelpers.getScrollInDirectionAction() is only called on API 34 and up.
        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(sdk >= 34 ? ViewHelpers.getScrollInDirectionAction() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Label-only form: no platform action, no command and no argument class, so the action is
     * built from id and label.
     */
    public AccessibilityActionCompat(int id, CharSequence label) {
        this(null, id, label, null, null);
    }

    /**
     * Argument-class form: the label is null, so the built action has no label for toString to
     * fall back on.
     */
    public AccessibilityActionCompat(int id, Class argumentClass) {
        this(null, id, null, null, argumentClass);
    }

    /**
     * When action is null a new AccessibilityAction(id, label) is created, so the field is never
     * null afterwards. When an action is given, label is ignored and the given object is kept as
     * it is.
     */
    public AccessibilityActionCompat(Object action, int id, CharSequence label, AccessibilityViewCommand command, Class argumentClass) {
        this.id = id;
        this.command = command;
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.action = action;
        }
        this.argumentClass = argumentClass;
    }

    /**
     * Reads the id from the wrapped action, not from the id field; the two agree whenever the
     * constructor built the action itself.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    @Override
    public final boolean equals(Object other) {
        // Only the wrapped actions are compared. Two wrappers with different commands or argument
        // classes are still equal when their platform actions are equal, and the platform action
        // compares by its action id.
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) other).action;
        if (action == null) {
            if (otherAction != null) {
                return false;
            }
        } else if (!action.equals(otherAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it hashes the same single field; 0 is returned only for a
        // null action.
        return action != null ? action.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        // Looks the name up from the id field, through a reflective static call to
        // AccessibilityNodeInfoCompat.getActionSymbolicName.
        String name = Reflect.callStatic(AccessibilityNodeInfoCompat.class, "getActionSymbolicName", id);
        if (name.equals("ACTION_UNKNOWN")) {
            // Unknown ids fall back to the action's label, if it has one
            AccessibilityNodeInfo.AccessibilityAction platformAction = (AccessibilityNodeInfo.AccessibilityAction) action;
            // If the label is also null, the result stays "AccessibilityActionCompat:
            // ACTION_UNKNOWN".
            if (platformAction.getLabel() != null) {
                name = platformAction.getLabel().toString();
            }
        }
        return builder.append(name).toString();
    }
}
