/*
 * Plain mutable holder of three float fields, each starting at zero.
 */
package app.core;

/** Three floats animated together by ColorEvaluator. */
public final class Triple3f {
    public float a, b, c;
}
