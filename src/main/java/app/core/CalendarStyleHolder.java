package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.ralvitec.jo.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import app.core.j1;

/**
 * Loads the calendar text styles and stroke colour from the theme's materialCalendarStyle. Theme
 * resolution throws when that attribute is missing.
 */
public final class CalendarStyleHolder {
    public final j1 yearStyle;
    public final j1 headerStyle;
    public final j1 dayStyle;
    public final j1 selectedDayStyle;
    public final j1 todayStyle;
    public final j1 invalidDayStyle;
    public final j1 rangeStyle;
    public final Paint strokePaint;

    public CalendarStyleHolder(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(MaterialAttributes.resolveTypedValueOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()).data, com.google.android.material.R.styleable.MaterialCalendar);
        // Indices are positions in the MaterialCalendar styleable; an unset attribute yields
        // resource id 0.
        this.yearStyle = j1.e(context, attributes.getResourceId(4, 0));
        this.headerStyle = j1.e(context, attributes.getResourceId(2, 0));
        this.dayStyle = j1.e(context, attributes.getResourceId(3, 0));
        this.selectedDayStyle = j1.e(context, attributes.getResourceId(5, 0));
        // Used below without a null check, so index 7 must be set in the style.
        ColorStateList colors = MaterialResources.getColorStateList(context, attributes, 7);
        this.todayStyle = j1.e(context, attributes.getResourceId(9, 0));
        this.invalidDayStyle = j1.e(context, attributes.getResourceId(8, 0));
        this.rangeStyle = j1.e(context, attributes.getResourceId(10, 0));
        Paint paint = new Paint();
        this.strokePaint = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycled only after every read; the array must not be used afterwards.
        attributes.recycle();
    }
}
