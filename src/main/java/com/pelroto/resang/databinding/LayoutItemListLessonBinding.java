/*
 * Binds one row of the lesson list: a LinearLayout root with author, label and price texts, a play
 * image and an icon image. The inflate overloads create the row and pass it to bind. Bind looks up
 * the five views in a fixed order and builds the binding only when all are found. The first absent
 * id ends it with a NullPointerException that names it.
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
 * ViewBinding for {@code layout_item_list_lesson.xml}.
 */
public final class LayoutItemListLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView lessonplay;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView uniticon;

  private LayoutItemListLessonBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull TextView lang, @NonNull ImageView lessonplay, @NonNull TextView price,
      @NonNull ImageView uniticon) {
    this.rootView = rootView;
    this.author = author;
    this.lang = lang;
    this.lessonplay = lessonplay;
    this.price = price;
    this.uniticon = uniticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_list_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListLessonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first gap. If price is missing, author, lang and lessonplay are found,
    // uniticon is never searched, and the message names price.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.lessonplay;
      ImageView lessonplay = ViewBindings.findChildViewById(rootView, id);
      if (lessonplay == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.uniticon;
      ImageView uniticon = ViewBindings.findChildViewById(rootView, id);
      if (uniticon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's top view is not a LinearLayout.
      return new LayoutItemListLessonBinding((LinearLayout) rootView, author, lang, lessonplay,
          price, uniticon);
    }
    // Reached only through a break; the id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
