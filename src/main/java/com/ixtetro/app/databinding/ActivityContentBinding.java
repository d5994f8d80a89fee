/*
 * Holds the six required views of the content screen under a LinearLayout root: four text views, a
 * progress bar and a LinearLayout. Both inflate overloads end in bind, which looks up each ID
 * beneath the root. bind returns a holder only if every view was found. Otherwise it throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so a differently typed btnBack in the layout causes ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView contentBody;

  /**
   * Declared as TextView, so the layout must use TextView or a subclass for this ID.
   */
  @NonNull
  public final TextView contentIcon;

  @NonNull
  public final ProgressBar contentLoading;

  @NonNull
  public final TextView contentSubtitle;

  @NonNull
  public final TextView contentTitle;

  /**
   * Private; the only caller is bind, which passes the views in the order it found them.
   */
  private ActivityContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBack,
      @NonNull TextView contentBody, @NonNull TextView contentIcon,
      @NonNull ProgressBar contentLoading, @NonNull TextView contentSubtitle,
      @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentBody = contentBody;
    this.contentIcon = contentIcon;
    this.contentLoading = contentLoading;
    this.contentSubtitle = contentSubtitle;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is the layout's root; attachment is
    // handled by the check below.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Recording id before each lookup means a break leaves it on the first missing view; later
    // views are never checked.
    missingId: {
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentBody;
      TextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.contentIcon;
      TextView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.contentLoading;
      ProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.contentSubtitle;
      TextView contentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSubtitle == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // All six lookups returned views; the cast to LinearLayout throws ClassCastException if the
      // layout's top view is of another type.
      return new ActivityContentBinding((LinearLayout) rootView, btnBack, contentBody, contentIcon,
          contentLoading, contentSubtitle, contentTitle);
    }
    // Looks up a readable name such as package:id/contentTitle for the message, so the failure
    // names the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
