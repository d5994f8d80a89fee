/*
 * Moves animated views forward on each frame of a ValueAnimator, selected by kind. Only kind 5
 * does anything; other kinds ignore the update. For the maintenance background it copies the
 * animator's progress, moves each particle by its velocity and asks the view to redraw.
 */
package app.core;

import android.animation.ValueAnimator;

import com.ixtetro.app.ui.maintenance.MaintenanceBackgroundView;

/** Animation ticks by kind; kind 5 moves the maintenance background: progress, drifting particles, redraw. */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ValueUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 5:
                MaintenanceBackgroundView view = (MaintenanceBackgroundView) target;
                // The animator has to produce floats, for example one made with ofFloat; any other
                // value type fails this cast.
                view.progress = (float) animation.getAnimatedValue();
                // Until the particle arrays exist, only the progress is updated.
                if (view.particleX != null) {
                    int w = view.getWidth(), h = view.getHeight();
                    for (int i = 0; i < view.particleX.length; i++) {
                        // Particles drift by their velocity and wrap around the edges.
                        view.particleX[i] = (view.particleX[i] + view.velX[i] + w) % Math.max(w, 1);
                        view.particleY[i] = (view.particleY[i] + view.velY[i] + h) % Math.max(h, 1);
                    }
                }
                // invalidate schedules a redraw, so the new progress and positions are painted on
                // the next frame.
                view.invalidate();
                break;
        }
    }
}
