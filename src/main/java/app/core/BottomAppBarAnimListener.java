/*
 * Reacts to a BottomAppBar's internal animations by reaching its non-public fields and methods by
 * name through Reflect. The mode given at construction picks which start and end behavior runs, so
 * one class serves several animators.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
    // Mode 0 animates the menu only if no FAB-alignment menu animation is already running, passing
    // the bar's current alignment mode and attached flag.
    switch (mode) {
      case 0:
        if (!(boolean) Reflect.get(bar, "menuAnimatingWithFabAlignmentMode")) {
          Reflect.call(bar, "maybeAnimateMenuView", Reflect.get(bar, "fabAlignmentMode"), Reflect.get(bar, "fabAttached"));
          break;
        }
        break;
      case 1:
        break;
      case 2:
        break;
      // Other modes forward the start to the bar's own FAB listener, then move any dependent FAB
      // to the bar's computed X offset.
      default:
        ((AnimatorListenerAdapter) Reflect.get(bar, "fabAnimationListener")).onAnimationStart(animator);
        FloatingActionButton floatingActionButton = Reflect.call(bar, "findDependentFab");
        if (floatingActionButton != null) {
          floatingActionButton.setTranslationX((float) Reflect.call(bar, "getFabTranslationX"));
        }
        break;
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Modes 1 and 2 clear the bar's animator references on end; mode 2 also resets the flag that
    // mode 0 checks, so a later start can animate the menu again.
    switch (mode) {
      case 1:
        Reflect.set(bar, "modeAnimator", null);
        break;
      case 2:
        Reflect.set(bar, "menuAnimatingWithFabAlignmentMode", false);
        Reflect.set(bar, "menuAnimator", null);
        break;
      default:
        super.onAnimationEnd(animator);
        break;
    }
  }
}
