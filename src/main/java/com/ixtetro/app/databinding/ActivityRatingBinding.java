/*
 * Holds typed references to twelve child views of the activity_rating layout, among them five
 * separate star ImageViews and a comment EditText, under a LinearLayout root. inflate builds the
 * tree and passes its root to bind. bind can also be called on an existing tree. bind resolves
 * each view by id in field order and throws on the first id it cannot find, so no field of a
 * returned binding is null.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView summaryDist;

  @NonNull
  public final TextView summaryFare;

  /**
   * Only bind calls this, and only after all twelve lookups have succeeded, so the constructor
   * does no checking of its own.
   */
  private ActivityRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull MaterialButton btnSubmit, @NonNull TextView driverName,
      @NonNull EditText inputComment, @NonNull TextView ratingTitle, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull TextView summaryDist, @NonNull TextView summaryFare) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.driverName = driverName;
    this.inputComment = inputComment;
    this.ratingTitle = ratingTitle;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.summaryDist = summaryDist;
    this.summaryFare = summaryFare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root belongs to no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params from parent but still
    // returns the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    // parent must be non-null when this is true. The root is added before bind runs, so it stays
    // in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the final cast to that type throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block bypasses the return, leaving id set to the id whose lookup
    // returned null.
    missingId: {
      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.inputComment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.ratingTitle;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      // The five stars are looked up one by one, in order. If star3 is absent while star1 and
      // star2 exist, the break happens with id equal to R.id.star3, and star4, star5 and both
      // summary views are not searched for.
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.summaryDist;
      TextView summaryDist = ViewBindings.findChildViewById(rootView, id);
      if (summaryDist == null) {
        break missingId;
      }

      id = R.id.summaryFare;
      TextView summaryFare = ViewBindings.findChildViewById(rootView, id);
      if (summaryFare == null) {
        break missingId;
      }

      // All twelve references are non-null here, which the constructor's annotations require.
      return new ActivityRatingBinding((LinearLayout) rootView, btnSkip, btnSubmit, driverName,
          inputComment, ratingTitle, star1, star2, star3, star4, star5, summaryDist, summaryFare);
    }
    // getResourceName maps the numeric id to its package:type/entry form so the message identifies
    // the missing entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with no fallback, so any one missing id prevents the whole
    // screen from binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
