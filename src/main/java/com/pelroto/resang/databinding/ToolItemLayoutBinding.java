/*
 * Binds the tool_item_layout layout by keeping its LinearLayout root together with an image view
 * and a text view found by ID. The single-argument inflate delegates to the three-argument one,
 * which inflates detached, optionally adds the view to the parent and calls bind. bind can also be
 * used directly on an already inflated view. If either child is absent, bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class ToolItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonName;

  private ToolItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonImage,
      @NonNull TextView buttonName) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.buttonName = buttonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the result is a standalone view the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tool_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run image first, then name, so when both are missing only button_image is reported.
    missingId: {
      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_name;
      TextView buttonName = ViewBindings.findChildViewById(rootView, id);
      if (buttonName == null) {
        break missingId;
      }

      return new ToolItemLayoutBinding((LinearLayout) rootView, buttonImage, buttonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
