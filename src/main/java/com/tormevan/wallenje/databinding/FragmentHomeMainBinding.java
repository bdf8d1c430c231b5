/*
 * Binds the views of the fragment_home_main layout to typed, final fields, so callers can reach
 * each one without their own lookups. Both inflate overloads build the view tree from that layout
 * and then hand its root to bind. bind can also be called on its own for a tree inflated
 * elsewhere. It looks up each required id in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming it. Only when every lookup succeeds does it cast the
 * root to FrameLayout and call the private constructor, after which the object holds no other
 * state and its fields never change.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.tormevan.wallenje.R;

/**
 * Only bind creates instances, because the constructor is private, so every public field is
 * non-null once an object exists. All fields are final, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class FragmentHomeMainBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot; it is the same view bind received, typed as
     * FrameLayout after the cast there.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The bnbBtc fields form a trio: a LinearLayout plus a quantity TextView and a change
     * TextView. The same trio shape repeats for bnb, bnbUsdc, bnbUsdt and each eth name, so adding
     * one more takes a field, a constructor parameter, an assignment and a lookup in bind.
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
     * Typed as LinearLayout rather than Button, like historyButton, receiveButton, sellButton and
     * sendButton, so code using them gets only LinearLayout and View methods, such as
     * setOnClickListener.
     */
    @NonNull
    public final LinearLayout buyButton;

    /**
     * copyAddress and scanQrCode are plain ImageViews; bind only checks that they exist under
     * their ids.
     */
    @NonNull
    public final ImageView copyAddress;

    /**
     * dropdownEditText and dropdownInputLayout each come from their own lookup in bind. Their
     * resource ids keep camelCase names, while the other ids are snake_case and appear here
     * converted to camelCase, for example bnb_qty_text_view becoming bnbQtyTextView.
     */
    @NonNull
    public final MaterialAutoCompleteTextView dropdownEditText;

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

    @NonNull
    public final LinearLayout historyButton;

    /**
     * The scrolling container is bound like any other child; bind does not check which of the
     * other views sit inside it.
     */
    @NonNull
    public final ScrollView mainScrollView;

    @NonNull
    public final LinearLayout receiveButton;

    @NonNull
    public final ImageView scanQrCode;

    @NonNull
    public final LinearLayout sellButton;

    @NonNull
    public final LinearLayout sendButton;

    @NonNull
    public final TextView totalBalance;

    @NonNull
    public final TextView walletAddressTextView;

    /**
     * Arguments are positional, and many neighbours share the type TextView or LinearLayout.
     * Swapping two of them in the call from bind would still compile but bind the wrong view, so
     * keep the parameter order, the assignments and that call in step.
     */
    private FragmentHomeMainBinding(@NonNull FrameLayout rootView, @NonNull TextView bnbBtcChangeTextView,
            @NonNull LinearLayout bnbBtcLayout, @NonNull TextView bnbBtcQtyTextView,
            @NonNull TextView bnbChangeTextView, @NonNull LinearLayout bnbLayout, @NonNull TextView bnbQtyTextView,
            @NonNull TextView bnbUsdcChangeTextView, @NonNull LinearLayout bnbUsdcLayout,
            @NonNull TextView bnbUsdcQtyTextView, @NonNull TextView bnbUsdtChangeTextView,
            @NonNull LinearLayout bnbUsdtLayout, @NonNull TextView bnbUsdtQtyTextView,
            @NonNull LinearLayout buyButton, @NonNull ImageView copyAddress,
            @NonNull MaterialAutoCompleteTextView dropdownEditText, @NonNull TextInputLayout dropdownInputLayout,
            @NonNull TextView ethBtcChangeTextView, @NonNull LinearLayout ethBtcLayout,
            @NonNull TextView ethBtcQtyTextView, @NonNull TextView ethChangeTextView, @NonNull LinearLayout ethLayout,
            @NonNull TextView ethQtyTextView, @NonNull TextView ethUsdcChangeTextView,
            @NonNull LinearLayout ethUsdcLayout, @NonNull TextView ethUsdcQtyTextView,
            @NonNull TextView ethUsdtChangeTextView, @NonNull LinearLayout ethUsdtLayout,
            @NonNull TextView ethUsdtQtyTextView, @NonNull LinearLayout historyButton,
            @NonNull ScrollView mainScrollView, @NonNull LinearLayout receiveButton, @NonNull ImageView scanQrCode,
            @NonNull LinearLayout sellButton, @NonNull LinearLayout sendButton, @NonNull TextView totalBalance,
            @NonNull TextView walletAddressTextView) {
        // Only stores references; no view is read, changed or given a listener while the binding
        // is built.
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
        this.buyButton = buyButton;
        this.copyAddress = copyAddress;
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
        this.historyButton = historyButton;
        this.mainScrollView = mainScrollView;
        this.receiveButton = receiveButton;
        this.scanQrCode = scanQrCode;
        this.sellButton = sellButton;
        this.sendButton = sendButton;
        this.totalBalance = totalBalance;
        this.walletAddressTextView = walletAddressTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same stored root on every call and never inflates again.
        return rootView;
    }

    @NonNull
    public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the inflated root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true. Here parent only
        // supplies layout parameters, and the attach, if wanted, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout missing any required id fails here too, after the root has already been added
        // to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a FrameLayout and that holds every required id. Each lookup
     * result is assigned to a local of the expected type, so a view of another type under a
     * required id fails with ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static FragmentHomeMainBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error below.
        int id;
        // All view locals are declared inside this block and go out of scope when it is left. Only
        // id is declared outside, because the throw after the block needs the id of the lookup
        // that failed.
        missingId: {
            // Lookups run in this fixed order, so when several ids are missing the error names
            // whichever comes first here; with bnb_btc_change_text_view and total_balance both
            // absent, it reports bnb_btc_change_text_view.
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

            id = R.id.buy_button;
            LinearLayout buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.copy_address;
            ImageView copyAddress = ViewBindings.findChildViewById(rootView, id);
            if (copyAddress == null) {
                break missingId;
            }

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

            id = R.id.history_button;
            LinearLayout historyButton = ViewBindings.findChildViewById(rootView, id);
            if (historyButton == null) {
                break missingId;
            }

            id = R.id.main_scroll_view;
            ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.receive_button;
            LinearLayout receiveButton = ViewBindings.findChildViewById(rootView, id);
            if (receiveButton == null) {
                break missingId;
            }

            id = R.id.scan_qr_code;
            ImageView scanQrCode = ViewBindings.findChildViewById(rootView, id);
            if (scanQrCode == null) {
                break missingId;
            }

            id = R.id.sell_button;
            LinearLayout sellButton = ViewBindings.findChildViewById(rootView, id);
            if (sellButton == null) {
                break missingId;
            }

            id = R.id.send_button;
            LinearLayout sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.total_balance;
            TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
            if (totalBalance == null) {
                break missingId;
            }

            id = R.id.wallet_address_text_view;
            TextView walletAddressTextView = ViewBindings.findChildViewById(rootView, id);
            if (walletAddressTextView == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The cast is the one check on the root
            // itself, and a root of any other type throws ClassCastException here even though
            // every child was found.
            return new FragmentHomeMainBinding((FrameLayout) rootView, bnbBtcChangeTextView, bnbBtcLayout,
                    bnbBtcQtyTextView, bnbChangeTextView, bnbLayout, bnbQtyTextView, bnbUsdcChangeTextView,
                    bnbUsdcLayout, bnbUsdcQtyTextView, bnbUsdtChangeTextView, bnbUsdtLayout, bnbUsdtQtyTextView,
                    buyButton, copyAddress, dropdownEditText, dropdownInputLayout, ethBtcChangeTextView, ethBtcLayout,
                    ethBtcQtyTextView, ethChangeTextView, ethLayout, ethQtyTextView, ethUsdcChangeTextView,
                    ethUsdcLayout, ethUsdcQtyTextView, ethUsdtChangeTextView, ethUsdtLayout, ethUsdtQtyTextView,
                    historyButton, mainScrollView, receiveButton, scanQrCode, sellButton, sendButton, totalBalance,
                    walletAddressTextView);
        }
        // getResourceName gives the full "package:type/entry" form. For example, a missing
        // total_balance is reported as "com.tormevan.wallenje:id/total_balance". Only the first
        // missing view is named, even if later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled as a NullPointerException, so handlers that catch only
        // other exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
