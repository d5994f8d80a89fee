/*
 * Draws an upload gauge from 0 to 100 percent. The gauge has a 270-degree track starting at 135
 * degrees, a gold progress arc over it, eleven ticks, a needle, a centre knob, the rounded
 * percentage and an optional label. onSizeChanged sets every stroke width and text size from the
 * view's smaller side, and it also fixes the arc bounds and the progress and glow shaders that
 * onDraw reads. setProgress clamps its target and animates the progress field toward it over 500
 * ms, invalidating on each step. setLabel replaces the caption and redraws.
 */
package com.ixtetro.app.ui.driver;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * UploadSpeedometerView — عداد سرعة رياضي للرفع.
 * يرسم قوساً دائرياً بدرجة امتلاء متحركة + إبرة + نقاط تدرج.
 */
public class UploadSpeedometerView extends View {

  public final Paint       trackPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       tickPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       needlePaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       knobPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       glowPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       valuePaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       unitPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint       labelPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);

  public final RectF       arcBounds     = new RectF();
  public ValueAnimator     animator;

  /**
   * The value currently drawn, moved step by step by the animator, not the target passed to
   * setProgress.
   */
  public float             progress      = 0f; // 0-100

  /**
   * An empty string means no label is drawn.
   */
  public String            label         = "";

  // ── ألوان ──────────────────────────────────────────────────
  private static final int GOLD        = 0xFFD4AF37;
  private static final int GOLD_LIGHT  = 0xFFF0D98A;
  /**
   * White with a low alpha, so the unfilled track reads as a faint ring.
   */
  private static final int TRACK_COLOR = 0x22FFFFFF;

  public UploadSpeedometerView(Context ctx)                      { super(ctx);           init(); }
  public UploadSpeedometerView(Context ctx, AttributeSet a) { super(ctx, a); init(); }

  public void init() {
    // Track (الخلفية)
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeCap(Paint.Cap.ROUND);
    trackPaint.setColor(TRACK_COLOR);

    // Progress (الذهبي)
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);

    // Ticks
    tickPaint.setStyle(Paint.Style.STROKE);
    tickPaint.setStrokeCap(Paint.Cap.ROUND);

    // Needle
    needlePaint.setColor(GOLD_LIGHT);

    // Value text
    valuePaint.setColor(0xFFF5F5F7);
    valuePaint.setTextAlign(Paint.Align.CENTER);
    valuePaint.setFakeBoldText(true);

    // Unit text
    unitPaint.setColor(GOLD);
    unitPaint.setTextAlign(Paint.Align.CENTER);
    unitPaint.setFakeBoldText(true);

    // Label text
    labelPaint.setColor(0xFF8A8B95);
    labelPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void onSizeChanged(int w, int h, int ow, int oh) {
    super.onSizeChanged(w, h, ow, oh);
    // Everything scales from the smaller side; a 400x300 view gives a size of 300 and a stroke
    // width of 22.5 px.
    float size = Math.min(w, h);
    float strokeW = size * 0.075f;

    trackPaint.setStrokeWidth(strokeW);
    progressPaint.setStrokeWidth(strokeW);
    tickPaint.setStrokeWidth(size * 0.012f);
    valuePaint.setTextSize(size * 0.26f);
    unitPaint.setTextSize(size * 0.11f);
    labelPaint.setTextSize(size * 0.062f);

    // The inset leaves room for the stroke and the ticks; for a size of 300 it is 22.5 * 0.7 + 30
    // = 45.75 px. The bounds follow the full width and height, so the arc is a circle only when w
    // equals h.
    float pad = strokeW * 0.7f + size * 0.10f;
    arcBounds.set(pad, pad, w - pad, h - pad);

    // ── تدرج ذهبي على شريط التقدم ──────────────────────────
    float cx = w / 2f, cy = h / 2f;
    // The sweep gradient is measured from 3 o'clock, so the lightest gold falls at 180 degrees, on
    // the left side of the gauge.
    SweepGradient shader = new SweepGradient(cx, cy,
            new int[]{ GOLD, GOLD_LIGHT, GOLD },
            new float[]{ 0f, 0.5f, 1f });
    progressPaint.setShader(shader);

    // ── Glow ────────────────────────────────────────────────
    RadialGradient glowGrad = new RadialGradient(cx, cy, (size / 2f - pad) * 1.2f,
            new int[]{ 0x33D4AF37, 0x11D4AF37, 0x00000000 },
            new float[]{ 0f, 0.6f, 1f }, Shader.TileMode.CLAMP);
    // The glow reaches 1.2 times the inner radius and fades to fully transparent at its edge.
    glowPaint.setShader(glowGrad);
  }

  @Override
  public void onDraw(Canvas canvas) {
    int w = getWidth(), h = getHeight();
    if (w == 0 || h == 0) return;
    float cx = w / 2f, cy = h / 2f;
    float size = Math.min(w, h);
    // Taken from the bounds' width, which equals the ring's radius for a square view.
    float radius = arcBounds.width() / 2f;

    // ── خلفية Glow ─────────────────────────────────────────
    canvas.drawCircle(cx, cy, radius * 1.2f, glowPaint);

    // ── Track ──────────────────────────────────────────────
    float startAngle = 135f;
    // Canvas angles run clockwise from 3 o'clock, so the track runs from lower left (135) to lower
    // right (405, or 45), leaving a 90-degree gap at the bottom.
    float sweepAngle = 270f;
    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);

    // ── Progress Arc ───────────────────────────────────────
    float progressSweep = (progress / 100f) * sweepAngle;
    // Progress maps linearly onto the sweep: 40% gives 108 degrees.
    canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);

    // ── نقاط تدرج السرعة ──────────────────────────────────
    int totalTicks = 10;
    // Because the loop includes 10, it draws 11 ticks, one every 27 degrees, with both ends
    // included.
    for (int i = 0; i <= totalTicks; i++) {
      float angle = startAngle + sweepAngle * ((float) i / totalTicks);
      float rad = (float) Math.toRadians(angle);
      float outerR = radius + size * 0.005f;
      float innerR = radius - size * 0.055f;
      float normalized = (float) i / totalTicks;
      // A tick is lit when its fraction does not exceed the progress fraction, so the first tick
      // is lit even at 0%.
      int tickColor = normalized <= (progress / 100f) ? GOLD_LIGHT : 0x33FFFFFF;
      tickPaint.setColor(tickColor);
      canvas.drawLine(cx + (float) Math.cos(rad) * outerR, cy + (float) Math.sin(rad) * outerR,
                      cx + (float) Math.cos(rad) * innerR, cy + (float) Math.sin(rad) * innerR, tickPaint);
    }

    // ── الإبرة ─────────────────────────────────────────────
    float needleAngle = startAngle + progressSweep;
    // The needle points at the current end of the progress arc.
    float needleRad = (float) Math.toRadians(needleAngle);
    float needleLen = radius - size * 0.045f;
    float nx = cx + (float) Math.cos(needleRad) * needleLen;
    float ny = cy + (float) Math.sin(needleRad) * needleLen;
    float baseW = size * 0.022f;
    // A triangle: its tip lies at needleLen along the needle angle, and its two base corners lie
    // baseW to either side, perpendicular at the centre.
    Path needle = new Path();
    needle.moveTo(nx, ny);
    float perpRad = needleRad + (float)(Math.PI / 2);
    needle.lineTo(cx + (float) Math.cos(perpRad) * baseW, cy + (float) Math.sin(perpRad) * baseW);
    perpRad = needleRad - (float)(Math.PI / 2);
    needle.lineTo(cx + (float) Math.cos(perpRad) * baseW, cy + (float) Math.sin(perpRad) * baseW);
    needle.close();
    canvas.drawPath(needle, needlePaint);

    // ── Knob (المركز) ──────────────────────────────────────
    RadialGradient knobGrad = new RadialGradient(cx, cy, size * 0.06f,
            new int[]{ GOLD_LIGHT, GOLD }, new float[]{ 0f, 1f }, Shader.TileMode.CLAMP);
    // The shader is rebuilt on each draw; its 0.06 radius is larger than the 0.045 circle, so the
    // edge stops about three quarters of the way to full GOLD.
    knobPaint.setShader(knobGrad);
    canvas.drawCircle(cx, cy, size * 0.045f, knobPaint);

    // ── رقم النسبة ─────────────────────────────────────────
    int pct = Math.round(progress);
    // Lowering the baseline by a third of the text size roughly centres the digits vertically
    // above the "%".
    canvas.drawText(String.valueOf(pct), cx, cy - size * 0.04f + valuePaint.getTextSize() / 3f, valuePaint);
    canvas.drawText("%", cx, cy + size * 0.14f, unitPaint);

    // ── تسمية (اختياري) ───────────────────────────────────
    if (!label.isEmpty()) {
      canvas.drawText(label, cx, cy + size * 0.30f, labelPaint);
    }
  }

  // ── API عامة ──────────────────────────────────────────────────────────

  public void setProgress(float pct) {
    // Clamps the target: 130 becomes 100, and -5 becomes 0.
    pct = Math.max(0, Math.min(100, pct));
    // A running animation is cancelled, and the new one starts from the value currently drawn, so
    // the needle does not jump.
    if (animator != null) animator.cancel();
    animator = ValueAnimator.ofFloat(this.progress, pct);
    animator.setDuration(500);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(anim -> {
      progress = (Float) anim.getAnimatedValue();
      invalidate();
    });
    animator.start();
  }

  public void setLabel(String text) {
    // Null becomes an empty string, which onDraw treats as no label.
    this.label = text != null ? text : "";
    invalidate();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the animator so it no longer updates or invalidates a detached view.
    if (animator != null) { animator.cancel(); animator = null; }
  }
}
