/*
 * Binds the activity_upload_identification layout, whose root is a ScrollView, to typed final
 * fields. inflate builds the tree and calls bind, and bind can also wrap an existing root. bind
 * finds three buttons and two image views by id in order. Any one missing ends the call with a
 * NullPointerException naming its id.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

/**
 * Unlike the other screens, it has no main field: the root is reached only through getRoot.
 */
public final class ActivityUploadIdentificationBinding implements ViewBinding {
  /**
   * Typed as ScrollView, which getRoot returns without a cast by callers.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnTakeBack;

  @NonNull
  public final Button btnTakeFront;

  @NonNull
  public final ImageView imgIdBack;

  @NonNull
  public final ImageView imgIdFront;

  private ActivityUploadIdentificationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContinue, @NonNull Button btnTakeBack, @NonNull Button btnTakeFront,
      @NonNull ImageView imgIdBack, @NonNull ImageView imgIdFront) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnTakeBack = btnTakeBack;
    this.btnTakeFront = btnTakeFront;
    this.imgIdBack = imgIdBack;
    this.imgIdFront = imgIdFront;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies LayoutParams and the inflated ScrollView is
    // what gets returned.
    View root = inflater.inflate(R.layout.activity_upload_identification, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadIdentificationBinding bind(@NonNull View rootView) {
    // Holds the current id so the exception can name the first missing one.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // A null lookup here or below skips straight past the constructor.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnTakeBack;
      Button btnTakeBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeBack == null) {
        break missingId;
      }

      id = R.id.btnTakeFront;
      Button btnTakeFront = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeFront == null) {
        break missingId;
      }

      id = R.id.imgIdBack;
      ImageView imgIdBack = ViewBindings.findChildViewById(rootView, id);
      if (imgIdBack == null) {
        break missingId;
      }

      id = R.id.imgIdFront;
      ImageView imgIdFront = ViewBindings.findChildViewById(rootView, id);
      if (imgIdFront == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all five lookups. A root of another class
      // therefore throws ClassCastException at this point rather than earlier.
      return new ActivityUploadIdentificationBinding((ScrollView) rootView, btnContinue, btnTakeBack,
          btnTakeFront, imgIdBack, imgIdFront);
    }
    // For example, this yields "com.tormevan.wallenje:id/imgIdFront" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised during bind, so every field of a returned binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
