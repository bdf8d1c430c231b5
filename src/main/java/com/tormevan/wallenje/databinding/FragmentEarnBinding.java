/*
 * Binds the fragment_earn layout to typed view references. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by id, stops at the first absent one and throws, and otherwise passes every found view to
 * the private constructor, so an instance exists only with all fields set. The fields are final
 * and keep the views found at bind time, and getRoot returns the root FrameLayout that callers
 * attach or hand back as the fragment's view.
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

public final class FragmentEarnBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The bnb, btc, eth, usdc and usdt prefixes each name a group of one LinearLayout and two
   * TextViews, all matched by id in bind.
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

  @NonNull
  public final TextView ethChangeTextView;

  @NonNull
  public final LinearLayout ethLayout;

  @NonNull
  public final TextView ethPriceTextView;

  /**
   * These two are found anywhere below the root by id, not only as its direct children.
   */
  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final FrameLayout stakeFrameLayout;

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
   * Private so bind is the only way to build an instance; it stores the arguments as given and
   * does no checks of its own, relying on bind having rejected nulls.
   */
  private FragmentEarnBinding(@NonNull FrameLayout rootView, @NonNull TextView bnbChangeTextView,
      @NonNull LinearLayout bnbLayout, @NonNull TextView bnbPriceTextView,
      @NonNull TextView btcChangeTextView, @NonNull LinearLayout btcLayout,
      @NonNull TextView btcPriceTextView, @NonNull TextView ethChangeTextView,
      @NonNull LinearLayout ethLayout, @NonNull TextView ethPriceTextView,
      @NonNull ScrollView mainScrollView, @NonNull FrameLayout stakeFrameLayout,
      @NonNull TextView usdcChangeTextView, @NonNull LinearLayout usdcLayout,
      @NonNull TextView usdcPriceTextView, @NonNull TextView usdtChangeTextView,
      @NonNull LinearLayout usdtLayout, @NonNull TextView usdtPriceTextView) {
    this.rootView = rootView;
    this.bnbChangeTextView = bnbChangeTextView;
    this.bnbLayout = bnbLayout;
    this.bnbPriceTextView = bnbPriceTextView;
    this.btcChangeTextView = btcChangeTextView;
    this.btcLayout = btcLayout;
    this.btcPriceTextView = btcPriceTextView;
    this.ethChangeTextView = ethChangeTextView;
    this.ethLayout = ethLayout;
    this.ethPriceTextView = ethPriceTextView;
    this.mainScrollView = mainScrollView;
    this.stakeFrameLayout = stakeFrameLayout;
    this.usdcChangeTextView = usdcChangeTextView;
    this.usdcLayout = usdcLayout;
    this.usdcPriceTextView = usdcPriceTextView;
    this.usdtChangeTextView = usdtChangeTextView;
    this.usdtLayout = usdtLayout;
    this.usdtPriceTextView = usdtPriceTextView;
  }

  /**
   * Returns the same object on every call: the view passed to bind, already cast to FrameLayout
   * there.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must put getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build layout params for the
    // root from parent without adding it; the add happens below only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEarnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The lookups run in a fixed order, so when several ids are absent the error names the
    // earliest; for example, with both bnb_layout and usdt_layout missing, the check after
    // bnb_layout breaks first and the message names bnb_layout.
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

      id = R.id.main_scroll_view;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.stake_frame_layout;
      FrameLayout stakeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stakeFrameLayout == null) {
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

      // The cast assumes the root itself is a FrameLayout; any other view type raises
      // ClassCastException here even when every child was found.
      return new FragmentEarnBinding((FrameLayout) rootView, bnbChangeTextView, bnbLayout,
          bnbPriceTextView, btcChangeTextView, btcLayout, btcPriceTextView, ethChangeTextView,
          ethLayout, ethPriceTextView, mainScrollView, stakeFrameLayout, usdcChangeTextView,
          usdcLayout, usdcPriceTextView, usdtChangeTextView, usdtLayout, usdtPriceTextView);
    }
    // Only reached through a break, so id holds the lookup that failed; getResourceName turns it
    // into the package:type/name form for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
