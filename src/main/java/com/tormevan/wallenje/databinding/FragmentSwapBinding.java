/*
 * Binds the views of the fragment_swap layout to typed, final fields. inflate builds the tree from
 * that layout and passes its root to bind, which can also be called alone. bind resolves each
 * required id in a fixed order and throws a NullPointerException naming the first one that is
 * missing; otherwise it casts the root to FrameLayout and constructs the object. Two mirrored
 * groups of views, one for tokenA and one for tokenB, make up most of the fields.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.tormevan.wallenje.R;

/**
 * Only bind creates instances, through the private constructor, so every public field is non-null
 * in any existing object.
 */
public final class FragmentSwapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * continueButton is the only field typed as Button; loadingLayout is a LinearLayout that bind
     * requires like the others.
     */
    @NonNull
    public final Button continueButton;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * tokenA and tokenB each bring the same set of views: a FrameLayout, an amount EditText, an
     * ImageView and two MaterialAutoCompleteTextViews.
     */
    @NonNull
    public final FrameLayout tokenA;

    @NonNull
    public final EditText tokenAAmountEditView;

    @NonNull
    public final ImageView tokenAIco;

    @NonNull
    public final MaterialAutoCompleteTextView tokenANetworkEditText;

    @NonNull
    public final MaterialAutoCompleteTextView tokenATextView;

    @NonNull
    public final FrameLayout tokenB;

    @NonNull
    public final EditText tokenBAmountEditView;

    @NonNull
    public final ImageView tokenBIco;

    @NonNull
    public final MaterialAutoCompleteTextView tokenBNetworkEditText;

    @NonNull
    public final MaterialAutoCompleteTextView tokenBTextView;

    /**
     * Arguments are positional, and the four MaterialAutoCompleteTextView parameters sit in two
     * adjacent pairs. Swapping tokenANetworkEditText with tokenATextView in the call from bind
     * would compile but bind the wrong view.
     */
    private FragmentSwapBinding(@NonNull FrameLayout rootView, @NonNull Button continueButton,
            @NonNull LinearLayout loadingLayout, @NonNull FrameLayout tokenA, @NonNull EditText tokenAAmountEditView,
            @NonNull ImageView tokenAIco, @NonNull MaterialAutoCompleteTextView tokenANetworkEditText,
            @NonNull MaterialAutoCompleteTextView tokenATextView, @NonNull FrameLayout tokenB,
            @NonNull EditText tokenBAmountEditView, @NonNull ImageView tokenBIco,
            @NonNull MaterialAutoCompleteTextView tokenBNetworkEditText,
            @NonNull MaterialAutoCompleteTextView tokenBTextView) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.loadingLayout = loadingLayout;
        this.tokenA = tokenA;
        this.tokenAAmountEditView = tokenAAmountEditView;
        this.tokenAIco = tokenAIco;
        this.tokenANetworkEditText = tokenANetworkEditText;
        this.tokenATextView = tokenATextView;
        this.tokenB = tokenB;
        this.tokenBAmountEditView = tokenBAmountEditView;
        this.tokenBIco = tokenBIco;
        this.tokenBNetworkEditText = tokenBNetworkEditText;
        this.tokenBTextView = tokenBTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater and attaches by hand in the next step, so parent only
        // shapes layout parameters. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_swap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSwapBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id kept for the error below.
        int id;
        // Only id lives outside this block, so the throw below can still name the lookup that
        // failed.
        missingId: {
            // Lookup order fixes which id is reported: with loading_layout and tokenB both
            // missing, the error names loading_layout.
            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // Ids here mix styles, such as tokenA, tokenA_amount_edit_view and
            // tokenANetworkEditText. Each field name is its id in camelCase, giving
            // tokenAAmountEditView for the second.
            id = R.id.tokenA;
            FrameLayout tokenA = ViewBindings.findChildViewById(rootView, id);
            if (tokenA == null) {
                break missingId;
            }

            id = R.id.tokenA_amount_edit_view;
            EditText tokenAAmountEditView = ViewBindings.findChildViewById(rootView, id);
            if (tokenAAmountEditView == null) {
                break missingId;
            }

            id = R.id.tokenA_ico;
            ImageView tokenAIco = ViewBindings.findChildViewById(rootView, id);
            if (tokenAIco == null) {
                break missingId;
            }

            id = R.id.tokenANetworkEditText;
            MaterialAutoCompleteTextView tokenANetworkEditText = ViewBindings.findChildViewById(rootView, id);
            if (tokenANetworkEditText == null) {
                break missingId;
            }

            id = R.id.tokenA_text_view;
            MaterialAutoCompleteTextView tokenATextView = ViewBindings.findChildViewById(rootView, id);
            if (tokenATextView == null) {
                break missingId;
            }

            id = R.id.tokenB;
            FrameLayout tokenB = ViewBindings.findChildViewById(rootView, id);
            if (tokenB == null) {
                break missingId;
            }

            id = R.id.tokenB_amount_edit_view;
            EditText tokenBAmountEditView = ViewBindings.findChildViewById(rootView, id);
            if (tokenBAmountEditView == null) {
                break missingId;
            }

            id = R.id.tokenB_ico;
            ImageView tokenBIco = ViewBindings.findChildViewById(rootView, id);
            if (tokenBIco == null) {
                break missingId;
            }

            id = R.id.tokenBNetworkEditText;
            MaterialAutoCompleteTextView tokenBNetworkEditText = ViewBindings.findChildViewById(rootView, id);
            if (tokenBNetworkEditText == null) {
                break missingId;
            }

            id = R.id.tokenB_text_view;
            MaterialAutoCompleteTextView tokenBTextView = ViewBindings.findChildViewById(rootView, id);
            if (tokenBTextView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; a root that is not a FrameLayout
            // throws ClassCastException here instead.
            return new FragmentSwapBinding((FrameLayout) rootView, continueButton, loadingLayout, tokenA,
                    tokenAAmountEditView, tokenAIco, tokenANetworkEditText, tokenATextView, tokenB,
                    tokenBAmountEditView, tokenBIco, tokenBNetworkEditText, tokenBTextView);
        }
        // Reports only the first missing id in "package:type/entry" form, e.g.
        // "com.tormevan.wallenje:id/tokenB_ico".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
