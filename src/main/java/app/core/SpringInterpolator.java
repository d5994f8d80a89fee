/*
 * Steps a damped spring toward finalPosition whenever getInterpolation receives a time later than
 * the previous one. The motion since the last time is integrated in sub-steps, and the position
 * can optionally be reflected off 0 and 1. Once isSettled holds, the position snaps to the target.
 * A time not later than the last one advances nothing but still becomes the new reference time.
 */
package app.core;

public final class SpringInterpolator implements SettlingInterpolator {
    public double damping;
    public float lastTime;
    public double mass;
    public float position;
    public double finalPosition;
    public float settleThreshold;
    public float stiffness;
    public int boundaryMode;
    public float velocity;

    @Override
    public final boolean isSettled() {
        double offset = this.position - this.finalPosition;
        double m = this.mass;
        float v = this.velocity;
        // Settled when sqrt((mass·offset² + stiffness·velocity²)/mass) is at most settleThreshold;
        // with mass 1, stiffness 1, offset 0.03 and velocity 0.04 that is sqrt(0.0009 + 0.0016) =
        // 0.05.
        return Math.sqrt(((m * offset * offset) + (((double) v) * ((double) v) * ((double) this.stiffness))) / m) <= ((double) this.settleThreshold);
    }

    @Override
    public final float getVelocity() {
        return 0.0f;
    }

    @Override
    public final float getInterpolation(float time) {
        double elapsed = time - this.lastTime;
        if (!(elapsed <= 0.0d)) {
            double m = this.mass;
            double damp = this.damping;
            // For mass 1, stiffness 1 and elapsed 0.5: 9 / (1 × 0.5 × 4) + 1 = 5.5, truncated to 5
            // sub-steps of 0.1 each.
            int steps = (int) ((9.0d / ((Math.sqrt(m / ((double) this.stiffness)) * elapsed) * 4.0d)) + 1.0d);
            double dt = elapsed / steps;
            // Integrates the spring over small sub-steps using a midpoint velocity.
            for (int stepIndex = 0; stepIndex < steps; stepIndex++) {
                float pos = this.position;
                float vel = this.velocity;
                double target = this.finalPosition;
                double velD = vel;
                double divisor = this.stiffness;
                // Acceleration here is (−mass·(pos − target) − damping·velocity) / stiffness, and
                // midVelocity is the velocity estimated half a sub-step ahead.
                double midVelocity = ((((-m) * (pos - target)) - (damp * velD)) / divisor) * dt / 2.0d + velD;
                double deltaV = (((-(((dt * midVelocity) / 2.0d) + pos - target)) * m) - (midVelocity * damp)) / divisor * dt;
                float newVelocity = vel + (float) deltaV;
                this.velocity = newVelocity;
                // Position advances by the mean of the old and new velocity over the sub-step.
                float newPosition = pos + (float) (((deltaV / 2.0d) + velD) * dt);
                this.position = newPosition;
                int mode = this.boundaryMode;
                // Bit 1 of boundaryMode reflects positions below 0 and bit 2 reflects positions
                // above 1, flipping the velocity each time; with bit 2 set, 1.2 becomes 0.8.
                if (mode > 0) {
                    if (newPosition < 0.0f && (mode & 1) == 1) {
                        this.position = -newPosition;
                        this.velocity = -newVelocity;
                    }
                    float bounced = this.position;
                    if (bounced > 1.0f && (mode & 2) == 2) {
                        this.position = 2.0f - bounced;
                        this.velocity = -this.velocity;
                    }
                }
            }
        }
        this.lastTime = time;
        if (isSettled()) {
            this.position = (float) this.finalPosition;
        }
        return this.position;
    }
}
