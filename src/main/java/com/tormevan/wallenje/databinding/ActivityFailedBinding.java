/*
 * Gives the failure screen typed references to a retry button, a Lottie animation view, title and
 * subtitle TextViews, and the root ConstraintLayout. inflate builds R.layout.activity_failed and
 * forwards the root to bind. bind checks each required child by ID and throws a
 * NullPointerException naming the first missing one, so every field of a returned binding is set.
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

public final class ActivityFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LottieAnimationView failAnimation;

  @NonNull
  public final TextView failSubtitle;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so bind is the only way to get an instance, and it checks every argument first.
   */
  private ActivityFailedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull LottieAnimationView failAnimation, @NonNull TextView failSubtitle,
      @NonNull TextView failTitle, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.failAnimation = failAnimation;
    this.failSubtitle = failSubtitle;
    this.failTitle = failTitle;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. The root is not attached here, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_failed, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFailedBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so a break leaves the missing view's ID here for the message.
    int id;
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.failAnimation;
      LottieAnimationView failAnimation = ViewBindings.findChildViewById(rootView, id);
      if (failAnimation == null) {
        break missingId;
      }

      id = R.id.failSubtitle;
      TextView failSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (failSubtitle == null) {
        break missingId;
      }

      id = R.id.failTitle;
      TextView failTitle = ViewBindings.findChildViewById(rootView, id);
      if (failTitle == null) {
        break missingId;
      }

      // The root doubles as main. This cast and the one in the constructor call throw
      // ClassCastException unless the layout's root is a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityFailedBinding((ConstraintLayout) rootView, btnRetry, failAnimation,
          failSubtitle, failTitle, main);
    }
    // Converts the ID to its resource name so the exception reads, for example, as ending in
    // id/failTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
