/*
 * Draws 30 gold dots that float upward with a small sideways drift and wrap back to the bottom, as
 * an animated background. onSizeChanged places the dots at random and restarts an endless
 * ValueAnimator. Each update of that animator moves every dot by its speeds and invalidates, and
 * onDraw paints each dot at its own alpha. The animator is cancelled on detach.
 */
package com.ixtetro.app.ui.driver;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import app.core.Particle;

/**
 * ParticleView — يرسم 30 جسيم ذهبي يطفو للأعلى في الخلفية.
 */
public class ParticleView extends View {

    public final ArrayList<Particle> particles = new ArrayList<>();
    public final Paint              paint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random             random    = new Random();
    public ValueAnimator            animator;

    public ParticleView(Context ctx)                        { super(ctx);              init(); }
    public ParticleView(Context ctx, AttributeSet a)  { super(ctx, a);          init(); }
    public ParticleView(Context ctx, AttributeSet a, int d) { super(ctx, a, d); init(); }

    private void init() {
        paint.setColor(Color.parseColor("#D4AF37"));
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // A zero-sized view gets no particles and no animator until a real size arrives.
        if (w <= 0 || h <= 0) return;
        particles.clear();
        for (int i = 0; i < 30; i++) {
            Particle p   = new Particle();
            p.x          = random.nextFloat() * w;
            p.y          = random.nextFloat() * h;
            p.radius     = 1f + random.nextFloat() * 3f;         // نصف القطر 1-4px
            // Negative means upward: between 0.3 and 1.2 px per animator update.
            p.speedY     = -(0.3f + random.nextFloat() * 0.9f); // سرعة صعودية
            // Horizontal drift between -0.2 and 0.2 px per update.
            p.speedX     = (random.nextFloat() - 0.5f) * 0.4f;  // انحراف أفقي
            p.alpha      = 0.2f + random.nextFloat() * 0.5f;    // الشفافية الأولية
            particles.add(p);
        }
        // Cancels the previous animator so two tickers never move the same particles.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // A 16 ms, endlessly repeating animation is used only as a per-frame tick; its animated
        // value is ignored, and movement is per update, not per elapsed time.
        animator.setDuration(16);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(anim -> {
            int height = getHeight();
            for (Particle p : particles) {
                p.y += p.speedY;
                p.x += p.speedX;
                // A dot that is 10 px above the top restarts 10 px below the bottom at a new
                // random x; with a height of 800, it reappears at y 810.
                if (p.y < -10) { p.y = height + 10; p.x = random.nextFloat() * getWidth(); }
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) { animator.cancel(); animator = null; }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Particle p : particles) {
            // Alpha between 0.2 and 0.7 maps to paint alpha 51 to 178.
            paint.setAlpha((int) (p.alpha * 255));
            canvas.drawCircle(p.x, p.y, p.radius, paint);
        }
    }
}
