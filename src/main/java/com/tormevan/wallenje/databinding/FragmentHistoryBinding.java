/*
 * Binds the fragment_history layout to four typed child views plus its FrameLayout root. inflate
 * builds the tree and passes the root to bind, which checks the four ids in order and throws
 * naming the first absent one, so an instance exists only with every field set.
 */
package com.tormevan.wallenje.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormevan.wallenje.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkExplorer;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Reachable only from bind, which has already checked each view, so the fields need no null
   * checks here.
   */
  private FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView checkExplorer,
      @NonNull LinearLayout loadingLayout, @NonNull ScrollView mainScrollView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.checkExplorer = checkExplorer;
    this.loadingLayout = loadingLayout;
    this.mainScrollView = mainScrollView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot stays false; the root is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // With check_explorer and root_layout both absent, the first check breaks out and the message
    // names check_explorer.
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

      // The root must itself be a FrameLayout; another view type fails this cast after all four
      // lookups succeed.
      return new FragmentHistoryBinding((FrameLayout) rootView, checkExplorer, loadingLayout,
          mainScrollView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
