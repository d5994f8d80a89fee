package app.core;

/**
 * Unchecked error that keeps the fragmentManager passed in, alongside its message.
 */
public abstract class FragmentStateException extends RuntimeException {
    public final androidx.fragment.app.j fragmentManager;

    public FragmentStateException(androidx.fragment.app.j fragmentManager, String message) {
        super(message);
        this.fragmentManager = fragmentManager;
    }
}
