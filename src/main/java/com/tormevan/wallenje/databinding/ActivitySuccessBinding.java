/*
 * Binds the activity_success layout's views to typed final fields. inflate builds the tree and
 * passes the root to bind. bind can also wrap an existing root. bind looks up five children by id
 * in order, including a Lottie animation view, and reuses the root as main. The first missing id
 * aborts with a NullPointerException that names it.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormevan.wallenje.R;

/**
 * Built only through inflate or bind. Its references are final and never reassigned.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  /**
   * Same object as main. getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Lottie's LottieAnimationView. The layout must declare this class or a subclass of it for the
   * cast in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView successSubtitle;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView successTx;

  private ActivitySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull ConstraintLayout main, @NonNull LottieAnimationView successAnimation,
      @NonNull TextView successSubtitle, @NonNull TextView successTitle,
      @NonNull TextView successTx) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.main = main;
    this.successAnimation = successAnimation;
    this.successSubtitle = successSubtitle;
    this.successTitle = successTitle;
    this.successTx = successTx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent only supplies LayoutParams and the inflated
    // root is returned rather than the parent.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Keeps the id being tried, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.btnDone;
      // The first of five lookups. A null result from any of them skips the constructor via the
      // labeled break.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root itself, cast with no lookup. A root of another class throws ClassCastException
      // here, after only btnDone was checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.successAnimation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.successSubtitle;
      TextView successSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (successSubtitle == null) {
        break missingId;
      }

      id = R.id.successTitle;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.successTx;
      TextView successTx = ViewBindings.findChildViewById(rootView, id);
      if (successTx == null) {
        break missingId;
      }

      // Reached only with all five children found.
      return new ActivitySuccessBinding((ConstraintLayout) rootView, btnDone, main, successAnimation,
          successSubtitle, successTitle, successTx);
    }
    // For example, this yields "com.tormevan.wallenje:id/btnDone" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent id at bind time, so no field can be null afterwards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
