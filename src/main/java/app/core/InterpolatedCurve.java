/*
 * Piecewise-linear CurveFit over the ascending time points in knots. values[i] is the point
 * reached at knots[i] and may have several dimensions. Between two knots, values are blended
 * linearly; outside the range, the end point is extended along the first or last segment's slope.
 * The array forms write into the caller's output array and reuse the shared slopes buffer for
 * extrapolation, so slopes must have one entry per dimension, and concurrent calls share that
 * buffer.
 */
package app.core;

import androidx.constraintlayout.core.motion.utils.CurveFit;

/**
 * Piecewise-linear curve through the given knots, extended linearly beyond both ends.
 */
public final class InterpolatedCurve extends CurveFit {
    public double[] knots;
    public double[][] values;
    public double[] slopes;

    @Override
    public double getPos(double t, int j) {
        // Reads only column 0 of values, whatever j is. Example: with knots {0, 2} and values
        // {{10},{20}}, t = 0.5 gives frac 0.25 and 12.5, while t = 3 lies past the end and gives
        // 20 + 1 * 5 = 25.
        int nknots = knots.length, nseg = nknots - 1, i;
        if (t <= knots[0]) return values[0][0] + (t - knots[0]) * getSlope(knots[0], 0);
        if (t >= knots[nknots - 1]) return values[nknots - 1][0] + (t - knots[nknots - 1]) * getSlope(knots[nknots - 1], 0);
        for (i = 0; i < nseg; i++) {
            if (t == knots[i]) return values[i][0];
            // Knots are scanned from the left, so the first segment whose right end exceeds t is
            // the one that contains t.
            if (t < knots[i + 1]) {
                double frac = (t - knots[i]) / (knots[i + 1] - knots[i]);
                return (1 - frac) * values[i][0] + frac * values[i + 1][0];
            }
        }
        return 0.0;
    }

    @Override
    public double getSlope(double t, int j) {
        int nknots = knots.length, nseg = nknots - 1, i;
        // Times outside the knot range are clamped to the nearest end, so extrapolation uses the
        // first or last segment's slope. At an interior knot, the <= in the loop picks the segment
        // that ends there.
        if (t < knots[0]) t = knots[0];
        else if (t >= knots[nknots - 1])
            t = knots[nknots - 1];
        for (i = 0; i < nseg; i++) {
            if (t <= knots[i + 1])
                return (values[i + 1][0] - values[i][0]) / (knots[i + 1] - knots[i]);
        }
        return 0.0;
    }

    @Override
    public void getPos(double t, double[] output) {
        int nknots = knots.length, nseg = nknots - 1, ndim = values[0].length, i;
        if (t <= knots[0]) { // linear extrapolation at left end
            getSlope(knots[0], slopes);
            for (i = 0; i < ndim; i++)
                output[i] = values[0][i] + (t - knots[0]) * slopes[i];
            return;
        }
        if (t >= knots[nknots - 1]) { // linear extrapolation at right end
            getSlope(knots[nknots - 1], slopes);
            for (i = 0; i < ndim; i++)
                output[i] = values[nknots - 1][i] + (t - knots[nknots - 1]) * slopes[i];
            return;
        }
        for (i = 0; i < nseg; i++) {
            // An exact knot hit copies that point. The check below then writes the same values
            // again, because frac is 0.
            if (t == knots[i]) for (int j = 0; j < ndim; j++) output[j] = values[i][j];
            if (t < knots[i + 1]) { // segment found, perform linear interpolation
                double frac = (t - knots[i]) / (knots[i + 1] - knots[i]);
                for (int j = 0; j < ndim; j++)
                    output[j] = (1 - frac) * values[i][j] + frac * values[i + 1][j];
                return;
            }
        }
    }

    @Override
    public void getPos(double t, float[] output) {
        // Same steps as the double-array version, but each result is narrowed to float.
        int nknots = knots.length, nseg = nknots - 1, ndim = values[0].length, i;
        if (t <= knots[0]) { // linear extrapolation at left end
            getSlope(knots[0], slopes);
            for (i = 0; i < ndim; i++)
                output[i] = (float) (values[0][i] + (t - knots[0]) * slopes[i]);
            return;
        }
        if (t >= knots[nknots - 1]) { // linear extrapolation at right end
            getSlope(knots[nknots - 1], slopes);
            for (i = 0; i < ndim; i++)
                output[i] = (float) (values[nknots - 1][i] + (t - knots[nknots - 1]) * slopes[i]);
            return;
        }
        for (i = 0; i < nseg; i++) {
            if (t == knots[i]) for (int j = 0; j < ndim; j++) output[j] = (float) values[i][j];
            if (t < knots[i + 1]) { // segment found, perform linear interpolation
                double frac = (t - knots[i]) / (knots[i + 1] - knots[i]);
                for (int j = 0; j < ndim; j++)
                    output[j] = (float) ((1 - frac) * values[i][j] + frac * values[i + 1][j]);
                return;
            }
        }
    }

    @Override
    public void getSlope(double t, double[] output) {
        int nknots = knots.length, nseg = nknots - 1, ndim = values[0].length, i;
        if (t <= knots[0]) t = knots[0];
        else if (t >= knots[nknots - 1]) t = knots[nknots - 1];
        for (i = 0; i < nseg; i++) {
            // Gives the per-dimension slope of the chosen segment; for example, values {0,4} to
            // {2,8} over dt 2 give {1, 2}.
            if (t <= knots[i + 1]) {
                double dt = knots[i + 1] - knots[i];
                for (int j = 0; j < ndim; j++)
                    output[j] = (values[i + 1][j] - values[i][j]) / dt;
                return;
            }
        }
    }

    @Override
    public double[] getTimePoints() {
        // Returns the knots array itself, so a caller who changes it also changes the curve.
        return knots;
    }
}
