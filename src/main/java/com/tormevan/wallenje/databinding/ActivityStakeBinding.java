/*
 * Binds the activity_stake layout's views to typed final fields for the screen that uses it. Both
 * inflate overloads feed the inflated root to bind. bind can also take any root that already
 * exists. bind checks eight children by id in a fixed order and uses the root itself as main. A
 * missing child ends the call with a NullPointerException naming that id, so a returned binding
 * has every field set.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

/**
 * Immutable once built. The private constructor leaves inflate and bind as the entry points.
 */
public final class ActivityStakeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEditView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button nextButton;

  /**
   * Here the paste control is a Button. A layout giving this id another view class fails the cast
   * in bind.
   */
  @NonNull
  public final Button pasteButton;

  /**
   * A FrameLayout container looked up by the id pay. Only its presence and class are checked.
   */
  @NonNull
  public final FrameLayout pay;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalAmountTextView;

  private ActivityStakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressEditView, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull Button nextButton, @NonNull Button pasteButton,
      @NonNull FrameLayout pay, @NonNull TextView textView5, @NonNull TextView titleTextView,
      @NonNull TextView totalAmountTextView) {
    this.rootView = rootView;
    this.addressEditView = addressEditView;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.nextButton = nextButton;
    this.pasteButton = pasteButton;
    this.pay = pay;
    this.textView5 = textView5;
    this.titleTextView = titleTextView;
    this.totalAmountTextView = totalAmountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStakeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only lends LayoutParams. This way the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_stake, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStakeBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the message after the block names the first view not found.
    int id;
    // Any null lookup breaks out here and skips the constructor.
    missingId: {
      id = R.id.address_edit_view;
      // Returns null if no view below rootView carries the id. Otherwise the result is cast to
      // EditText on assignment.
      EditText addressEditView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // main is the root, with no lookup. A non-ConstraintLayout root throws ClassCastException
      // here, after only address_edit_view and loading_layout were checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.paste_button;
      Button pasteButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteButton == null) {
        break missingId;
      }

      id = R.id.pay;
      FrameLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_amount_text_view;
      TextView totalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextView == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeeded.
      return new ActivityStakeBinding((ConstraintLayout) rootView, addressEditView, loadingLayout,
          main, nextButton, pasteButton, pay, textView5, titleTextView, totalAmountTextView);
    }
    // For example, this yields "com.tormevan.wallenje:id/pay" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised during bind so later code never sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
