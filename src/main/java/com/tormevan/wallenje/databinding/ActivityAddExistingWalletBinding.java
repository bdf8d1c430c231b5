/*
 * View binding for the add-existing-wallet layout, whose root is a ConstraintLayout holding a
 * required secret_phrase FrameLayout. inflate always inflates detached, attaches only on request,
 * and then hands the view to bind, which either returns the binding or throws naming the missing
 * view.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class ActivityAddExistingWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout secretPhrase;

  private ActivityAddExistingWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FrameLayout secretPhrase) {
    this.rootView = rootView;
    this.main = main;
    this.secretPhrase = secretPhrase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExistingWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExistingWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind sees the layout's own root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_add_existing_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExistingWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is main, because findChildViewById searches only below the root; a root
      // that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.secret_phrase;
      FrameLayout secretPhrase = ViewBindings.findChildViewById(rootView, id);
      if (secretPhrase == null) {
        break missingId;
      }

      return new ActivityAddExistingWalletBinding((ConstraintLayout) rootView, main, secretPhrase);
    }
    // id still holds the last ID looked up, so the exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
