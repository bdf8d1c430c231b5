/*
 * Binds the activity_send_coin layout's fifteen views to typed final fields for the screen that
 * uses them. inflate creates the view tree and hands its root to bind. bind can also wrap a root
 * the caller already has. bind resolves thirteen children by id in a fixed order and treats the
 * root itself as main. The first lookup that returns null aborts construction with a
 * NullPointerException that carries the resource name of that id. A finished binding therefore
 * never holds a null field, and its references never change.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormevan.wallenje.R;

/**
 * Final fields assigned once in the private constructor. The only way to obtain an instance is
 * through inflate or bind.
 */
public final class ActivitySendCoinBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot. It is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addressEditView;

  @NonNull
  public final TextInputEditText amountEditView;

  /**
   * Material TextInputLayout containers found by id like the rest. bind only checks that they
   * exist and are of this class.
   */
  @NonNull
  public final TextInputLayout dropdownInputLayout;

  @NonNull
  public final TextInputLayout glassInputLayout;

  @NonNull
  public final TextInputLayout glassInputLayout2;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as the Material auto-complete view. A view with this id of a plainer class fails on the
   * cast inside bind.
   */
  @NonNull
  public final MaterialAutoCompleteTextView networkEditText;

  @NonNull
  public final Button nextButton;

  /**
   * Both are plain ImageViews, not Buttons. A layout that changes their class breaks the cast in
   * bind.
   */
  @NonNull
  public final ImageView pasteButton;

  @NonNull
  public final ImageView scanQrCode;

  /**
   * Kept under the names the layout ids give them. Renaming the ids in the layout renames these
   * fields.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalAmountTextView;

  private ActivitySendCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addressEditView, @NonNull TextInputEditText amountEditView,
      @NonNull TextInputLayout dropdownInputLayout, @NonNull TextInputLayout glassInputLayout,
      @NonNull TextInputLayout glassInputLayout2, @NonNull ConstraintLayout main,
      @NonNull MaterialAutoCompleteTextView networkEditText, @NonNull Button nextButton,
      @NonNull ImageView pasteButton, @NonNull ImageView scanQrCode, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView titleTextView,
      @NonNull TextView totalAmountTextView) {
    this.rootView = rootView;
    this.addressEditView = addressEditView;
    this.amountEditView = amountEditView;
    this.dropdownInputLayout = dropdownInputLayout;
    this.glassInputLayout = glassInputLayout;
    this.glassInputLayout2 = glassInputLayout2;
    this.main = main;
    this.networkEditText = networkEditText;
    this.nextButton = nextButton;
    this.pasteButton = pasteButton;
    this.scanQrCode = scanQrCode;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.titleTextView = titleTextView;
    this.totalAmountTextView = totalAmountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root comes back detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the parent only supplies LayoutParams. The returned root
    // is then the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.activity_send_coin, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendCoinBinding bind(@NonNull View rootView) {
    // Stays set to the last id tried, which lets the code after the block report exactly which
    // view was missing.
    int id;
    // Every check below breaks out of this block on null. Only the full run of checks reaches the
    // return.
    missingId: {
      id = R.id.address_edit_view;
      // Searches the views below rootView. It returns null when the id is absent and otherwise
      // casts to TextInputEditText on assignment.
      TextInputEditText addressEditView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditView == null) {
        break missingId;
      }

      id = R.id.amount_edit_view;
      TextInputEditText amountEditView = ViewBindings.findChildViewById(rootView, id);
      if (amountEditView == null) {
        break missingId;
      }

      id = R.id.dropdownInputLayout;
      TextInputLayout dropdownInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownInputLayout == null) {
        break missingId;
      }

      id = R.id.glassInputLayout;
      TextInputLayout glassInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (glassInputLayout == null) {
        break missingId;
      }

      id = R.id.glassInputLayout2;
      TextInputLayout glassInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (glassInputLayout2 == null) {
        break missingId;
      }

      // The root doubles as main with no lookup. This cast throws ClassCastException for a root of
      // another type, before networkEditText is looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.networkEditText;
      // A missing view lands in the exception path. A view of the wrong class throws
      // ClassCastException here instead.
      MaterialAutoCompleteTextView networkEditText = ViewBindings.findChildViewById(rootView, id);
      if (networkEditText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.paste_button;
      ImageView pasteButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteButton == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      ImageView scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_amount_text_view;
      TextView totalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root cast repeats the one done
      // for main.
      return new ActivitySendCoinBinding((ConstraintLayout) rootView, addressEditView, amountEditView,
          dropdownInputLayout, glassInputLayout, glassInputLayout2, main, networkEditText, nextButton,
          pasteButton, scanQrCode, textView5, textView6, titleTextView, totalAmountTextView);
    }
    // For example, this yields "com.tormevan.wallenje:id/next_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message names the missing id stops construction of a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
