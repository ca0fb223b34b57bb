/*
 * Holds typed references to the views of an order list row: a LinearLayout root with two text
 * views and an icon. inflate builds the row from its layout and hands it to bind. bind resolves
 * the children in field order and calls the private constructor only when all three are present.
 * When a child is absent, the local id still holds that child's resource id, and the message is
 * built from it.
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

public final class LayoutItemListOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lang;

  @NonNull
  public final TextView unitactiontext;

  @NonNull
  public final ImageView uniticon;

  private LayoutItemListOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView lang,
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
  public static LayoutItemListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that add the row to a container themselves later; nothing is attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_list_order, parent, false);
    // addView runs only after inflation, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListOrderBinding bind(@NonNull View rootView) {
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

      return new LayoutItemListOrderBinding((LinearLayout) rootView, lang, unitactiontext,
          uniticon);
    }
    // Reached only through a break, so id is the resource whose lookup returned null, for example
    // R.id.unitactiontext when lang was found but the action text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
