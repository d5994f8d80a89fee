/*
 * Static pass-throughs to TextView's auto-size and font-variation setters; each call does exactly
 * what the matching TextView method does.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewAutoSizeHelper {
    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static void setAutoSizeUniform(TextView textView, int minSize, int maxSize, int stepGranularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, unit);
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static boolean setFontVariation(TextView textView, String fontVariationSettings) {
        // Returns the platform's result, which is false when the settings are not accepted.
        return textView.setFontVariationSettings(fontVariationSettings);
    }
}
