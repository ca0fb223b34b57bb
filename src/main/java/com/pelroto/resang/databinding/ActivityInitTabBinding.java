/*
 * Binds the activity_init_tab layout, a ConstraintLayout root holding one bottom navigation view,
 * to a typed object. Callers either inflate through one of the inflate overloads or hand an
 * existing root to bind. Both paths end in bind, which finds the navigation view by id and either
 * returns the binding or throws with the resource name of the missing id.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityInitTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private ActivityInitTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_init_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitTabBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than with the missing-view exception.
      return new ActivityInitTabBinding((ConstraintLayout) rootView, bottomNavigationView);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in
    // id/bottom_navigation_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
