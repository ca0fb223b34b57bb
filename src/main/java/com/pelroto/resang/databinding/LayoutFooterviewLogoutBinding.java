/*
 * Binds the logout footer layout: a LinearLayout root with one TextView whose id is lang. The
 * inflate overloads create the tree and pass it to bind. Bind looks up that text view and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

/**
 * ViewBinding for {@code layout_footerview_logout.xml}.
 */
public final class LayoutFooterviewLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lang;

  private LayoutFooterviewLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lang) {
    this.rootView = rootView;
    this.lang = lang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterviewLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterviewLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_footerview_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterviewLogoutBinding bind(@NonNull View rootView) {
    // There is a single lookup, so lang is the only id the error can report.
    int id;
    missingId: {
      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutFooterviewLogoutBinding((LinearLayout) rootView, lang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
