/*
 * Custom view that paints an animated gold-on-dark backdrop. It draws a vertical gradient, a
 * radial glow, 46 random dots joined by distance-faded lines, three expanding rings, a rotating
 * beam and a pulsing centre glow. The constructors start a 14-second looping ValueAnimator whose
 * update listener is built with this view, and onDraw reads its animation phase from progress.
 * onSizeChanged builds the size-dependent shaders and seeds the particle arrays; onDraw draws
 * nothing until that has run. Detaching cancels and drops the animator, and attaching again starts
 * a new one.
 */
package com.ixtetro.app.ui.maintenance;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import java.util.Random;

import app.core.ValueUpdateListener;

public class MaintenanceBackgroundView extends View {

    private static final int PARTICLE_COUNT   = 46;
    /**
     * Pairs closer than this many pixels get a line, which fades linearly from CONNECT_ALPHA to
     * nothing at this distance.
     */
    private static final float CONNECT_DIST   = 220f;
    private static final float CONNECT_ALPHA  = 0.32f;
    /**
     * Declared float so r / ORBIT_COUNT in onDraw divides as floats; integer division would make
     * every ring offset 0.
     */
    private static final float ORBIT_COUNT    = 3;      // concentric ring count

    // Colours
    private static final int COLOR_BG_TOP     = 0xFF111114;
    private static final int COLOR_BG_BOT     = 0xFF050506;

    // Particles
    public float[] particleX, particleY;
    public float[] velX, velY;
    public float[] radius;
    /**
     * Filled with values from 0 to 6.28, about one sine period, so the dots shimmer out of step
     * with each other.
     */
    public float[] phase;   // for gold-shimmer pulse

    public final Paint dotPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint beamPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint();

    public final Random random = new Random();
    public ValueAnimator animator;

    /**
     * Fraction of the current loop, from 0 to 1, used by the shimmer, rings, beam and glow in
     * onDraw.
     */
    public float progress = 0f;

    public MaintenanceBackgroundView(Context context) {
        super(context);
        init();
    }

