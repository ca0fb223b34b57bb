/*
 * Binds a settings list row whose LinearLayout root contains a text view and an icon, giving
 * callers direct fields in place of findViewById calls. Both inflate overloads end in bind. bind
 * checks both children before the private constructor runs, so a constructed instance never has a
 * null field.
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

public final class LayoutItemListSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView uniticon;

  private LayoutItemListSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView lang,
      @NonNull ImageView uniticon) {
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
  public static LayoutItemListSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_list_setting, parent, false);
    if (attachToParent) {
      // The row is attached by hand after inflating with attachToRoot false, which requires a
      // non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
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

      // Both lookups succeeded; the root is cast rather than looked up, so it must be a
      // LinearLayout.
      return new LayoutItemListSettingBinding((LinearLayout) rootView, lang, uniticon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
