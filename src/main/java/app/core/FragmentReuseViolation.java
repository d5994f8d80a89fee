/*
 * Strict-mode violation raised for a fragment reused under an ID it had before.
 */
package app.core;

import androidx.fragment.app.Fragment;

/** fragment's strict-mode violation of a fragment reused under a previous ID. */
public final class FragmentReuseViolation extends FragmentViolation {
    public FragmentReuseViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
