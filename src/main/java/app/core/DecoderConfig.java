/*
 * Static one-line helpers that apply a fixed platform setting: transparent outline shadows on a
 * BottomAppBar, or a memory policy or allocator on an ImageDecoder.
 */
package app.core;

import android.graphics.Color;
import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class DecoderConfig {

    public static void checkImageSource(Object source) {
        // Only the cast has an effect: it throws ClassCastException when source is not an
        // ImageDecoder.Source, and null passes.
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
    }

    public static void clearBottomBarAmbientShadow(BottomAppBar bar) {
        bar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void clearBottomBarSpotShadow(BottomAppBar bar) {
        bar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
