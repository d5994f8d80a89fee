/*
 * Single-argument function object, shared through one instance, that maps a sidecar display
 * feature to true unless its bounding rectangle is empty.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;

import java.util.function.Function;

import kotlin.jvm.internal.Lambda;

public final class FeatureNonEmptyPredicate extends Lambda implements Function {
    public static final FeatureNonEmptyPredicate INSTANCE = new FeatureNonEmptyPredicate(1);

    public FeatureNonEmptyPredicate(int arity) {
        super(arity);
    }

    public final Boolean isNonEmpty(SidecarDisplayFeature feature) {
        // A rect counts as empty only when both width and height are zero, so a hinge 0 wide and
        // 50 tall still returns true.
        return Boolean.valueOf((feature.getRect().width() == 0 && feature.getRect().height() == 0) ? false : true);
    }

    @Override
    public final Object apply(Object obj) {
        return isNonEmpty((SidecarDisplayFeature) obj);
    }
}
