package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;

/** Material's CalendarItemStyle under its short name (minimal): the fill, text and stroke of a calendar item style. */
public final class j1 {
    public final ColorStateList fillColor, textColor, strokeColor;
    public final int strokeWidth;

    private j1(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth) {
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /** Reads the item style resource. */
    public static j1 e(Context context, int styleRes) {
        TypedArray a = context.obtainStyledAttributes(styleRes, R.styleable.MaterialCalendarItem);
        j1 style = new j1(MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemFillColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemTextColor),
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendarItem_itemStrokeColor),
                a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0));
        a.recycle();
        return style;
    }
}