    public MaintenanceBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.2f);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f);

        startAnimation();
    }

    /**
     * Runs from 0 to 1 linearly every 14 s and repeats until onDetachedFromWindow cancels it.
     * onAttachedToWindow calls this again only after that cancel has set animator to null, so the
     * animator started by the constructor is not doubled on first attach.
     */
    public final void startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(14_000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueUpdateListener(5, this));
        animator.start();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A zero dimension would make the vignette radius 0, which RadialGradient rejects. Until a
        // real size arrives, particleX stays null and onDraw skips drawing.
        if (w == 0 || h == 0) return;

        // Static gradient background
        Shader bgShader = new LinearGradient(0, 0, 0, h,
                COLOR_BG_TOP, COLOR_BG_BOT, Shader.TileMode.CLAMP);
        backgroundPaint.setShader(bgShader);

        // Radial vignette
        Shader vShader = new RadialGradient(
                w / 2f, h * 0.4f, Math.min(w, h) * 0.55f,
                new int[]{0x33D4AF37, 0x14D4AF37, 0x00000000},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        vignettePaint.setShader(vShader);

        // Particles
        particleX = new float[PARTICLE_COUNT];
        particleY = new float[PARTICLE_COUNT];
        velX      = new float[PARTICLE_COUNT];
        velY      = new float[PARTICLE_COUNT];
        radius    = new float[PARTICLE_COUNT];
        phase     = new float[PARTICLE_COUNT];

        for (int i = 0; i < PARTICLE_COUNT; i++) {
            particleX[i] = random.nextFloat() * w;
            particleY[i] = random.nextFloat() * h;
            velX[i]      = (random.nextFloat() - 0.5f) * 0.6f;
            velY[i]      = (random.nextFloat() - 0.5f) * 0.6f;
            radius[i]    = 1.5f + random.nextFloat() * 2.8f;
            phase[i]     = random.nextFloat() * 6.28f;
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0 || particleX == null) return;

        // 1. Base gradient background
        canvas.drawRect(0, 0, w, h, backgroundPaint);

        // 2. Radial vignette
        canvas.drawRect(0, 0, w, h, vignettePaint);

        float centreX = w / 2f;
        float centreY = h * 0.4f;  // slightly above centre

        // 3. Particle connection lines (proximity-based)
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // Starting j at i + 1 checks each of the 46 x 45 / 2 = 1035 pairs once. For example,
            // at 110 px apart, alpha is (1 - 110/220) x 0.32 = 0.16, giving lineAlpha 40.
            for (int j = i + 1; j < PARTICLE_COUNT; j++) {
                float dx = particleX[i] - particleX[j];
                float dy = particleY[i] - particleY[j];
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                if (dist < CONNECT_DIST) {
                    float alpha = (1f - dist / CONNECT_DIST) * CONNECT_ALPHA;
                    int lineAlpha = (int) (alpha * 255);
                    linePaint.setColor(Color.argb(lineAlpha, 0xD4, 0xAF, 0x37));
                    canvas.drawLine(particleX[i], particleY[i],
                            particleX[j], particleY[j], linePaint);
                }
            }
        }

        // 4. Particle dots (gold shimmer, alpha varies by sin of phase)
        for (int i = 0; i < PARTICLE_COUNT; i++) {
            // abs(sin) keeps shimmer between 0.45 and 1.0, so dot alpha runs from 99 to 220 and
            // never fades out completely. Because abs halves the sine period, each dot peaks twice
            // per loop.
            float shimmer = 0.45f + 0.55f * (float) Math.abs(
                    Math.sin(progress * 6.28f + phase[i]));
            int alpha = (int) (shimmer * 220);
            dotPaint.setColor(Color.argb(alpha, 0xE8, 0xC7, 0x6B));
            canvas.drawCircle(particleX[i], particleY[i], radius[i], dotPaint);
        }

        // 5. Expanding concentric rings from centre
        float maxRadius = Math.min(w, h) * 0.42f;
        // The rings are offset by a third of a loop each and wrap with % 1. At progress 0.5 they
        // sit at 0.5, 0.83 and 0.17 of maxRadius. The ring at 0.5 has alpha (1 - 0.5) x 130 = 65
        // and fades as it grows.
        for (int r = 0; r < (int) ORBIT_COUNT; r++) {
            float ringProgress = (progress + r / ORBIT_COUNT) % 1f;
            float ringRadius   = ringProgress * maxRadius;
            int ringAlpha      = (int) ((1f - ringProgress) * 130);
            ringPaint.setColor(Color.argb(ringAlpha, 0xD4, 0xAF, 0x37));
            canvas.drawCircle(centreX, centreY, ringRadius, ringPaint);
        }

        // 6. Rotating gold beam
        float beamLength = Math.min(w, h) * 0.42f;
        // The beam makes one full turn per loop; save and restore keep the rotation from applying
        // to the glow drawn afterwards.
        float beamAngle  = progress * 360f;
        canvas.save();
        canvas.rotate(beamAngle, centreX, centreY);
        Shader beamShader = new LinearGradient(centreX, centreY,
                centreX + beamLength, centreY,
                new int[]{0x55D4AF37, 0x00D4AF37},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP);
        beamPaint.setShader(beamShader);
        beamPaint.setStrokeWidth(3f);
        beamPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(centreX, centreY, centreX + beamLength, centreY, beamPaint);
        canvas.restore();

        // 7. Centre glow (pulsing)
        float glowPulse = 0.92f + 0.08f * (float) Math.sin(progress * 6.28f * 2f);
        float glowRadius = 30f * glowPulse;
        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader glowShader = new RadialGradient(centreX, centreY,
                glowRadius * 2.6f,
                new int[]{0x66D4AF37, 0x00D4AF37},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP);
        glowPaint.setShader(glowShader);
        canvas.drawCircle(centreX, centreY, glowRadius * 2.6f, glowPaint);

        // Inner solid glow
        Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader innerShader = new RadialGradient(centreX, centreY,
                glowRadius,
                new int[]{0xFFE8C76B, 0xFFD4AF37},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP);
        innerPaint.setShader(innerShader);
        canvas.drawCircle(centreX, centreY, glowRadius, innerPaint);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator == null) startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops updates for a view that is off screen, and setting animator to null
        // lets the next attach start a new one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
