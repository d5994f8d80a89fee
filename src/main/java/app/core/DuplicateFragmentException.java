/*
 * Fragment violation type that only passes its fragment and message to the superclass.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class DuplicateFragmentException extends FragmentViolation {
    public DuplicateFragmentException(Fragment fragment, String str) {
        super(fragment, str);
    }
}
