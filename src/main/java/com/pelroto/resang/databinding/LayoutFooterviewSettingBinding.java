/*
 * Binds the settings footer layout: a LinearLayout root holding a text view and an icon image,
 * both found by id. The inflate overloads build the tree and pass it to bind. Bind checks the two
 * ids in order and throws a NullPointerException for the first one that is missing.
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

/**
 * ViewBinding for {@code layout_footerview_setting.xml}.
 */
public final class LayoutFooterviewSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView uniticon;

  private LayoutFooterviewSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lang, @NonNull ImageView uniticon) {
    this.rootView = rootView;
    this.lang = lang;
    this.uniticon = uniticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterviewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterviewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_footerview_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterviewSettingBinding bind(@NonNull View rootView) {
    // The text view is checked before the icon, so when both are missing the message names lang
    // and uniticon is never searched.
    int id;
    missingId: {
      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.uniticon;
      ImageView uniticon = ViewBindings.findChildViewById(rootView, id);
      if (uniticon == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast fails with ClassCastException
      // unless it is a LinearLayout.
      return new LayoutFooterviewSettingBinding((LinearLayout) rootView, lang, uniticon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
