/*
 * Binds the activity_secret_phrase layout to typed fields so callers reach its views without their
 * own id lookups. Both inflate overloads build the view tree and hand it to bind. bind finds each
 * required child by id and passes all of them to the private constructor. getRoot then returns the
 * top ConstraintLayout. The layout exposes a continue button, a copy layout, textView3 and twelve
 * text views named one through twelve. An instance is built only after every lookup succeeds, so
 * each of its public fields is non-null.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class ActivitySecretPhraseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final LinearLayout copySecretLayout;

    /**
     * This is not a child lookup: bind sets it from the root itself, so main and getRoot() always
     * refer to one view.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * The twelve numbered views are declared and looked up in alphabetical order of their names,
     * not in numeric order. Code that fills them in sequence has to address each field by name.
     */
    @NonNull
    public final TextView secretEightView;

    @NonNull
    public final TextView secretElevenView;

    @NonNull
    public final TextView secretFiveView;

    @NonNull
    public final TextView secretFourView;

    @NonNull
    public final TextView secretNineView;

    @NonNull
    public final TextView secretOneView;

    @NonNull
    public final TextView secretSevenView;

    @NonNull
    public final TextView secretSixView;

    @NonNull
    public final TextView secretTenView;

    @NonNull
    public final TextView secretThreeView;

    @NonNull
    public final TextView secretTwelveView;

    @NonNull
    public final TextView secretTwoView;

    @NonNull
    public final TextView textView3;

    /**
     * Private, so the only way in is through bind, which calls this only once all fifteen child
     * lookups have returned views.
     */
    private ActivitySecretPhraseBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
            @NonNull LinearLayout copySecretLayout, @NonNull ConstraintLayout main,
            @NonNull TextView secretEightView, @NonNull TextView secretElevenView,
            @NonNull TextView secretFiveView, @NonNull TextView secretFourView,
            @NonNull TextView secretNineView, @NonNull TextView secretOneView,
            @NonNull TextView secretSevenView, @NonNull TextView secretSixView,
            @NonNull TextView secretTenView, @NonNull TextView secretThreeView,
            @NonNull TextView secretTwelveView, @NonNull TextView secretTwoView,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.copySecretLayout = copySecretLayout;
        this.main = main;
        this.secretEightView = secretEightView;
        this.secretElevenView = secretElevenView;
        this.secretFiveView = secretFiveView;
        this.secretFourView = secretFourView;
        this.secretNineView = secretNineView;
        this.secretOneView = secretOneView;
        this.secretSevenView = secretSevenView;
        this.secretSixView = secretSixView;
        this.secretTenView = secretTenView;
        this.secretThreeView = secretThreeView;
        this.secretTwelveView = secretTwelveView;
        this.secretTwoView = secretTwoView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecretPhraseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container-specific layout params and is not attached
        // anywhere. The caller must attach getRoot() itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecretPhraseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater build layout params for the root that fit the parent.
        // false keeps the root detached, so the returned view is the layout root and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_secret_phrase, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of field name and stop at the first gap, so each call
     * reports only one missing view. If both secret_eight_view and textView3 are absent, the
     * message names secret_eight_view.
     */
    @NonNull
    public static ActivitySecretPhraseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block. That skips the return below and reaches the
        // throw with id still holding the id that failed.
        missingId: {
            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.copy_secret_layout;
            LinearLayout copySecretLayout = ViewBindings.findChildViewById(rootView, id);
            if (copySecretLayout == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A layout whose root is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // message.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.secret_eight_view;
            TextView secretEightView = ViewBindings.findChildViewById(rootView, id);
            if (secretEightView == null) {
                break missingId;
            }

            id = R.id.secret_eleven_view;
            TextView secretElevenView = ViewBindings.findChildViewById(rootView, id);
            if (secretElevenView == null) {
                break missingId;
            }

            id = R.id.secret_five_view;
            TextView secretFiveView = ViewBindings.findChildViewById(rootView, id);
            if (secretFiveView == null) {
                break missingId;
            }

            id = R.id.secret_four_view;
            TextView secretFourView = ViewBindings.findChildViewById(rootView, id);
            if (secretFourView == null) {
                break missingId;
            }

            id = R.id.secret_nine_view;
            TextView secretNineView = ViewBindings.findChildViewById(rootView, id);
            if (secretNineView == null) {
                break missingId;
            }

            id = R.id.secret_one_view;
            TextView secretOneView = ViewBindings.findChildViewById(rootView, id);
            if (secretOneView == null) {
                break missingId;
            }

            id = R.id.secret_seven_view;
            TextView secretSevenView = ViewBindings.findChildViewById(rootView, id);
            if (secretSevenView == null) {
                break missingId;
            }

            id = R.id.secret_six_view;
            TextView secretSixView = ViewBindings.findChildViewById(rootView, id);
            if (secretSixView == null) {
                break missingId;
            }

            id = R.id.secret_ten_view;
            TextView secretTenView = ViewBindings.findChildViewById(rootView, id);
            if (secretTenView == null) {
                break missingId;
            }

            id = R.id.secret_three_view;
            TextView secretThreeView = ViewBindings.findChildViewById(rootView, id);
            if (secretThreeView == null) {
                break missingId;
            }

            id = R.id.secret_twelve_view;
            TextView secretTwelveView = ViewBindings.findChildViewById(rootView, id);
            if (secretTwelveView == null) {
                break missingId;
            }

            id = R.id.secret_two_view;
            TextView secretTwoView = ViewBindings.findChildViewById(rootView, id);
            if (secretTwoView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            return new ActivitySecretPhraseBinding((ConstraintLayout) rootView, continueButton,
                    copySecretLayout, main, secretEightView, secretElevenView, secretFiveView,
                    secretFourView, secretNineView, secretOneView, secretSevenView, secretSixView,
                    secretTenView, secretThreeView, secretTwelveView, secretTwoView, textView3);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
