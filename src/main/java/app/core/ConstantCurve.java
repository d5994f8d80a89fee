/*
 * Curve fit that returns the same stored values at every position, reports zero slope everywhere,
 * and gives one time point, the value field.
 */
package app.core;

import androidx.constraintlayout.core.motion.utils.CurveFit;

public final class ConstantCurve extends CurveFit {
    public double value;
    public double[] values;

    @Override
    public final void getPos(double d, double[] dArr) {
        // Copies every entry of values, so dArr must be at least that long.
        double[] dArr2 = this.values;
        System.arraycopy(dArr2, 0, dArr, 0, dArr2.length);
    }

    @Override
    public final double getPos(double d, int j) {
        // The first stored value is returned whatever the index j.
        return this.values[0];
    }

    @Override
    public final double getSlope(double d, int j) {
        return 0.0d;
    }

    @Override
    public final void getPos(double d, float[] fArr) {
        // Narrows each stored double to float; fArr must be at least as long as values.
        int i = 0;
        while (true) {
            double[] dArr = this.values;
            if (i >= dArr.length) {
                return;
            }
            fArr[i] = (float) dArr[i];
            i++;
        }
    }

    @Override
    public final void getSlope(double d, double[] dArr) {
        for (int i = 0; i < this.values.length; i++) {
            dArr[i] = 0.0d;
        }
    }

    @Override
    public final double[] getTimePoints() {
        return new double[]{this.value};
    }
}
