package app.core;

/**
 * Holds the toolbar widget passed in, and the reference never changes.
 */
public final class ToolbarHolder extends BaseHolder {
    public final androidx.appcompat.widget.b toolbar;

    public ToolbarHolder(androidx.appcompat.widget.b toolbar) {
        this.toolbar = toolbar;
    }
}
