/*
 * Plain mutable holder for a view holder with its position, count, offset and limit.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class PagingState {
    public RecyclerView.ViewHolder owner;
    public int position;
    public int count;
    public int offset;
    public int limit;
}
