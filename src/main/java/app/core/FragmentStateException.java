package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Unchecked error that keeps the fragmentManager passed in, alongside its message, and the
 * fragment it is about.
 */
public abstract class FragmentStateException extends RuntimeException {
    public final FragmentManager fragmentManager;
    public Fragment fragment;

    public FragmentStateException(FragmentManager fragmentManager, String message) {
        super(message);
        this.fragmentManager = fragmentManager;
    }
}
