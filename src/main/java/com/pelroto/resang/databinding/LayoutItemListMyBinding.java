/*
 * Binds a list row whose LinearLayout root holds a text view and an icon, the same shape as the
 * message row without its action text. Callers get an instance only through inflate or bind, and
 * bind throws on the first absent id. As a result every public field is non-null once construction
 * succeeds.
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

public final class LayoutItemListMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lang;

  @NonNull
  public final ImageView uniticon;

  private LayoutItemListMyBinding(@NonNull LinearLayout rootView, @NonNull TextView lang,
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
  public static LayoutItemListMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the row the parent's layout params
    // but returns the row itself, so bind receives the row and not the container.
    View root = inflater.inflate(R.layout.layout_item_list_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListMyBinding bind(@NonNull View rootView) {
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

      // Only the two children are checked by id; the root is cast directly, so a root that is not
      // a LinearLayout fails with ClassCastException.
      return new LayoutItemListMyBinding((LinearLayout) rootView, lang, uniticon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
