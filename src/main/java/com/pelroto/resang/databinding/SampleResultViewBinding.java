/*
 * Binds the sample_result_view layout, which exposes no child views: the binding only keeps the
 * FrameLayout root, so bind does no ID lookups and just checks for null and casts.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.resang.R;

public final class SampleResultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SampleResultViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sample_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleResultViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would be stored, since casting null succeeds; this makes it
    // fail at bind time instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new SampleResultViewBinding((FrameLayout) rootView);
  }
}
