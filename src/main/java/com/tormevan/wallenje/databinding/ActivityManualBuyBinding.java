/*
 * Gives the manual-buy screen typed references to an amount EditText, a next button, several
 * TextViews including the total-amount ones, and the root ConstraintLayout. inflate builds
 * R.layout.activity_manual_buy and hands its root to bind. bind finds every required child by ID
 * and throws a NullPointerException naming the first one missing, so a returned binding has no
 * null fields. Callers reach the amount input as an EditText, not as a plain TextView.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class ActivityManualBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText amountEditView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalAmountTextView;

  @NonNull
  public final TextView totalTpcAmountTextView;

  @NonNull
  public final TextView totalTpcBnbAmountTextView;

  /**
   * Private, so only bind creates instances, and only once each view has been found.
   */
  private ActivityManualBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText amountEditView, @NonNull ConstraintLayout main, @NonNull Button nextButton,
      @NonNull TextView textView6, @NonNull TextView titleTextView,
      @NonNull TextView totalAmountTextView, @NonNull TextView totalTpcAmountTextView,
      @NonNull TextView totalTpcBnbAmountTextView) {
    this.rootView = rootView;
    this.amountEditView = amountEditView;
    this.main = main;
    this.nextButton = nextButton;
    this.textView6 = textView6;
    this.titleTextView = titleTextView;
    this.totalAmountTextView = totalAmountTextView;
    this.totalTpcAmountTextView = totalTpcAmountTextView;
    this.totalTpcBnbAmountTextView = totalTpcBnbAmountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Keeping the root detached means bind receives the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_manual_buy, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualBuyBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved. After a break it identifies the missing view for the message.
    int id;
    missingId: {
      id = R.id.amount_edit_view;
      EditText amountEditView = ViewBindings.findChildViewById(rootView, id);
      if (amountEditView == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, so id is left unchanged. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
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

      id = R.id.total_tpc_amount_text_view;
      TextView totalTpcAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTpcAmountTextView == null) {
        break missingId;
      }

      id = R.id.total_tpc_bnb_amount_text_view;
      TextView totalTpcBnbAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTpcBnbAmountTextView == null) {
        break missingId;
      }

      // Reached only when the EditText, the button and all five TextViews were found.
      return new ActivityManualBuyBinding((ConstraintLayout) rootView, amountEditView, main,
          nextButton, textView6, titleTextView, totalAmountTextView, totalTpcAmountTextView,
          totalTpcBnbAmountTextView);
    }
    // Turns the failing ID into a resource name, for example one ending in id/next_button, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
