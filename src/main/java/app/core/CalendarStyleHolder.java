/*
 * Reads the MaterialCalendar attributes from the style that the theme's materialCalendarStyle
 * points at. It turns them into item styles for day and year cells and a paint for range fill. The
 * constructor does all the work once: it resolves the style, builds a CalendarItemStyle from each
 * attribute's resource id, then recycles the TypedArray.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.ralvitec.jo.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/**
 * Loads the calendar's day and year item styles and range fill colour from the theme's
 * materialCalendarStyle. Theme resolution throws when that attribute is missing.
 */
public final class CalendarStyleHolder {
    /**
     * The day fields cover ordinary, invalid, selected and today cells; the year fields below
     * cover the same roles except invalid.
     */
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle invalidDayStyle;
    public final CalendarItemStyle selectedDayStyle;
    public final CalendarItemStyle todayDayStyle;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle selectedYearStyle;
    public final CalendarItemStyle todayYearStyle;
    /**
     * Holds the fill colour for a selected range, taken only from the colour state list's default
     * colour, so per-state colours are not used.
     */
    public final Paint rangeFillPaint;

    public CalendarStyleHolder(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(MaterialAttributes.resolveTypedValueOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()).data, com.google.android.material.R.styleable.MaterialCalendar);
        // Indices are positions in the MaterialCalendar styleable; an unset attribute yields
        // resource id 0.
        this.dayStyle = CalendarItemStyle.create(context, attributes.getResourceId(4, 0));
        this.invalidDayStyle = CalendarItemStyle.create(context, attributes.getResourceId(2, 0));
        this.selectedDayStyle = CalendarItemStyle.create(context, attributes.getResourceId(3, 0));
        this.todayDayStyle = CalendarItemStyle.create(context, attributes.getResourceId(5, 0));
        ColorStateList rangeFillColors = MaterialResources.getColorStateList(context, attributes, 7);
        this.yearStyle = CalendarItemStyle.create(context, attributes.getResourceId(9, 0));
        this.selectedYearStyle = CalendarItemStyle.create(context, attributes.getResourceId(8, 0));
        this.todayYearStyle = CalendarItemStyle.create(context, attributes.getResourceId(10, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        paint.setColor(rangeFillColors.getDefaultColor());
        // Recycling hands the TypedArray back to the system, so it has to come after the last read
        // above.
        attributes.recycle();
    }
}
