/*
 * Binds the activity_sell layout's child views to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind can also be called on a root that already exists. bind looks up each required child
 * by id in a fixed order and builds the holder only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first absent id. The main field and the private root
 * both end up as the same ConstraintLayout object.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

/**
 * References are fixed at construction, so one binding stays tied to one view tree. The
 * constructor is private, so instances come only from inflate or bind.
 */
public final class ActivitySellBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText amountEditView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView coinHeadingTextView;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button sellButton;

  private ActivitySellBinding(@NonNull ConstraintLayout rootView, @NonNull EditText amountEditView,
      @NonNull TextView balanceTextView, @NonNull TextView coinHeadingTextView,
      @NonNull TextView coinTextView, @NonNull TextView headerTitle,
      @NonNull LinearLayout loadingLayout, @NonNull ConstraintLayout main,
      @NonNull Button sellButton) {
    this.rootView = rootView;
    this.amountEditView = amountEditView;
    this.balanceTextView = balanceTextView;
    this.coinHeadingTextView = coinHeadingTextView;
    this.coinTextView = coinTextView;
    this.headerTitle = headerTitle;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.sellButton = sellButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout gets no parent LayoutParams and stays
    // detached. The caller then places it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent: the parent still supplies layout
    // params, and the returned root stays the inflated layout rather than the parent it would be
    // attached to.
    View root = inflater.inflate(R.layout.activity_sell, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it holds the first id that was not found.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.amount_edit_view;
      // findChildViewById returns null when no view below rootView has this id. Its generic result
      // is cast to EditText on assignment, so a view of another class fails here with
      // ClassCastException.
      EditText amountEditView = ViewBindings.findChildViewById(rootView, id);
      if (amountEditView == null) {
        break missingId;
      }

      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.coin_heading_text_view;
      TextView coinHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinHeadingTextView == null) {
        break missingId;
      }

      id = R.id.coin_text_view;
      TextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // No lookup is needed: main is the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, before sell_button is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.sell_button;
      Button sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ActivitySellBinding((ConstraintLayout) rootView, amountEditView, balanceTextView,
          coinHeadingTextView, coinTextView, headerTitle, loadingLayout, main, sellButton);
    }
    // For example, this yields "com.tormevan.wallenje:id/sell_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so no field can be left null for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
