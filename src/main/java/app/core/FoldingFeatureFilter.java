/*
 * Kotlin one-argument lambda over a SidecarDisplayFeature that returns true for features to
 * reject. A feature is rejected when its type is not 1, or when its bounds have zero width or zero
 * height. INSTANCE is a shared instance.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FoldingFeatureFilter extends Lambda implements Function1 {
    public static final FoldingFeatureFilter INSTANCE = new FoldingFeatureFilter(1);

    public FoldingFeatureFilter(int arity) {
        super(arity);
    }

    public final Boolean isInvalid(SidecarDisplayFeature sidecarDisplayFeature) {
        return sidecarDisplayFeature.getType() != 1 || sidecarDisplayFeature.getRect().width() == 0 || sidecarDisplayFeature.getRect().height() == 0;
    }

    @Override
    public final Object invoke(Object object) {
        return isInvalid((SidecarDisplayFeature) object);
    }
}
