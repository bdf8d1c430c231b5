/*
 * Binds the fragment_home layout to typed references for its FrameLayout root and eighteen child
 * views. inflate builds the tree from that layout, optionally adds it to a parent, then calls
 * bind. bind looks up each id in a fixed order, throws on the first absent one, and otherwise
 * hands every view to the private constructor. Each field is therefore set once and stays non-null
 * for the life of the object. The class follows the same pattern as the earn binding, with
 * createWallet and existingWallet in place of stakeFrameLayout.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; callers reach the tree only through it or the public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each coin prefix groups one LinearLayout with a change TextView and a price TextView, looked
   * up separately by id in bind.
   */
  @NonNull
  public final TextView bnbChangeTextView;

  @NonNull
  public final LinearLayout bnbLayout;

  @NonNull
  public final TextView bnbPriceTextView;

  @NonNull
  public final TextView btcChangeTextView;

  @NonNull
  public final LinearLayout btcLayout;

  @NonNull
  public final TextView btcPriceTextView;

  /**
   * Typed as FrameLayout, not TextView; if the view with this id has another type, the assignment
   * in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FrameLayout createWallet;

  @NonNull
  public final TextView ethChangeTextView;

  @NonNull
  public final LinearLayout ethLayout;

  @NonNull
  public final TextView ethPriceTextView;

  @NonNull
  public final FrameLayout existingWallet;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView usdcChangeTextView;

  @NonNull
  public final LinearLayout usdcLayout;

  @NonNull
  public final TextView usdcPriceTextView;

  @NonNull
  public final TextView usdtChangeTextView;

  @NonNull
  public final LinearLayout usdtLayout;

  @NonNull
  public final TextView usdtPriceTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument can be null and no
   * checks are repeated here.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView bnbChangeTextView,
      @NonNull LinearLayout bnbLayout, @NonNull TextView bnbPriceTextView,
      @NonNull TextView btcChangeTextView, @NonNull LinearLayout btcLayout,
      @NonNull TextView btcPriceTextView, @NonNull FrameLayout createWallet,
      @NonNull TextView ethChangeTextView, @NonNull LinearLayout ethLayout,
      @NonNull TextView ethPriceTextView, @NonNull FrameLayout existingWallet,
      @NonNull ScrollView mainScrollView, @NonNull TextView usdcChangeTextView,
      @NonNull LinearLayout usdcLayout, @NonNull TextView usdcPriceTextView,
      @NonNull TextView usdtChangeTextView, @NonNull LinearLayout usdtLayout,
      @NonNull TextView usdtPriceTextView) {
    this.rootView = rootView;
    this.bnbChangeTextView = bnbChangeTextView;
    this.bnbLayout = bnbLayout;
    this.bnbPriceTextView = bnbPriceTextView;
    this.btcChangeTextView = btcChangeTextView;
    this.btcLayout = btcLayout;
    this.btcPriceTextView = btcPriceTextView;
    this.createWallet = createWallet;
    this.ethChangeTextView = ethChangeTextView;
    this.ethLayout = ethLayout;
    this.ethPriceTextView = ethPriceTextView;
    this.existingWallet = existingWallet;
    this.mainScrollView = mainScrollView;
    this.usdcChangeTextView = usdcChangeTextView;
    this.usdcLayout = usdcLayout;
    this.usdcPriceTextView = usdcPriceTextView;
    this.usdtChangeTextView = usdtChangeTextView;
    this.usdtLayout = usdtLayout;
    this.usdtPriceTextView = usdtPriceTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no container layout params and stays detached; the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false; the add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a failed lookup throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // For example, if create_wallet is missing but every bnb and btc view is present, six lookups
    // succeed, the seventh breaks out, and the message names create_wallet.
    missingId: {
      id = R.id.bnb_change_text_view;
      TextView bnbChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (bnbChangeTextView == null) {
        break missingId;
      }

      id = R.id.bnb_layout;
      LinearLayout bnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (bnbLayout == null) {
        break missingId;
      }

      id = R.id.bnb_price_text_view;
      TextView bnbPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (bnbPriceTextView == null) {
        break missingId;
      }

      id = R.id.btc_change_text_view;
      TextView btcChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (btcChangeTextView == null) {
        break missingId;
      }

      id = R.id.btc_layout;
      LinearLayout btcLayout = ViewBindings.findChildViewById(rootView, id);
      if (btcLayout == null) {
        break missingId;
      }

      id = R.id.btc_price_text_view;
      TextView btcPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (btcPriceTextView == null) {
        break missingId;
      }

      id = R.id.create_wallet;
      FrameLayout createWallet = ViewBindings.findChildViewById(rootView, id);
      if (createWallet == null) {
        break missingId;
      }

      id = R.id.eth_change_text_view;
      TextView ethChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ethChangeTextView == null) {
        break missingId;
      }

      id = R.id.eth_layout;
      LinearLayout ethLayout = ViewBindings.findChildViewById(rootView, id);
      if (ethLayout == null) {
        break missingId;
      }

      id = R.id.eth_price_text_view;
      TextView ethPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ethPriceTextView == null) {
        break missingId;
      }

      id = R.id.existing_wallet;
      FrameLayout existingWallet = ViewBindings.findChildViewById(rootView, id);
      if (existingWallet == null) {
        break missingId;
      }

      id = R.id.main_scroll_view;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.usdc_change_text_view;
      TextView usdcChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (usdcChangeTextView == null) {
        break missingId;
      }

      id = R.id.usdc_layout;
      LinearLayout usdcLayout = ViewBindings.findChildViewById(rootView, id);
      if (usdcLayout == null) {
        break missingId;
      }

      id = R.id.usdc_price_text_view;
      TextView usdcPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (usdcPriceTextView == null) {
        break missingId;
      }

      id = R.id.usdt_change_text_view;
      TextView usdtChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (usdtChangeTextView == null) {
        break missingId;
      }

      id = R.id.usdt_layout;
      LinearLayout usdtLayout = ViewBindings.findChildViewById(rootView, id);
      if (usdtLayout == null) {
        break missingId;
      }

      id = R.id.usdt_price_text_view;
      TextView usdtPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (usdtPriceTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type raises
      // ClassCastException here after all lookups pass.
      return new FragmentHomeBinding((FrameLayout) rootView, bnbChangeTextView, bnbLayout,
          bnbPriceTextView, btcChangeTextView, btcLayout, btcPriceTextView, createWallet,
          ethChangeTextView, ethLayout, ethPriceTextView, existingWallet, mainScrollView,
          usdcChangeTextView, usdcLayout, usdcPriceTextView, usdtChangeTextView, usdtLayout,
          usdtPriceTextView);
    }
    // id still holds the failed lookup, and getResourceName gives its package:type/name form, so
    // the thrown message points straight at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
