/*
 * Binds one row of the language list: a RelativeLayout root with a text label and a tick image.
 * The inflate overloads create the row and hand it to bind. Bind finds both views by id in order,
 * or throws a NullPointerException naming the first one missing.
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

/**
 * ViewBinding for {@code layout_item_list_lang.xml}.
 */
public final class LayoutItemListLangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView tickimg;

  private LayoutItemListLangBinding(@NonNull RelativeLayout rootView, @NonNull TextView lang,
      @NonNull ImageView tickimg) {
    this.rootView = rootView;
    this.lang = lang;
    this.tickimg = tickimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.layout_item_list_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListLangBinding bind(@NonNull View rootView) {
    // The text view is searched first, so when both views are absent the message names lang and
    // tickimg is not looked up.
    int id;
    missingId: {
      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.tickimg;
      ImageView tickimg = ViewBindings.findChildViewById(rootView, id);
      if (tickimg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new LayoutItemListLangBinding((RelativeLayout) rootView, lang, tickimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
