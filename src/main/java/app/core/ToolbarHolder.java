/*
 * Holder that carries one fixed OverflowMenuPresenter reference.
 */
package app.core;

public final class ToolbarHolder extends BaseHolder {
    public final OverflowMenuPresenter toolbar;

    public ToolbarHolder(OverflowMenuPresenter toolbar) {
        this.toolbar = toolbar;
    }
}
