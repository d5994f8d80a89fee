/*
 * Binds the second onboarding slide layout, exposing only its LinearLayout root, with no child
 * views to find. Both inflate overloads end in bind, which null-checks and casts the root.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvitec.jo.R;

public final class OnboardingSlide2Binding {
  @NonNull
  private final LinearLayout rootView;

  private OnboardingSlide2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardingSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent. Attaching
    // it afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_slide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSlide2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new OnboardingSlide2Binding((LinearLayout) rootView);
  }
}
