/*
 * Reads the fill, text and stroke colors and the stroke width of a calendar item from a style
 * resource into an immutable value object. create is the only way to build one, because the
 * constructor is private.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

/** The fill, text and stroke of a calendar item style, as Material's CalendarItemStyle reads them. */
public final class CalendarItemStyle {
    public final ColorStateList fillColor, textColor, strokeColor;
    public final int strokeWidth;

    private CalendarItemStyle(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth) {
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** Reads the item style resource. */
    public static CalendarItemStyle create(Context context, int styleRes) {
        // Resolves the MaterialCalendarItem attributes from the styleRes style itself, not from a
        // view's attribute set.
        TypedArray a = context.obtainStyledAttributes(styleRes, R.styleable.MaterialCalendarItem);
        // MaterialResources.getColorStateList resolves each color attribute; the stroke width
        // defaults to 0 pixels when the style does not set it.
        CalendarItemStyle style = new CalendarItemStyle(MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemFillColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemTextColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemStrokeColor),
                a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        // The array is recycled only after all four values have been read, since a recycled
        // TypedArray must not be read again.
        a.recycle();
        return style;
    }
}
