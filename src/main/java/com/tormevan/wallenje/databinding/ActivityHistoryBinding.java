/*
 * Gives the history screen typed references to a TextView with ID check_explorer, a loading row, a
 * ScrollView, an inner LinearLayout, and the root ConstraintLayout. inflate builds
 * R.layout.activity_history and passes the root to bind. bind finds each child by ID and throws a
 * NullPointerException that names the first ID it could not resolve.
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

import com.tormevan.wallenje.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkExplorer;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView mainScrollView;

  /**
   * Despite its name, this is a child LinearLayout found by R.id.root_layout and not the binding's
   * root. getRoot returns the ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkExplorer, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull ScrollView mainScrollView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.checkExplorer = checkExplorer;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.mainScrollView = mainScrollView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View the layout's own root even when a parent
    // is given, which bind relies on for its casts.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID whose view was absent.
    int id;
    missingId: {
      id = R.id.check_explorer;
      TextView checkExplorer = ViewBindings.findChildViewById(rootView, id);
      if (checkExplorer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_scroll_view;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((ConstraintLayout) rootView, checkExplorer, loadingLayout,
          main, mainScrollView, rootLayout);
    }
    // The resource name makes the error readable, for example one ending in id/root_layout when
    // that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
