/*
 * Wraps the place-suggestion screen's view tree, a LinearLayout root with eight children that
 * include an osmdroid MapView, an AutoCompleteTextView and two TextInputEditTexts. The inflate
 * overloads inflate R.layout.activity_suggest_place and delegate to bind. bind returns a holder
 * with every field non-null, or throws naming the first id it could not find. The holder only
 * keeps references; it sets up nothing on the views.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.osmdroid.views.MapView;

public final class ActivitySuggestPlaceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBackSuggest;

  @NonNull
  public final MaterialButton btnSubmitSuggestion;

  /**
   * etNameAr and etNameEn are TextInputEditTexts; getText on them returns an Editable that
   * reflects the field's current contents.
   */
  @NonNull
  public final TextInputEditText etNameAr;

  @NonNull
  public final TextInputEditText etNameEn;

  /**
   * Despite its name, this field is an AutoCompleteTextView rather than a Spinner, so its value is
   * read as text, and a list of choices needs an adapter set by the caller.
   */
  @NonNull
  public final AutoCompleteTextView spinnerGovernorate;

  /**
   * The binding only holds this MapView reference; it makes no lifecycle calls on the map and does
   * no configuration.
   */
  @NonNull
  public final MapView suggestMapView;

  @NonNull
  public final ProgressBar suggestProgress;

  @NonNull
  public final TextView tvRewardHint;

  /**
   * Private so that only bind constructs instances, after every argument has passed its null
   * check; argument order must match the call in bind.
   */
  private ActivitySuggestPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBackSuggest, @NonNull MaterialButton btnSubmitSuggestion,
      @NonNull TextInputEditText etNameAr, @NonNull TextInputEditText etNameEn,
      @NonNull AutoCompleteTextView spinnerGovernorate, @NonNull MapView suggestMapView,
      @NonNull ProgressBar suggestProgress, @NonNull TextView tvRewardHint) {
    this.rootView = rootView;
    this.btnBackSuggest = btnBackSuggest;
    this.btnSubmitSuggestion = btnSubmitSuggestion;
    this.etNameAr = etNameAr;
    this.etNameEn = etNameEn;
    this.spinnerGovernorate = spinnerGovernorate;
    this.suggestMapView = suggestMapView;
    this.suggestProgress = suggestProgress;
    this.tvRewardHint = tvRewardHint;
  }

  /**
   * Returns the LinearLayout root that the caller puts on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root, not the parent, is returned and can be
    // bound; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_suggest_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; a different root type fails at the cast
   * after all lookups succeed.
   */
  @NonNull
  public static ActivitySuggestPlaceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Failures break out with id naming the failing view; success returns from inside, so the code
    // after the block runs only when something is missing.
    missingId: {
      id = R.id.btnBackSuggest;
      LinearLayout btnBackSuggest = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSuggest == null) {
        break missingId;
      }

      id = R.id.btnSubmitSuggestion;
      MaterialButton btnSubmitSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSuggestion == null) {
        break missingId;
      }

      id = R.id.etNameAr;
      TextInputEditText etNameAr = ViewBindings.findChildViewById(rootView, id);
      if (etNameAr == null) {
        break missingId;
      }

      id = R.id.etNameEn;
      TextInputEditText etNameEn = ViewBindings.findChildViewById(rootView, id);
      if (etNameEn == null) {
        break missingId;
      }

      // The lookup result is cast to the variable's type, so a view of another class with this id
      // throws ClassCastException rather than reaching the null check.
      id = R.id.spinnerGovernorate;
      AutoCompleteTextView spinnerGovernorate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGovernorate == null) {
        break missingId;
      }

      id = R.id.suggestMapView;
      MapView suggestMapView = ViewBindings.findChildViewById(rootView, id);
      if (suggestMapView == null) {
        break missingId;
      }

      id = R.id.suggestProgress;
      ProgressBar suggestProgress = ViewBindings.findChildViewById(rootView, id);
      if (suggestProgress == null) {
        break missingId;
      }

      id = R.id.tvRewardHint;
      TextView tvRewardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardHint == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivitySuggestPlaceBinding((LinearLayout) rootView, btnBackSuggest,
          btnSubmitSuggestion, etNameAr, etNameEn, spinnerGovernorate, suggestMapView,
          suggestProgress, tvRewardHint);
    }
    // The exception message carries the failing id's full resource name; getResourceName throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
