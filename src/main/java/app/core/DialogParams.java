package app.core;

import android.content.DialogInterface;
import android.view.View;

/** What a {@link DialogBuilder} puts in its dialog. */
public final class DialogParams {
    public CharSequence title, message;
    public View view;
    public boolean cancelable = true;
    public DialogInterface.OnDismissListener dismissListener;
    public CharSequence positiveText, negativeText;
    public DialogInterface.OnClickListener positiveListener, negativeListener;
}
