/*
 * Plain holder of a dialog's title, message, custom view, cancelability (true unless cleared) and
 * dismiss listener.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

/** What a {@link DialogBuilder} puts in its dialog. */
public final class DialogParams {
    public String title;
    public String message;
    public View view;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener dismissListener;
}
