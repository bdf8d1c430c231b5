/*
 * View binding for the buy layout, holding an amount field, two texts, a loading container and a
 * pay FrameLayout under a ConstraintLayout root. bind checks the required views in a fixed order
 * and throws for the first one absent. Both inflate overloads inflate detached and then delegate
 * to bind.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText amountEditView;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout pay;

  private ActivityBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText amountEditView, @NonNull TextView coinAmount,
      @NonNull TextView headerTitle, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull FrameLayout pay) {
    this.rootView = rootView;
    this.amountEditView = amountEditView;
    this.coinAmount = coinAmount;
    this.headerTitle = headerTitle;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.pay = pay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the layout's own root comes back even when a parent
    // is given; attachToParent then adds it by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the single throw below; only when every lookup
    // succeeds is the binding returned.
    missingId: {
      id = R.id.amount_edit_view;
      // findChildViewById searches the descendants of the root, and the result is cast to EditText
      // by the assigned type, so a view of another type under this ID throws ClassCastException.
      EditText amountEditView = ViewBindings.findChildViewById(rootView, id);
      if (amountEditView == null) {
        break missingId;
      }

      id = R.id.coin_amount;
      TextView coinAmount = ViewBindings.findChildViewById(rootView, id);
      if (coinAmount == null) {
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

      // The root serves as main without a lookup, because it is not among the descendants
      // searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pay;
      FrameLayout pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      return new ActivityBuyBinding((ConstraintLayout) rootView, amountEditView, coinAmount,
          headerTitle, loadingLayout, main, pay);
    }
    // For example, if loading_layout is absent, id holds its ID here and the message names it,
    // even though pay was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
