/*
 * Base for fragment strict-mode violations. It records the offending fragment and passes the
 * fragment's parent manager up only when the fragment is added.
 */
package app.core;

import androidx.fragment.app.Fragment;

/** fragment's strict-mode Violation: a violation by a fragment, with the fragment's manager when it is added. */
public abstract class FragmentViolation extends FragmentStateException {
    protected FragmentViolation(Fragment fragment, String message) {
        // The manager is looked up only for an added fragment, because getParentFragmentManager
        // throws when the fragment has no manager.
        super(fragment.isAdded() ? fragment.getParentFragmentManager() : null, message);
        this.fragment = fragment;
    }
}
