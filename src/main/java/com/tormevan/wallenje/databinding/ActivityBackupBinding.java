/*
 * View binding for the backup layout: two buttons, an image and two texts under a ConstraintLayout
 * root. bind looks up each required view in a fixed order and throws for the first one that is
 * absent. The inflate overloads inflate detached and then reach the same bind.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tormevan.wallenje.R;

public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backupManually;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialButton skip;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ActivityBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backupManually, @NonNull ImageView imageView,
      @NonNull ConstraintLayout main, @NonNull MaterialButton skip, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.backupManually = backupManually;
    this.imageView = imageView;
    this.main = main;
    this.skip = skip;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own view; attaching is a separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup leave through break, so a single throw site
    // handles every missing view.
    missingId: {
      id = R.id.backup_manually;
      MaterialButton backupManually = ViewBindings.findChildViewById(rootView, id);
      if (backupManually == null) {
        break missingId;
      }

      // If the view with this ID has a type other than ImageView, the generic assignment fails
      // with a ClassCastException rather than reaching the missing-view path.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // main is the root view itself; no lookup is needed, because child searches never return the
      // root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityBackupBinding((ConstraintLayout) rootView, backupManually, imageView, main,
          skip, textView, textView2);
    }
    // Because id is updated before each lookup, the message names exactly the first view that was
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
