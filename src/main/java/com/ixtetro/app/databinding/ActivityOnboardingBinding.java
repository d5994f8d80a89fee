/*
 * Binds the activity_onboarding layout, whose root is a FrameLayout, to typed fields for two
 * buttons, four plain dot views and a ViewPager2. The inflate overloads build the tree and pass
 * its root to bind, which looks up each child by id in a fixed order. The private constructor runs
 * only after every lookup returns non-null, so a returned binding has no null fields. Otherwise
 * the first absent child's resource name is thrown in a NullPointerException.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Because the constructor is private, instances come only from bind, directly or through inflate.
 */
public final class ActivityOnboardingBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnSkip;

  /**
   * The dots are bound as plain View, so the layout may use any view class for them without a cast
   * failing in bind.
   */
  @NonNull
  public final View dot0;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the already-verified references; bind calls it only after all seven lookups succeed.
   */
  private ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnSkip, @NonNull View dot0, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.dot0 = dot0;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached separately below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the message names the
    // first missing child in the order checked.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The four dot lookups run in index order, so if several dots are absent, dot0 is named
      // before dot1, dot2 or dot3.
      id = R.id.dot0;
      View dot0 = ViewBindings.findChildViewById(rootView, id);
      if (dot0 == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child was found, so a wrong root type
      // throws ClassCastException here rather than earlier.
      return new ActivityOnboardingBinding((FrameLayout) rootView, btnNext, btnSkip, dot0, dot1,
          dot2, dot3, viewPager);
    }
    // Converts the failing integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
