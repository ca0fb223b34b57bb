/*
 * Binds the back button, the list, the empty-state image and text, and the toolbar title of the
 * activity_message layout. The layout is either inflated or an existing tree is wrapped. Both
 * inflate paths end in bind, which checks the five ids in order. bind throws with the name of the
 * first id it cannot find; otherwise it builds the holder whose root is cast to CoordinatorLayout.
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

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView messageListView;

  @NonNull
  public final ImageView messagenodata;

  @NonNull
  public final TextView nodatext;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so only bind creates instances, and each field is guaranteed non-null.
   */
  private ActivityMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ListView messageListView,
      @NonNull ImageView messagenodata, @NonNull TextView nodatext,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.messageListView = messageListView;
    this.messagenodata = messagenodata;
    this.nodatext = nodatext;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is added explicitly below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a failed lookup breaks out, it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      ListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.messagenodata;
      ImageView messagenodata = ViewBindings.findChildViewById(rootView, id);
      if (messagenodata == null) {
        break missingId;
      }

      id = R.id.nodatext;
      TextView nodatext = ViewBindings.findChildViewById(rootView, id);
      if (nodatext == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout; this is reached only
      // after all five views are found.
      return new ActivityMessageBinding((CoordinatorLayout) rootView, backBtn, messageListView,
          messagenodata, nodatext, toolbarTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
