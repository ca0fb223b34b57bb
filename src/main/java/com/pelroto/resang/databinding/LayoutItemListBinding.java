/*
 * Binds one row of the item list layout: a LinearLayout root with an action FrameLayout, a text
 * label, an action image, an action text and an icon, all found by id. The inflate overloads
 * create the row and pass it to bind. Bind runs five lookups in a fixed order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

/**
 * ViewBinding for {@code layout_item_list.xml}.
 */
public final class LayoutItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionLayout;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView unitactionimg;

  @NonNull
  public final TextView unitactiontext;

  @NonNull
  public final ImageView uniticon;

  private LayoutItemListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionLayout, @NonNull TextView lang,
      @NonNull ImageView unitactionimg, @NonNull TextView unitactiontext,
      @NonNull ImageView uniticon) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.lang = lang;
    this.unitactionimg = unitactionimg;
    this.unitactiontext = unitactiontext;
    this.uniticon = uniticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the row is attached only by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first gap. If unitactiontext is missing, action_layout, lang and
    // unitactionimg are found first, uniticon is never searched, and the message names
    // unitactiontext.
    missingId: {
      id = R.id.action_layout;
      FrameLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.unitactionimg;
      ImageView unitactionimg = ViewBindings.findChildViewById(rootView, id);
      if (unitactionimg == null) {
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

      // The root cast throws ClassCastException if the row's top view is not a LinearLayout.
      return new LayoutItemListBinding((LinearLayout) rootView, actionLayout, lang,
          unitactionimg, unitactiontext, uniticon);
    }
    // The id still holds the failed lookup here and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
