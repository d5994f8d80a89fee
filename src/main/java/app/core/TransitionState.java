/*
 * Mutable holder for a transition's parent and content views, its x and y offsets, and its pending
 * and expanded flags.
 */
package app.core;

import android.view.ViewGroup;

public final class TransitionState {
    public ViewGroup parentView;
    public ViewGroup contentView;
    public int offsetX;
    public int offsetY;
    public boolean pending;
    public boolean expanded;
}
