/*
 * Gives the confirm-manual-buy screen typed references to its views: the address and amount
 * TextViews, the QR ImageView, the copy and share rows, the exchange-deposit and loading rows, the
 * scroll view and the confirm button. Callers either call inflate, which builds
 * R.layout.activity_confirm_manual_buy and hands its root to bind, or call bind on a root they
 * already hold. bind resolves each required child by ID and throws a NullPointerException naming
 * the first ID it cannot find. A binding that is returned has every field set, and its references
 * are final.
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

/**
 * One reference per required view. The rootView and main fields point at the same
 * ConstraintLayout, because bind passes the same cast root for both.
 */
public final class ActivityConfirmManualBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView bnbAmountTextView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout copyAddress;

  @NonNull
  public final LinearLayout exchangeDeposit;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView receiveTextView;

  @NonNull
  public final LinearLayout shareAddress;

  /**
   * Private, so instances come only from bind, which has already checked that no view argument is
   * null.
   */
  private ActivityConfirmManualBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView bnbAmountTextView,
      @NonNull Button confirmButton, @NonNull LinearLayout copyAddress,
      @NonNull LinearLayout exchangeDeposit, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull ScrollView mainScrollView,
      @NonNull ImageView qrCodeImageView, @NonNull TextView receiveTextView,
      @NonNull LinearLayout shareAddress) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.bnbAmountTextView = bnbAmountTextView;
    this.confirmButton = confirmButton;
    this.copyAddress = copyAddress;
    this.exchangeDeposit = exchangeDeposit;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.mainScrollView = mainScrollView;
    this.qrCodeImageView = qrCodeImageView;
    this.receiveTextView = receiveTextView;
    this.shareAddress = shareAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmManualBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmManualBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container. The
    // literal false keeps the root detached, so the View returned is the layout's own root and not
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_confirm_manual_buy, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. With attachToParent true and a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmManualBuyBinding bind(@NonNull View rootView) {
    // Holds the most recent ID looked up. After a break it still holds the ID that came back null,
    // and the message below names that ID.
    int id;
    // Any lookup that finds nothing breaks out of this block, skipping the constructor call and
    // falling through to the throw.
    missingId: {
      id = R.id.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bnb_amount_text_view;
      TextView bnbAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (bnbAmountTextView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.copy_address;
      LinearLayout copyAddress = ViewBindings.findChildViewById(rootView, id);
      if (copyAddress == null) {
        break missingId;
      }

      id = R.id.exchange_deposit;
      LinearLayout exchangeDeposit = ViewBindings.findChildViewById(rootView, id);
      if (exchangeDeposit == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup is done and id keeps its previous value. The
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_scroll_view;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.receive_text_view;
      TextView receiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiveTextView == null) {
        break missingId;
      }

      id = R.id.share_address;
      LinearLayout shareAddress = ViewBindings.findChildViewById(rootView, id);
      if (shareAddress == null) {
        break missingId;
      }

      // Reached only after all ten lookups have succeeded.
      return new ActivityConfirmManualBuyBinding((ConstraintLayout) rootView, addressTextView,
          bnbAmountTextView, confirmButton, copyAddress, exchangeDeposit, loadingLayout, main,
          mainScrollView, qrCodeImageView, receiveTextView, shareAddress);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // the share row reports a name ending in id/share_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
