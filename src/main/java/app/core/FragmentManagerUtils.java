/*
 * Fragment strict-mode helpers: reportFragmentReuse builds a reuse violation, passes it to
 * logViolation, and resolves a policy for the fragment.
 */
package app.core;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentStrictMode;

public abstract class FragmentManagerUtils {
    public static final FragmentStrictMode.Policy defaultPolicy = FragmentStrictMode.Policy.LAX;

    /**
     * Walks from the fragment through each parent until null, then returns the default LAX policy.
     */
    public static FragmentStrictMode.Policy resolvePolicy(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }
            fragment = fragment.getParentFragment();
        }
        return defaultPolicy;
    }

    public static void logViolation(FragmentStateException fragmentStateException) {
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            fragmentStateException.fragment.getClass();
        }
    }

    public static final void reportFragmentReuse(Fragment fragment, String str) {
        // Example: previous ID "a" gives a message ending in "with previous ID a", with the
        // fragment's toString in the middle.
        logViolation(new FragmentReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + str));
        resolvePolicy(fragment).getClass();
    }
}
