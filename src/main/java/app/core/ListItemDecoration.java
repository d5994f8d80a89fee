/*
 * Reduces recyclerview's offset and draw callbacks to forms without state: the framework calls the
 * four-argument overrides, which drop the State and forward to the abstract methods a subclass
 * implements.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** recyclerview's ItemDecoration as the preference divider takes it: offsets and drawing without the state. */
public abstract class ListItemDecoration extends RecyclerView.ItemDecoration {
    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent);

    public abstract void onDraw(Canvas canvas, RecyclerView parent);

    /**
     * The State is never passed on, so subclasses cannot read it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsets(outRect, view, parent);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        onDraw(canvas, parent);
    }
}
