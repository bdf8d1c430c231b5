/*
 * Gives the new-wallet screen typed references to an ImageView with ID identity_doc, a FrameLayout
 * with ID secret_phrase, and the root ConstraintLayout. inflate builds
 * R.layout.activity_new_wallet and passes its root to bind. bind finds both children by ID and
 * throws a NullPointerException naming the first that is missing.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class ActivityNewWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView identityDoc;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout secretPhrase;

  private ActivityNewWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView identityDoc, @NonNull ConstraintLayout main,
      @NonNull FrameLayout secretPhrase) {
    this.rootView = rootView;
    this.identityDoc = identityDoc;
    this.main = main;
    this.secretPhrase = secretPhrase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View the layout's own root, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_new_wallet, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWalletBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.identity_doc;
      ImageView identityDoc = ViewBindings.findChildViewById(rootView, id);
      if (identityDoc == null) {
        break missingId;
      }

      // The root serves as main with no lookup. The cast throws ClassCastException if the root is
      // another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.secret_phrase;
      FrameLayout secretPhrase = ViewBindings.findChildViewById(rootView, id);
      if (secretPhrase == null) {
        break missingId;
      }

      return new ActivityNewWalletBinding((ConstraintLayout) rootView, identityDoc, main,
          secretPhrase);
    }
    // The resource name in the message shows which view was absent, for example one ending in
    // id/secret_phrase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
