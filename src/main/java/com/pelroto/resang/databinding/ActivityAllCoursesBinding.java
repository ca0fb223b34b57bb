/*
 * Wraps the inflated activity_all_courses layout, whose root must be a LinearLayout, and keeps
 * direct references to its back image and course list so callers skip repeated id lookups. Both
 * inflate overloads inflate the layout detached and pass the root to bind. bind looks up each
 * child by id and throws naming the first absent one; otherwise it builds the instance through the
 * private constructor.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class ActivityAllCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ListView listAllCourses;

  private ActivityAllCoursesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ListView listAllCourses) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listAllCourses = listAllCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, so bind receives
    // the layout's own root, while a supplied parent still provides layout params. When
    // attachToParent is true, parent must be non-null because it is used directly for addView.
    View root = inflater.inflate(R.layout.activity_all_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCoursesBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list_all_courses;
      ListView listAllCourses = ViewBindings.findChildViewById(rootView, id);
      if (listAllCourses == null) {
        break missingId;
      }

      return new ActivityAllCoursesBinding((LinearLayout) rootView, btnBack, listAllCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
