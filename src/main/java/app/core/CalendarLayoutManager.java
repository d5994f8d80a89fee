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
		super(layoutOrientation);
		this.calendar = calendar;
		this.orientation = orientation;
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
		PositionScroller smoothScroller =
			new CalendarScroller(recyclerView.getContext());
		smoothScroller.targetPosition = position;
		startSmoothScroll(smoothScroller);
	}

	@Override
	public void calculateExtraLayoutSpace(RecyclerState state, int[] extraLayoutSpace) {
		if (orientation == RecyclerView.HORIZONTAL) {
			extraLayoutSpace[0] = calendar.k.getWidth();
			extraLayoutSpace[1] = calendar.k.getWidth();
		} else {
			extraLayoutSpace[0] = calendar.k.getHeight();
			extraLayoutSpace[1] = calendar.k.getHeight();
		}
	}
}
