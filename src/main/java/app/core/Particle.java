/*
 * Plain mutable state for one particle, with no behaviour of its own.
 */
package app.core;

/** One floating dot of {@link com.ixtetro.app.ui.driver.ParticleView}: position, size, speed per frame and opacity. */
public final class Particle {
    public float x, y, radius, speedX, speedY, alpha;
}
