package app.core;

/**
 * Callback base class with empty defaults; subclasses must implement
 * {@link #onIndexSelected(int)}.
 */
public abstract class EventListenerAdapter {
    public void onIndexChanged(int index) {
        // Default empty body
    }

    public void onProgress(int progress, float offset, int total){}

    /**
     * The only required callback; the other two do nothing by default.
     */
    public abstract void onIndexSelected(int index);
}
