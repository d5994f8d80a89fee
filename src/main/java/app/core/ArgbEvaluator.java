/*
 * Animates between two packed ARGB ints. Each byte is unpacked to 0..1, and red, green and blue
 * are raised to the power 2.2. All four values then go to StringFormatter.interpolate with the
 * fraction, and the color channels are raised to 1/2.2 before repacking. evaluate picks a path by
 * kind, and blend repeats the same steps as a static method, so both shared instances give the
 * same color for the same inputs.
 */
package app.core;

import android.animation.TypeEvaluator;

// Blends two ARGB colors channel by channel in linear light (gamma 2.2).
public final class ArgbEvaluator implements TypeEvaluator {
    /**
     * 0 runs the inline path in evaluate; every other value, including 1, goes through blend.
     */
    public final int kind;
    public static final ArgbEvaluator GAMMA_ARGB_EVALUATOR = new ArgbEvaluator(0);
    public static final ArgbEvaluator ARGB_BLEND_EVALUATOR = new ArgbEvaluator(1);

    public ArgbEvaluator(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // startValue and endValue must be Integer on either path: another type fails the cast with
        // ClassCastException, and null fails on unboxing.
        switch (kind) {
            case 0:
                int startInt = (Integer) startValue;
                // 0xFF masks one byte. Alpha stays linear; only red, green and blue go through the
                // 2.2 power.
                float startA = ((startInt >> 24) & 0xFF) / 255.0f;
                float startR = ((startInt >> 16) & 0xFF) / 255.0f;
                float startG = ((startInt >> 8) & 0xFF) / 255.0f;
                float startB = (startInt & 0xFF) / 255.0f;
                // Example: a channel byte of 128 is 128/255 ≈ 0.502, which becomes about 0.2195 in
                // linear light.
                float linearStartR = (float) Math.pow(startR, 2.2d);
                float linearStartG = (float) Math.pow(startG, 2.2d);
                float linearStartB = (float) Math.pow(startB, 2.2d);
                int endInt = (Integer) endValue;
                float endA = ((endInt >> 24) & 0xFF) / 255.0f;
                float linearEndR = (float) Math.pow(((endInt >> 16) & 0xFF) / 255.0f, 2.2d);
                float linearEndG = (float) Math.pow(((endInt >> 8) & 0xFF) / 255.0f, 2.2d);
                float linearEndB = (float) Math.pow((endInt & 0xFF) / 255.0f, 2.2d);
                // Each call gets the end value, the start value, the fraction and the start value
                // again; alpha skips the gamma step.
                float a = StringFormatter.interpolate(endA, startA, fraction, startA);
                float r = StringFormatter.interpolate(linearEndR, linearStartR, fraction, linearStartR);
                float g = StringFormatter.interpolate(linearEndG, linearStartG, fraction, linearStartG);
                float b = StringFormatter.interpolate(linearEndB, linearStartB, fraction, linearStartB);
                // 0.4545... is 1/2.2 and undoes the earlier power, so the linear 0.2195 gives back
                // 0.502, which is 128. A linear value of 0.5 gives about 0.730, which is 186, not
                // 128.
                float red = ((float) Math.pow(r, 0.45454545454545453d)) * 255.0f;
                float green = ((float) Math.pow(g, 0.45454545454545453d)) * 255.0f;
                float blue = ((float) Math.pow(b, 0.45454545454545453d)) * 255.0f;
                // Math.round gives an int per channel, and alpha is shifted into the top byte, so
                // an opaque result is a negative int that is still a valid packed color.
                return Integer.valueOf((Math.round(255.0f * a) << 24) | (Math.round(red) << 16) | (Math.round(green) << 8) | Math.round(blue));
            default:
                return blend(fraction, (Integer) startValue, (Integer) endValue);
        }
    }
    /**
     * Same steps as kind 0 in evaluate, except that alpha is interpolated after the colors; a null
     * argument throws NullPointerException on intValue.
     */
    public static Integer blend(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue.intValue();
        float startA = ((startInt >> 24) & 0xFF) / 255.0f;
        float linearStartR = (float) Math.pow(((startInt >> 16) & 0xFF) / 255.0f, 2.2d);
        float linearStartG = (float) Math.pow(((startInt >> 8) & 0xFF) / 255.0f, 2.2d);
        float linearStartB = (float) Math.pow((startInt & 0xFF) / 255.0f, 2.2d);
        int endInt = endValue.intValue();
        float linearEndR = (float) Math.pow(((endInt >> 16) & 0xFF) / 255.0f, 2.2d);
        float linearEndG = (float) Math.pow(((endInt >> 8) & 0xFF) / 255.0f, 2.2d);
        float linearEndB = (float) Math.pow((endInt & 0xFF) / 255.0f, 2.2d);
        float r = StringFormatter.interpolate(linearEndR, linearStartR, fraction, linearStartR);
        float g = StringFormatter.interpolate(linearEndG, linearStartG, fraction, linearStartG);
        float b = StringFormatter.interpolate(linearEndB, linearStartB, fraction, linearStartB);
        float a = StringFormatter.interpolate(((endInt >> 24) & 0xFF) / 255.0f, startA, fraction, startA);
        float red = ((float) Math.pow(r, 0.45454545454545453d)) * 255.0f;
        float green = ((float) Math.pow(g, 0.45454545454545453d)) * 255.0f;
        return Integer.valueOf((Math.round(a * 255.0f) << 24) | (Math.round(red) << 16) | (Math.round(green) << 8) | Math.round(((float) Math.pow(b, 0.45454545454545453d)) * 255.0f));
    }
}
