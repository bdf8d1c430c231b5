/*
 * Binds the activity_transfer layout's views to typed final fields for the screen that shows them.
 * inflate produces the root and calls bind. bind also accepts an existing root. bind checks eight
 * children by id in a fixed order and takes the root itself as main. The first child not found
 * stops it with a NullPointerException carrying that id's resource name, so every field of a
 * returned binding is non-null.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

/**
 * Holds final references fixed once in the private constructor. inflate and bind are the only
 * sources of instances.
 */
public final class ActivityTransferBinding implements ViewBinding {
  /**
   * The root given to bind. main refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetTextView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView fromAddressTextView;

  /**
   * A LinearLayout looked up like the others. bind checks only that it exists and has this class.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView toAddressTextView;

  @NonNull
  public final TextView totalAmountTextView;

  private ActivityTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetTextView, @NonNull Button confirmButton,
      @NonNull TextView fromAddressTextView, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull TextView quantityTextView,
      @NonNull TextView textView8, @NonNull TextView toAddressTextView,
      @NonNull TextView totalAmountTextView) {
    this.rootView = rootView;
    this.assetTextView = assetTextView;
    this.confirmButton = confirmButton;
    this.fromAddressTextView = fromAddressTextView;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.quantityTextView = quantityTextView;
    this.textView8 = textView8;
    this.toAddressTextView = toAddressTextView;
    this.totalAmountTextView = totalAmountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching: the parent contributes LayoutParams only, and the inflated root
    // is what comes back.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    // attachToParent true with a null parent fails at addView, so the two must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it still holds the failing id when the block is left early.
    int id;
    // A null result from any lookup breaks from this block straight to the exception.
    missingId: {
      id = R.id.asset_text_view;
      // Searches below rootView. It yields null for an absent id and is cast to TextView on
      // assignment.
      TextView assetTextView = ViewBindings.findChildViewById(rootView, id);
      if (assetTextView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.from_address_text_view;
      TextView fromAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTextView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // main is the root with no lookup. A non-ConstraintLayout root throws ClassCastException
      // here, after four lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The lookup uses the id spelled quantity_text_View, and the layout must declare it with
      // that exact casing.
      id = R.id.quantity_text_View;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.to_address_text_view;
      TextView toAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTextView == null) {
        break missingId;
      }

      id = R.id.total_amount_text_view;
      TextView totalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new ActivityTransferBinding((ConstraintLayout) rootView, assetTextView, confirmButton,
          fromAddressTextView, loadingLayout, main, quantityTextView, textView8, toAddressTextView,
          totalAmountTextView);
    }
    // For example, this yields "com.tormevan.wallenje:id/confirm_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
