/*
 * Static helpers with no state of their own besides one flag. The preference reads all open the
 * same private file through the application object, and the version lookup asks the package
 * manager. The map helpers draw a marker bitmap and turn an encoded route into points.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.ixtetro.app.App;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** The app's preferences (file "ralvitec") and map helpers. */
public final class AppUtils {
    public static boolean updateRequired;

    private AppUtils() {}

    public static SharedPreferences getPrefs() {
        // App.get() must already hold the application; each call asks the framework for the file
        // again.
        return App.get().getSharedPreferences("ralvitec", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return getPrefs();
    }

    public static String getSavedPhone() {
        return getPrefs().getString("saved_phone", null);
    }

    public static String getLanguage() {
        // Arabic is the default until a language has been saved.
        return getPrefs().getString("lang", "ar");
    }

    public static String getVersionName() {
        try {
            return App.get().getPackageManager().getPackageInfo(App.get().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "0" is returned when the package lookup fails, so callers never get this exception
            // from here.
            return "0";
        }
    }

    /** A marker label: a rounded box with a title and a subtitle over a pointer, in the given colours. */
    public static BitmapDrawable createLabelIcon(Context context, String title, String subtitle, int fill, int border,
                                                 int pointer, int titleColor, int subtitleColor) {
        // Every size scales with density d; at d = 2, pad and tip are 16 px, the title is 26 px
        // and the subtitle 22 px.
        float d = context.getResources().getDisplayMetrics().density;
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(13 * d);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(titleColor);
        Paint subPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subPaint.setTextSize(11 * d);
        subPaint.setColor(subtitleColor);
        boolean hasSub = subtitle != null && !subtitle.isEmpty();
        float pad = 8 * d, tip = 8 * d;
        float textW = Math.max(titlePaint.measureText(title), hasSub ? subPaint.measureText(subtitle) : 0);
        float boxH = pad * 2 + titlePaint.getTextSize() + (hasSub ? subPaint.getTextSize() + 2 * d : 0);
        // With d = 2, text 100 px wide and a subtitle: w = ceil(100 + 32) = 132, boxH = 32 + 26 +
        // 22 + 4 = 84, and h = ceil(84 + 16) = 100.
        int w = (int) Math.ceil(textW + pad * 2), h = (int) Math.ceil(boxH + tip);
        // At least 1 by 1, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fill);
        // Inset by d at the left, top and right, so the 1.5 d border stroke is not clipped at the
        // bitmap's edges.
        RectF box = new RectF(d, d, w - d, boxH);
        canvas.drawRoundRect(box, 10 * d, 10 * d, paint);
        Path arrow = new Path();
        // The pointer's base starts d above the box's bottom, so it overlaps the box with no gap;
        // its tip touches the bitmap's bottom edge.
        arrow.moveTo(w / 2f - tip, boxH - d);
        arrow.lineTo(w / 2f + tip, boxH - d);
        arrow.lineTo(w / 2f, h);
        arrow.close();
        paint.setColor(pointer);
        canvas.drawPath(arrow, paint);
        // The border is stroked last, over both the fill and the pointer's base.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * d);
        paint.setColor(border);
        canvas.drawRoundRect(box, 10 * d, 10 * d, paint);
        // Both lines are centred by their measured widths. 0.85 of the text size places the
        // title's top near pad, and the subtitle's baseline sits 2 d plus its own size lower.
        float y = pad + titlePaint.getTextSize() * 0.85f;
        canvas.drawText(title, (w - titlePaint.measureText(title)) / 2f, y, titlePaint);
        if (hasSub) canvas.drawText(subtitle, (w - subPaint.measureText(subtitle)) / 2f, y + 2 * d + subPaint.getTextSize(), subPaint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Decodes an encoded polyline (precision 5) into points. */
    public static List<GeoPoint> decodePolyline(String encoded) {
        List<GeoPoint> points = new ArrayList<>();
        // lat and lng accumulate, because each pair is a delta from the previous point in units of
        // 1e-5 degrees.
        int index = 0, lat = 0, lng = 0;
        // A null or empty string gives an empty list.
        while (encoded != null && index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do {
                    // Each character minus 63 gives 5 data bits, low bits first, and bit 0x20 says
                    // that another character follows. A string that ends inside a value throws
                    // StringIndexOutOfBoundsException.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit is the sign: result 4 gives 2, and result 3 gives ~1 = -2.
                value[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            // For example, a running total of 3150000 becomes 31.5 degrees.
            points.add(new GeoPoint(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
