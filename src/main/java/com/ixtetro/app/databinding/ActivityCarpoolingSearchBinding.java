/*
 * Binds the six required views of the carpooling search screen, including a search text field, an
 * ImageView search control, an osmdroid map view and a progress bar. Unlike most of the other
 * screens, the root is a ConstraintLayout, and both the cast in bind and the return type of
 * getRoot depend on that. inflate inflates the layout detached, attaches it if asked, and calls
 * bind. bind either returns a holder with every field set or throws a NullPointerException naming
 * the first ID it failed to find.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

import org.osmdroid.views.MapView;

public final class ActivityCarpoolingSearchBinding implements ViewBinding {
  /**
   * ConstraintLayout here, so callers that expect getRoot to return a LinearLayout, as it does on
   * other screens, will not compile against this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * An ImageView, not a button; the layout must declare this ID with ImageView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText etCarpoolingSearch;

  /**
   * Only the reference is held; map configuration and passing lifecycle events to the MapView are
   * left to the caller.
   */
  @NonNull
  public final MapView searchMapView;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final TextView tvSearchStatus;

  /**
   * Private; the arguments arrive from bind already checked for null.
   */
  private ActivityCarpoolingSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull ImageView btnSearch,
      @NonNull EditText etCarpoolingSearch, @NonNull MapView searchMapView,
      @NonNull ProgressBar searchProgress, @NonNull TextView tvSearchStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.etCarpoolingSearch = etCarpoolingSearch;
    this.searchMapView = searchMapView;
    this.searchProgress = searchProgress;
    this.tvSearchStatus = tvSearchStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root itself; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_carpooling_search, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolingSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null, the code after this
    // block reports that exact ID.
    missingId: {
      id = R.id.btnBack;
      // The lookup covers only views below rootView; a rootView that is not a ViewGroup makes this
      // first lookup return null.
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etCarpoolingSearch;
      EditText etCarpoolingSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCarpoolingSearch == null) {
        break missingId;
      }

      id = R.id.searchMapView;
      MapView searchMapView = ViewBindings.findChildViewById(rootView, id);
      if (searchMapView == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.tvSearchStatus;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the top view of the
      // layout is not a ConstraintLayout.
      return new ActivityCarpoolingSearchBinding((ConstraintLayout) rootView, btnBack, btnSearch,
          etCarpoolingSearch, searchMapView, searchProgress, tvSearchStatus);
    }
    // Produces a name such as package:id/searchMapView so the exception points at the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
