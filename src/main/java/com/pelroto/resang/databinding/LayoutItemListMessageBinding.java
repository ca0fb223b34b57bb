/*
 * Wraps one list row, a LinearLayout holding two text views and an icon, and exposes those
 * children as fields so callers avoid repeated lookups. Both inflate overloads end in bind, which
 * finds each child by id and only then calls the private constructor, so no other path yields an
 * instance. A row whose layout lacks any of the three ids fails in bind with an exception instead
 * of giving back a partly filled binding.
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

public final class LayoutItemListMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lang;

  @NonNull
  public final TextView unitactiontext;

  @NonNull
  public final ImageView uniticon;

  private LayoutItemListMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView lang,
      @NonNull TextView unitactiontext, @NonNull ImageView uniticon) {
    this.rootView = rootView;
    this.lang = lang;
    this.unitactiontext = unitactiontext;
    this.uniticon = uniticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, since true would make inflate return the
    // parent instead of the row; the parent still supplies layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.unitactiontext;
      TextView unitactiontext = ViewBindings.findChildViewById(rootView, id);
      if (unitactiontext == null) {
        break missingId;
      }

      id = R.id.uniticon;
      ImageView uniticon = ViewBindings.findChildViewById(rootView, id);
      if (uniticon == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; another root type throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutItemListMessageBinding((LinearLayout) rootView, lang, unitactiontext,
          uniticon);
    }
    // id still holds the lookup that failed, so the message names that view, e.g.
    // "com.pelroto.resang:id/uniticon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
