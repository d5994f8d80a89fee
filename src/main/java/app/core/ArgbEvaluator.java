package app.core;

import android.animation.TypeEvaluator;
import android.view.MotionEvent;

// Blends two ARGB colors channel by channel in linear light (gamma 2.2).
public final class ArgbEvaluator implements TypeEvaluator {
    public final int kind;
    /**
     * Both instances give the same result; kind 0 computes inline, kind 1 delegates to blend.
     */
    public static final ArgbEvaluator GAMMA_ARGB_EVALUATOR = new ArgbEvaluator(0);
    public static final ArgbEvaluator ARGB_BLEND_EVALUATOR = new ArgbEvaluator(1);

    public ArgbEvaluator(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object evaluate(float eCompat, Object v1, Object v2) {
        switch (kind) {
            case 0:
                int intValue = (Integer) v1;
                // ACTION_MASK is 0xFF here, used only as a byte mask. Alpha stays linear; only
                // red, green and blue go through the 2.2 power.
                float f = ((intValue >> 24) & MotionEvent.ACTION_MASK) / 255.0f;
                float f2 = ((intValue >> 16) & MotionEvent.ACTION_MASK) / 255.0f;
                float f3 = ((intValue >> 8) & MotionEvent.ACTION_MASK) / 255.0f;
                float f4 = (intValue & MotionEvent.ACTION_MASK) / 255.0f;
                float pow = (float) Math.pow((double) f2, 2.2d);
                float pow2 = (float) Math.pow((double) f3, 2.2d);
                float pow3 = (float) Math.pow((double) f4, 2.2d);
                int intValue2 = (Integer) v2;
                float f5 = ((intValue2 >> 24) & MotionEvent.ACTION_MASK) / 255.0f;
                float pow4 = (float) Math.pow((double) (((intValue2 >> 16) & MotionEvent.ACTION_MASK) / 255.0f), 2.2d);
                float pow5 = (float) Math.pow((double) (((intValue2 >> 8) & MotionEvent.ACTION_MASK) / 255.0f), 2.2d);
                float pow6 = (float) Math.pow((double) ((intValue2 & MotionEvent.ACTION_MASK) / 255.0f), 2.2d);
                float b = StringFormatter.interpolate(f5, f, eCompat, f);
                float b2 = StringFormatter.interpolate(pow4, pow, eCompat, pow);
                float b3 = StringFormatter.interpolate(pow5, pow2, eCompat, pow2);
                float b4 = StringFormatter.interpolate(pow6, pow3, eCompat, pow3);
                // 0.4545... is 1/2.2 and returns the mix to gamma-encoded 0..255. For example, a
                // mixed linear value of 0.5 becomes 0.5^(1/2.2)*255, about 186, not 128.
                float pow7 = ((float) Math.pow((double) b2, 0.45454545454545453d)) * 255.0f;
                float pow8 = ((float) Math.pow((double) b3, 0.45454545454545453d)) * 255.0f;
                float pow9 = ((float) Math.pow((double) b4, 0.45454545454545453d)) * 255.0f;
                // Channels are repacked in the AARRGGBB layout they were read from; alpha at bit
                // 24 may give a negative int, which is still a valid color.
                return Integer.valueOf((Math.round(255.0f * b) << 24) | (Math.round(pow7) << 16) | (Math.round(pow8) << 8) | Math.round(pow9));
            default:
                return blend(eCompat, (Integer) v1, (Integer) v2);
        }
    }
    /**
     * Static form of kind 1. Both inputs must be non-null Integers.
     */
    public static Integer blend(float eCompat, Integer num, Integer num2) {
        int intValue = num.intValue();
        float f = ((intValue >> 24) & MotionEvent.ACTION_MASK) / 255.0f;
        float f2 = ((float) Math.pow((double) (((intValue >> 16) & MotionEvent.ACTION_MASK) / 255.0f), 2.2d));
        float f3 = ((float) Math.pow((double) (((intValue >> 8) & MotionEvent.ACTION_MASK) / 255.0f), 2.2d));
        float f4 = ((float) Math.pow((double) ((intValue & MotionEvent.ACTION_MASK) / 255.0f), 2.2d));
        int intValue2 = num2.intValue();
        float f5 = ((float) Math.pow((double) (((intValue2 >> 16) & MotionEvent.ACTION_MASK) / 255.0f), 2.2d));
        float f6 = ((float) Math.pow((double) (((intValue2 >> 8) & MotionEvent.ACTION_MASK) / 255.0f), 2.2d));
        float f7 = ((float) Math.pow((double) ((intValue2 & MotionEvent.ACTION_MASK) / 255.0f), 2.2d));
        float b = StringFormatter.interpolate(f5, f2, eCompat, f2);
        float b2 = StringFormatter.interpolate(f6, f3, eCompat, f3);
        float b3 = StringFormatter.interpolate(f7, f4, eCompat, f4);
        float b4 = StringFormatter.interpolate(((intValue2 >> 24) & MotionEvent.ACTION_MASK) / 255.0f, f, eCompat, f);
        float pow = ((float) Math.pow(b, 0.45454545454545453d)) * 255.0f;
        float pow2 = ((float) Math.pow(b2, 0.45454545454545453d)) * 255.0f;
        return Integer.valueOf((Math.round(b4 * 255.0f) << 24) | (Math.round(pow) << 16) | (Math.round(pow2) << 8) | Math.round(((float) Math.pow(b3, 0.45454545454545453d)) * 255.0f));
    }
}
