/*
 * Binds the activity_select_send_coin layout to typed fields for a screen of balance rows. The
 * fields form eight rows: bnb, bnbBtc, bnbUsdc and bnbUsdt, plus the same four for eth. Each row
 * is a LinearLayout with a quantity TextView and a change TextView. The layout also has a dropdown
 * field with its TextInputLayout, a total balance view and a ScrollView. Both inflate overloads
 * end in bind, which looks up every child by id before calling the private constructor. An
 * instance either holds all twenty-nine public views or is never created.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.tormevan.wallenje.R;

public final class ActivitySelectSendCoinBinding implements ViewBinding {
    /**
     * Same view as main; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Row fields share a prefix; for example, bnbBtc names bnbBtcLayout, bnbBtcQtyTextView and
     * bnbBtcChangeTextView. The binding holds these three as independent references, so updating a
     * row means setting each one by name.
     */
    @NonNull
    public final TextView bnbBtcChangeTextView;

    @NonNull
    public final LinearLayout bnbBtcLayout;

    @NonNull
    public final TextView bnbBtcQtyTextView;

    @NonNull
    public final TextView bnbChangeTextView;

    @NonNull
    public final LinearLayout bnbLayout;

    @NonNull
    public final TextView bnbQtyTextView;

    @NonNull
    public final TextView bnbUsdcChangeTextView;

    @NonNull
    public final LinearLayout bnbUsdcLayout;

    @NonNull
    public final TextView bnbUsdcQtyTextView;

    @NonNull
    public final TextView bnbUsdtChangeTextView;

    @NonNull
    public final LinearLayout bnbUsdtLayout;

    @NonNull
    public final TextView bnbUsdtQtyTextView;

    /**
     * Found by its own id, independently of dropdownInputLayout, so both must exist in the layout
     * for bind to succeed.
     */
    @NonNull
    public final MaterialAutoCompleteTextView dropdownEditText;

    /**
     * TextInputLayout container for the dropdown, exposed separately from dropdownEditText. The
     * library sets hints, errors and end icons on the container, while the text belongs to the
     * inner field.
     */
    @NonNull
    public final TextInputLayout dropdownInputLayout;

    @NonNull
    public final TextView ethBtcChangeTextView;

    @NonNull
    public final LinearLayout ethBtcLayout;

    @NonNull
    public final TextView ethBtcQtyTextView;

    @NonNull
    public final TextView ethChangeTextView;

    @NonNull
    public final LinearLayout ethLayout;

    @NonNull
    public final TextView ethQtyTextView;

    @NonNull
    public final TextView ethUsdcChangeTextView;

    @NonNull
    public final LinearLayout ethUsdcLayout;

    @NonNull
    public final TextView ethUsdcQtyTextView;

    @NonNull
    public final TextView ethUsdtChangeTextView;

    @NonNull
    public final LinearLayout ethUsdtLayout;

    @NonNull
    public final TextView ethUsdtQtyTextView;

    /**
     * Bound from the root itself, not from a child lookup, so it is the same instance that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ScrollView mainScrollView;

    /**
     * Single TextView for the overall balance, separate from the per-row quantity views; nothing
     * here derives it from them.
     */
    @NonNull
    public final TextView totalBalance;

    /**
     * Takes thirty parameters: rootView first, then the twenty-nine fields in alphabetical order.
     * The argument order at the call in bind must match this list exactly. Many parameters share
     * the TextView type, so a swap would still compile.
     */
    private ActivitySelectSendCoinBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bnbBtcChangeTextView, @NonNull LinearLayout bnbBtcLayout,
            @NonNull TextView bnbBtcQtyTextView, @NonNull TextView bnbChangeTextView,
            @NonNull LinearLayout bnbLayout, @NonNull TextView bnbQtyTextView,
            @NonNull TextView bnbUsdcChangeTextView, @NonNull LinearLayout bnbUsdcLayout,
            @NonNull TextView bnbUsdcQtyTextView, @NonNull TextView bnbUsdtChangeTextView,
            @NonNull LinearLayout bnbUsdtLayout, @NonNull TextView bnbUsdtQtyTextView,
            @NonNull MaterialAutoCompleteTextView dropdownEditText,
            @NonNull TextInputLayout dropdownInputLayout, @NonNull TextView ethBtcChangeTextView,
            @NonNull LinearLayout ethBtcLayout, @NonNull TextView ethBtcQtyTextView,
            @NonNull TextView ethChangeTextView, @NonNull LinearLayout ethLayout,
            @NonNull TextView ethQtyTextView, @NonNull TextView ethUsdcChangeTextView,
            @NonNull LinearLayout ethUsdcLayout, @NonNull TextView ethUsdcQtyTextView,
            @NonNull TextView ethUsdtChangeTextView, @NonNull LinearLayout ethUsdtLayout,
            @NonNull TextView ethUsdtQtyTextView, @NonNull ConstraintLayout main,
            @NonNull ScrollView mainScrollView, @NonNull TextView totalBalance) {
        this.rootView = rootView;
        this.bnbBtcChangeTextView = bnbBtcChangeTextView;
        this.bnbBtcLayout = bnbBtcLayout;
        this.bnbBtcQtyTextView = bnbBtcQtyTextView;
        this.bnbChangeTextView = bnbChangeTextView;
        this.bnbLayout = bnbLayout;
        this.bnbQtyTextView = bnbQtyTextView;
        this.bnbUsdcChangeTextView = bnbUsdcChangeTextView;
        this.bnbUsdcLayout = bnbUsdcLayout;
        this.bnbUsdcQtyTextView = bnbUsdcQtyTextView;
        this.bnbUsdtChangeTextView = bnbUsdtChangeTextView;
        this.bnbUsdtLayout = bnbUsdtLayout;
        this.bnbUsdtQtyTextView = bnbUsdtQtyTextView;
        this.dropdownEditText = dropdownEditText;
        this.dropdownInputLayout = dropdownInputLayout;
        this.ethBtcChangeTextView = ethBtcChangeTextView;
        this.ethBtcLayout = ethBtcLayout;
        this.ethBtcQtyTextView = ethBtcQtyTextView;
        this.ethChangeTextView = ethChangeTextView;
        this.ethLayout = ethLayout;
        this.ethQtyTextView = ethQtyTextView;
        this.ethUsdcChangeTextView = ethUsdcChangeTextView;
        this.ethUsdcLayout = ethUsdcLayout;
        this.ethUsdcQtyTextView = ethUsdcQtyTextView;
        this.ethUsdtChangeTextView = ethUsdtChangeTextView;
        this.ethUsdtLayout = ethUsdtLayout;
        this.ethUsdtQtyTextView = ethUsdtQtyTextView;
        this.main = main;
        this.mainScrollView = mainScrollView;
        this.totalBalance = totalBalance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectSendCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root keeps no container layout params. The caller
        // must attach getRoot() itself, for instance through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectSendCoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build suitable layout params. false keeps the returned view as
        // the layout root and leaves attaching to the next step.
        View root = inflater.inflate(R.layout.activity_select_send_coin, parent, false);
        // attachToParent true with a null parent fails on addView, so the two arguments go
        // together.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twenty-eight children are searched by id and main comes from the root, all in alphabetical
     * order of field name. The first absent id ends the search, so one call reports one missing
     * view. If both bnb_layout and total_balance are absent, the message names bnb_layout.
     */
    @NonNull
    public static ActivitySelectSendCoinBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out here. That skips the return and leaves id set to the failed
        // resource for the message below.
        missingId: {
            id = R.id.bnb_btc_change_text_view;
            TextView bnbBtcChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbBtcChangeTextView == null) {
                break missingId;
            }

            id = R.id.bnb_btc_layout;
            LinearLayout bnbBtcLayout = ViewBindings.findChildViewById(rootView, id);
            if (bnbBtcLayout == null) {
                break missingId;
            }

            id = R.id.bnb_btc_qty_text_view;
            TextView bnbBtcQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbBtcQtyTextView == null) {
                break missingId;
            }

            // The bare bnb row sorts after bnb_btc and before bnb_usdc, so its three ids sit in
            // the middle of the bnb group.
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

            id = R.id.bnb_qty_text_view;
            TextView bnbQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbQtyTextView == null) {
                break missingId;
            }

            id = R.id.bnb_usdc_change_text_view;
            TextView bnbUsdcChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbUsdcChangeTextView == null) {
                break missingId;
            }

            id = R.id.bnb_usdc_layout;
            LinearLayout bnbUsdcLayout = ViewBindings.findChildViewById(rootView, id);
            if (bnbUsdcLayout == null) {
                break missingId;
            }

            id = R.id.bnb_usdc_qty_text_view;
            TextView bnbUsdcQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbUsdcQtyTextView == null) {
                break missingId;
            }

            id = R.id.bnb_usdt_change_text_view;
            TextView bnbUsdtChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbUsdtChangeTextView == null) {
                break missingId;
            }

            id = R.id.bnb_usdt_layout;
            LinearLayout bnbUsdtLayout = ViewBindings.findChildViewById(rootView, id);
            if (bnbUsdtLayout == null) {
                break missingId;
            }

            id = R.id.bnb_usdt_qty_text_view;
            TextView bnbUsdtQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (bnbUsdtQtyTextView == null) {
                break missingId;
            }

            // These two ids are camelCase while the row ids are snake_case, and the field names
            // follow the ids. That is why dropdownEditText is checked before dropdownInputLayout,
            // and why both come between the bnb and eth rows.
            id = R.id.dropdownEditText;
            MaterialAutoCompleteTextView dropdownEditText = ViewBindings.findChildViewById(rootView, id);
            if (dropdownEditText == null) {
                break missingId;
            }

            id = R.id.dropdownInputLayout;
            TextInputLayout dropdownInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (dropdownInputLayout == null) {
                break missingId;
            }

            // The eth rows repeat the bnb pattern in the same change, layout, qty order. Because
            // of alphabetical sorting, the bare eth row falls between the btc and usdc groups.
            id = R.id.eth_btc_change_text_view;
            TextView ethBtcChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethBtcChangeTextView == null) {
                break missingId;
            }

            id = R.id.eth_btc_layout;
            LinearLayout ethBtcLayout = ViewBindings.findChildViewById(rootView, id);
            if (ethBtcLayout == null) {
                break missingId;
            }

            id = R.id.eth_btc_qty_text_view;
            TextView ethBtcQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethBtcQtyTextView == null) {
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

            id = R.id.eth_qty_text_view;
            TextView ethQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethQtyTextView == null) {
                break missingId;
            }

            id = R.id.eth_usdc_change_text_view;
            TextView ethUsdcChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethUsdcChangeTextView == null) {
                break missingId;
            }

            id = R.id.eth_usdc_layout;
            LinearLayout ethUsdcLayout = ViewBindings.findChildViewById(rootView, id);
            if (ethUsdcLayout == null) {
                break missingId;
            }

            id = R.id.eth_usdc_qty_text_view;
            TextView ethUsdcQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethUsdcQtyTextView == null) {
                break missingId;
            }

            id = R.id.eth_usdt_change_text_view;
            TextView ethUsdtChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethUsdtChangeTextView == null) {
                break missingId;
            }

            id = R.id.eth_usdt_layout;
            LinearLayout ethUsdtLayout = ViewBindings.findChildViewById(rootView, id);
            if (ethUsdtLayout == null) {
                break missingId;
            }

            id = R.id.eth_usdt_qty_text_view;
            TextView ethUsdtQtyTextView = ViewBindings.findChildViewById(rootView, id);
            if (ethUsdtQtyTextView == null) {
                break missingId;
            }

            // This is a cast, not a lookup. A root of another type throws ClassCastException here,
            // after all twenty-four row views and the dropdown pair have already been found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Checked after the rows, so a layout missing both a row view and main_scroll_view
            // reports the row view.
            id = R.id.main_scroll_view;
            ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.total_balance;
            TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
            if (totalBalance == null) {
                break missingId;
            }

            // rootView is cast a second time for the constructor. It is the same object already
            // held as main, so the two fields end up equal.
            return new ActivitySelectSendCoinBinding((ConstraintLayout) rootView, bnbBtcChangeTextView,
                    bnbBtcLayout, bnbBtcQtyTextView, bnbChangeTextView, bnbLayout, bnbQtyTextView,
                    bnbUsdcChangeTextView, bnbUsdcLayout, bnbUsdcQtyTextView, bnbUsdtChangeTextView,
                    bnbUsdtLayout, bnbUsdtQtyTextView, dropdownEditText, dropdownInputLayout,
                    ethBtcChangeTextView, ethBtcLayout, ethBtcQtyTextView, ethChangeTextView,
                    ethLayout, ethQtyTextView, ethUsdcChangeTextView, ethUsdcLayout, ethUsdcQtyTextView,
                    ethUsdtChangeTextView, ethUsdtLayout, ethUsdtQtyTextView, main, mainScrollView,
                    totalBalance);
        }
        // getResourceName maps the int id to its package:type/entry name, so the message points at
        // the exact view in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the name appended; the caller gets no partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
