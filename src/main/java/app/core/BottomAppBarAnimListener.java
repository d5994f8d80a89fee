package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One listener type serves several bar animations; the mode fixed at construction picks which
 * start and end handlers run.
 */
public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {

  // Selects which animation of the bar this listener reacts to.
  public final int mode;
  public final BottomAppBar bar;

  public BottomAppBarAnimListener(BottomAppBar bar, int mode) {
    super();
    this.mode = mode;
    this.bar = bar;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    BottomAppBar bar = this.bar;
    // Modes 1 and 2 do nothing at start; only mode 0 and values above 2 act here.
    switch (mode) {
      case 0:
        if (!bar.k0) {
          bar.H(bar.W, bar.l0);
          break;
        }
        break;
      case 1:
        break;
      case 2:
        break;
      default:
        bar.q0.onAnimationStart(animator);
        FloatingActionButton floatingActionButton = bar.C();
        if (floatingActionButton != null) {
          floatingActionButton.setTranslationX(BottomAppBar.x(bar));
        }
        break;
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    BottomAppBar bar = this.bar;
    // Mode 0 and values above 2 fall to the adapter's empty end handler.
    switch (mode) {
      case 1:
        bar.U = null;
        break;
      case 2:
        bar.k0 = false;
        bar.V = null;
        break;
      default:
        super.onAnimationEnd(animator);
        break;
    }
  }
}
