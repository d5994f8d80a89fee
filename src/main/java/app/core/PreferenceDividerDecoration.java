/*
 * Item decoration for a preference list. It reserves dividerHeight pixels under each child for
 * which isDividerNeeded returns true, and paints the divider drawable across the full list width
 * into that gap. Offsets and drawing ask the same predicate, so the reserved space and the
 * painting stay in step.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link ListItemDecoration} which draws a divider below the children that need one.
 */
public final class PreferenceDividerDecoration extends ListItemDecoration {

  public Drawable divider;
  public int dividerHeight;
  public final PreferenceFragmentCompat fragment;
	public boolean drawDivider;

  public PreferenceDividerDecoration(PreferenceFragmentCompat preferenceFragmentCompat) {
    this.fragment = preferenceFragmentCompat;
		this.drawDivider = true;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
    if (isDividerNeeded(view, parent)) {
      outRect.bottom = dividerHeight;
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent) {
    // Without a drawable nothing is painted, though getItemOffsets still reserves the gap.
    if (divider == null) {
      return;
    }

    int childCount = parent.getChildCount();
    int width = parent.getWidth();

    for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
      View view = parent.getChildAt(childViewIndex);
      if (isDividerNeeded(view, parent)) {
        // getY includes translation, so the divider follows a child while it is being animated.
        int top = (int) view.getY();
        int bottom = top + view.getHeight();
        divider.setBounds(0, bottom, width, bottom + dividerHeight);
        divider.draw(canvas);
      }
    }
  }

  public boolean isDividerNeeded(View view, RecyclerView parent) {
    // The child's holder is looked up, but no child currently asks for a divider.
    RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
    return false;
  }
}
