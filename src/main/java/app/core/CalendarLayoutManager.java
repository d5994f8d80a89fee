/*
 * Linear layout manager for a MaterialCalendar list that starts every smooth scroll with a
 * CalendarScroller. It also asks the RecyclerView to lay out one full view-length of extra items
 * before and after the visible area. The view it measures is the calendar's recyclerView field,
 * read by reflection on each layout pass, so the calendar must already hold that RecyclerView when
 * layout runs.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * {@link LinearLayoutManager} for the calendar that scrolls smoothly and lays out extra space of
 * the calendar's width or height on both sides.
 */
public final class CalendarLayoutManager extends LinearLayoutManager {

	public final MaterialCalendar calendar;

	public final int orientation;

	/**
	 * Passes {@code layoutOrientation} to the superclass and keeps {@code orientation} for the
	 * extra layout space.
	 */
	public CalendarLayoutManager(MaterialCalendar calendar, int layoutOrientation, int orientation) {
		super(calendar.getContext(), layoutOrientation, false);
		this.calendar = calendar;
		this.orientation = orientation;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		RecyclerView.SmoothScroller smoothScroller =
			new CalendarScroller(recyclerView.getContext());
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	@Override
	public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
		if (orientation == RecyclerView.HORIZONTAL) {
			// Both slots get the same length; for example, a list 1080 px wide pre-lays 1080 px at
			// the start and 1080 px at the end.
			extraLayoutSpace[0] = ((RecyclerView) Reflect.get(calendar, "recyclerView")).getWidth();
			extraLayoutSpace[1] = ((RecyclerView) Reflect.get(calendar, "recyclerView")).getWidth();
		} else {
			extraLayoutSpace[0] = ((RecyclerView) Reflect.get(calendar, "recyclerView")).getHeight();
			extraLayoutSpace[1] = ((RecyclerView) Reflect.get(calendar, "recyclerView")).getHeight();
		}
	}
}
