/*
 * View binding for the coin detail layout, holding fifteen named views under a ConstraintLayout
 * root: price and amount texts, a logo, a scroll view, a buy button, and linear layouts for buy,
 * sell, send, receive and history. bind looks up each required view in alphabetical field order
 * and throws for the first one missing. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. The constructor is private, so
 * inflate and bind are the only ways to obtain an instance.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class ActivityCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyCoinButton;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final TextView coinHeadingTextView;

  @NonNull
  public final ImageView coinLogoImageView;

  @NonNull
  public final TextView coinQuantity;

  @NonNull
  public final TextView currentCoinPriceTextView;

  @NonNull
  public final LinearLayout historyButton;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView priceChangeTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout receiveButton;

  @NonNull
  public final LinearLayout sellLayout;

  @NonNull
  public final LinearLayout sendButton;

  private ActivityCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyCoinButton, @NonNull LinearLayout buyLayout,
      @NonNull TextView coinAmount, @NonNull TextView coinHeadingTextView,
      @NonNull ImageView coinLogoImageView, @NonNull TextView coinQuantity,
      @NonNull TextView currentCoinPriceTextView, @NonNull LinearLayout historyButton,
      @NonNull ConstraintLayout main, @NonNull ScrollView mainScrollView,
      @NonNull TextView priceChangeTextView, @NonNull TextView priceTextView,
      @NonNull LinearLayout receiveButton, @NonNull LinearLayout sellLayout,
      @NonNull LinearLayout sendButton) {
    this.rootView = rootView;
    this.buyCoinButton = buyCoinButton;
    this.buyLayout = buyLayout;
    this.coinAmount = coinAmount;
    this.coinHeadingTextView = coinHeadingTextView;
    this.coinLogoImageView = coinLogoImageView;
    this.coinQuantity = coinQuantity;
    this.currentCoinPriceTextView = currentCoinPriceTextView;
    this.historyButton = historyButton;
    this.main = main;
    this.mainScrollView = mainScrollView;
    this.priceChangeTextView = priceChangeTextView;
    this.priceTextView = priceTextView;
    this.receiveButton = receiveButton;
    this.sellLayout = sellLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the layout root itself reaches bind; attaching afterwards calls
    // addView on parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that comes back null breaks out of this labelled block, skipping the remaining
    // lookups and the constructor call, and lands on the throw below.
    missingId: {
      // id is updated before each lookup so that the throw can report which ID failed.
      id = R.id.buy_coin_button;
      // The found view is cast to the declared type through the generic return, so a mismatched
      // widget type throws ClassCastException here instead of the missing-view error.
      Button buyCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinButton == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.coin_amount;
      TextView coinAmount = ViewBindings.findChildViewById(rootView, id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.coin_heading_text_view;
      TextView coinHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinHeadingTextView == null) {
        break missingId;
      }

      id = R.id.coin_logo_image_view;
      ImageView coinLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinLogoImageView == null) {
        break missingId;
      }

      id = R.id.coin_quantity;
      TextView coinQuantity = ViewBindings.findChildViewById(rootView, id);
      if (coinQuantity == null) {
        break missingId;
      }

      id = R.id.current_coin_price_text_view;
      TextView currentCoinPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentCoinPriceTextView == null) {
        break missingId;
      }

      id = R.id.history_button;
      LinearLayout historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      // main needs no lookup: it is the root view, which the child search would not return, and a
      // root that is not a ConstraintLayout fails this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_scroll_view;
      // The scroll view is only one of the looked-up descendants; views nested inside it are still
      // found, because the search covers the whole subtree below the root.
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.price_change_text_view;
      TextView priceChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangeTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.receive_button;
      LinearLayout receiveButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.sell_layout;
      LinearLayout sellLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      LinearLayout sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All fifteen views were found, so the binding is built; main and rootView refer to the same
      // view.
      return new ActivityCoinBinding((ConstraintLayout) rootView, buyCoinButton, buyLayout,
          coinAmount, coinHeadingTextView, coinLogoImageView, coinQuantity,
          currentCoinPriceTextView, historyButton, main, mainScrollView, priceChangeTextView,
          priceTextView, receiveButton, sellLayout, sendButton);
    }
    // Lookups stop at the first failure, so if both history_button and send_button were absent,
    // only history_button would be named here.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, for example a name ending in
    // id/send_button, so the failing view can be told apart from other null errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
