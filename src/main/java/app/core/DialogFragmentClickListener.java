/*
 * Routes a dialog button or list-entry click to one of three targets, chosen by kind when the
 * listener is built. Kind 0 flags a BiometricViewModel reached through a weak reference. Kind 1
 * flags the view model that a FingerprintDialogFragment holds in a private field. Any other kind
 * records the tapped list index on a ListPreferenceDialogFragmentCompat, confirms it and closes
 * the dialog. The private members are reached through Reflect.
 */
package app.core;

import android.content.DialogInterface;

import androidx.biometric.FingerprintDialogFragment;
import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * kind selects the target type: 0 holds a WeakReference to a BiometricViewModel, 1 a
 * FingerprintDialogFragment, any other value a ListPreferenceDialogFragmentCompat.
 */
public final class DialogFragmentClickListener implements DialogInterface.OnClickListener {
    /**
     * Chosen at construction and never changed; onClick casts target according to it.
     */
    public final int kind;
    /**
     * A WeakReference for kind 0, otherwise the fragment itself held strongly.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                // Held weakly so the listener does not keep the view model alive; the click is
                // ignored once it is collected.
                Reference reference = (WeakReference) this.target;
                if (reference.get() != null) {
                    Reflect.call(reference.get(), "setNegativeButtonPressPending", true);
                }
                break;
            case 1:
                // The fragment has no public path to its view model, so the private mViewModel
                // field is read reflectively before the pending flag is set.
                Reflect.call(Reflect.get((FingerprintDialogFragment) this.target, "mViewModel"), "setNegativeButtonPressPending", true);
                break;
            default:
                ListPreferenceDialogFragmentCompat listPreferenceDialogFragmentCompat = (ListPreferenceDialogFragmentCompat) this.target;
                // The index must be stored before onClick records the positive button, since the
                // closing dialog reads both together; which is the tapped entry's position, for
                // example 2 for the third item.
                Reflect.set(listPreferenceDialogFragmentCompat, "mClickedDialogEntryIndex", which);
                // -1 equals DialogInterface.BUTTON_POSITIVE, so tapping a list entry counts as
                // confirming it when the dialog is dismissed.
                listPreferenceDialogFragmentCompat.onClick(dialogInterface, DialogInterface.BUTTON_POSITIVE);
                // Dismissing closes the dialog, which is when the recorded button and index are
                // applied.
                dialogInterface.dismiss();
                break;
        }
    }

    /**
     * The fragment must match kind, since onClick casts without checking; kind 0 must come from
     * the other constructor because onClick expects a WeakReference.
     */
    public DialogFragmentClickListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    public DialogFragmentClickListener(BiometricViewModel biometricViewModel) {
        this.kind = 0;
        this.target = new WeakReference<>(biometricViewModel);
    }
}
