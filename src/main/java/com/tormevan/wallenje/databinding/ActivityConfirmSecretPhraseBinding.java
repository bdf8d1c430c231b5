/*
 * Gives the confirm-secret-phrase screen typed references to a confirm button, nine TextViews
 * named one through nine, and the root ConstraintLayout. inflate builds
 * R.layout.activity_confirm_secret_phrase and passes its root to bind, and bind can also be called
 * on a root that already exists. bind finds each view by ID and throws a NullPointerException
 * naming the first one that is missing, so a returned binding never holds a null field.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

/**
 * Fields are declared, and looked up in bind, in alphabetical order of their names (eight, five,
 * four, nine, one and so on), not numeric order. Code that needs them in word order has to arrange
 * them itself.
 */
public final class ActivityConfirmSecretPhraseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView secretEightView;

  @NonNull
  public final TextView secretFiveView;

  @NonNull
  public final TextView secretFourView;

  @NonNull
  public final TextView secretNineView;

  @NonNull
  public final TextView secretOneView;

  @NonNull
  public final TextView secretSevenView;

  @NonNull
  public final TextView secretSixView;

  @NonNull
  public final TextView secretThreeView;

  @NonNull
  public final TextView secretTwoView;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private ActivityConfirmSecretPhraseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ConstraintLayout main,
      @NonNull TextView secretEightView, @NonNull TextView secretFiveView,
      @NonNull TextView secretFourView, @NonNull TextView secretNineView,
      @NonNull TextView secretOneView, @NonNull TextView secretSevenView,
      @NonNull TextView secretSixView, @NonNull TextView secretThreeView,
      @NonNull TextView secretTwoView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.main = main;
    this.secretEightView = secretEightView;
    this.secretFiveView = secretFiveView;
    this.secretFourView = secretFourView;
    this.secretNineView = secretNineView;
    this.secretOneView = secretOneView;
    this.secretSevenView = secretSevenView;
    this.secretSixView = secretSixView;
    this.secretThreeView = secretThreeView;
    this.secretTwoView = secretTwoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmSecretPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmSecretPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Inflating with false keeps the result the layout's
    // own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_confirm_secret_phrase, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmSecretPhraseBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup. The cast fails with ClassCastException if the
      // layout's root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.secret_eight_view;
      TextView secretEightView = ViewBindings.findChildViewById(rootView, id);
      if (secretEightView == null) {
        break missingId;
      }

      id = R.id.secret_five_view;
      TextView secretFiveView = ViewBindings.findChildViewById(rootView, id);
      if (secretFiveView == null) {
        break missingId;
      }

      id = R.id.secret_four_view;
      TextView secretFourView = ViewBindings.findChildViewById(rootView, id);
      if (secretFourView == null) {
        break missingId;
      }

      id = R.id.secret_nine_view;
      TextView secretNineView = ViewBindings.findChildViewById(rootView, id);
      if (secretNineView == null) {
        break missingId;
      }

      id = R.id.secret_one_view;
      TextView secretOneView = ViewBindings.findChildViewById(rootView, id);
      if (secretOneView == null) {
        break missingId;
      }

      id = R.id.secret_seven_view;
      TextView secretSevenView = ViewBindings.findChildViewById(rootView, id);
      if (secretSevenView == null) {
        break missingId;
      }

      id = R.id.secret_six_view;
      TextView secretSixView = ViewBindings.findChildViewById(rootView, id);
      if (secretSixView == null) {
        break missingId;
      }

      id = R.id.secret_three_view;
      TextView secretThreeView = ViewBindings.findChildViewById(rootView, id);
      if (secretThreeView == null) {
        break missingId;
      }

      id = R.id.secret_two_view;
      TextView secretTwoView = ViewBindings.findChildViewById(rootView, id);
      if (secretTwoView == null) {
        break missingId;
      }

      // Reached only when the button and all nine TextViews were found.
      return new ActivityConfirmSecretPhraseBinding((ConstraintLayout) rootView, confirmButton,
          main, secretEightView, secretFiveView, secretFourView, secretNineView, secretOneView,
          secretSevenView, secretSixView, secretThreeView, secretTwoView);
    }
    // Resolves the failing ID to its resource name, for example one ending in id/secret_nine_view,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
