/*
 * Binds the resang_plan_header layout, whose RelativeLayout root holds two text views and an image
 * view. Both inflate overloads inflate the layout detached and pass it to bind. bind resolves the
 * three children by ID in a fixed order and constructs the binding only if all are present;
 * otherwise it throws for the first one absent.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class ResangPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAllCourses;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView planHeaderText;

  private ResangPlanHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAllCourses, @NonNull ImageView imageView,
      @NonNull TextView planHeaderText) {
    this.rootView = rootView;
    this.btnAllCourses = btnAllCourses;
    this.imageView = imageView;
    this.planHeaderText = planHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResangPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResangPlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the false flag keeps the returned view as this
    // layout's root, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.resang_plan_header, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, still lets bind search the new root; a null parent
      // with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResangPlanHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_all_courses;
      TextView btnAllCourses = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCourses == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.plan_header_text;
      TextView planHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (planHeaderText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a
      // RelativeLayout.
      return new ResangPlanHeaderBinding((RelativeLayout) rootView, btnAllCourses, imageView,
          planHeaderText);
    }
    // getResourceName returns the full package:type/entry name, and it throws if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
