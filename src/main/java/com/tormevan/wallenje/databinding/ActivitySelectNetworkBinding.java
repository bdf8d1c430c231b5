/*
 * Binds the activity_select_network layout to typed fields. inflate builds the tree and calls
 * bind. bind looks up bnbLayout, ethLayout and mainScrollView by id, takes main from the root
 * itself, and passes them to the private constructor. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class ActivitySelectNetworkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bnbLayout;

    @NonNull
    public final LinearLayout ethLayout;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ScrollView mainScrollView;

    /**
     * Reached only from bind after all three lookups succeed, so no field is ever null.
     */
    private ActivitySelectNetworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bnbLayout, @NonNull LinearLayout ethLayout,
            @NonNull ConstraintLayout main, @NonNull ScrollView mainScrollView) {
        this.rootView = rootView;
        this.bnbLayout = bnbLayout;
        this.ethLayout = ethLayout;
        this.main = main;
        this.mainScrollView = mainScrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to size the root's layout params. Attaching, if asked for,
        // happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectNetworkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Checks run bnb_layout, then eth_layout, then main_scroll_view. If several are absent,
        // only the first in that order is named; with all three missing, the message names
        // bnb_layout.
        missingId: {
            id = R.id.bnb_layout;
            LinearLayout bnbLayout = ViewBindings.findChildViewById(rootView, id);
            if (bnbLayout == null) {
                break missingId;
            }

            id = R.id.eth_layout;
            LinearLayout ethLayout = ViewBindings.findChildViewById(rootView, id);
            if (ethLayout == null) {
                break missingId;
            }

            // This is a cast, not a lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here, before main_scroll_view is checked.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.main_scroll_view;
            ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            return new ActivitySelectNetworkBinding((ConstraintLayout) rootView, bnbLayout,
                    ethLayout, main, mainScrollView);
        }
        // id still holds the lookup that failed, so the message names exactly that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
