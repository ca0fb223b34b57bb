/*
 * Binds the back button, the empty-state text and image, the order list and the toolbar title of
 * the activity_order layout. Callers get a binding either by inflating the layout or by wrapping
 * an existing tree with bind. bind checks the five ids in order and throws with the first missing
 * id's resource name. Otherwise it returns the holder, whose root is cast to CoordinatorLayout.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView nodatext;

  @NonNull
  public final ListView orderListView;

  @NonNull
  public final ImageView ordernodata;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only through bind, with every field already checked non-null.
   */
  private ActivityOrderBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView nodatext, @NonNull ListView orderListView, @NonNull ImageView ordernodata,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.nodatext = nodatext;
    this.orderListView = orderListView;
    this.ordernodata = ordernodata;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed lookup breaks out, it still identifies the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.nodatext;
      TextView nodatext = ViewBindings.findChildViewById(rootView, id);
      if (nodatext == null) {
        break missingId;
      }

      id = R.id.order_list_view;
      ListView orderListView = ViewBindings.findChildViewById(rootView, id);
      if (orderListView == null) {
        break missingId;
      }

      id = R.id.ordernodata;
      ImageView ordernodata = ViewBindings.findChildViewById(rootView, id);
      if (ordernodata == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout; this is reached only
      // after all five views are found.
      return new ActivityOrderBinding((CoordinatorLayout) rootView, backBtn, nodatext, orderListView,
          ordernodata, toolbarTitle);
    }
    // If several ids are absent, only the first in check order is named; getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
