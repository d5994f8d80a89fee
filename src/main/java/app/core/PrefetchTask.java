/*
 * A plain mutable holder: every field is public and starts as null, false or zero until it is
 * filled in.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/** recyclerview GapWorker's prefetch task: its list, whether it is immediate, the view velocity and distance. */
public final class PrefetchTask {
    public RecyclerView recyclerView;
    public boolean immediate;
    public int velocity, distance;
}
