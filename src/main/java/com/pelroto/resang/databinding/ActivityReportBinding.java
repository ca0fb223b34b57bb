/*
 * Gives typed, non-null access to the views of the activity_report layout under a
 * CoordinatorLayout root. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up each required view by id and either builds the object or throws, naming the first
 * missing id. getRoot returns the bound root view.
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

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView nodatext;

  @NonNull
  public final ListView reportListView;

  @NonNull
  public final ImageView reportnodata;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityReportBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView nodatext, @NonNull ListView reportListView,
      @NonNull ImageView reportnodata, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.nodatext = nodatext;
    this.reportListView = reportListView;
    this.reportnodata = reportnodata;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent; attaching is done separately
    // below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from back_btn to toolbar_title, and the first one that returns
   * null decides which id the exception names. rootView must be a CoordinatorLayout, or the cast
   * before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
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

      // The id report_list_view feeds the camel-case field reportListView, as back_btn feeds
      // backBtn.
      id = R.id.report_list_view;
      ListView reportListView = ViewBindings.findChildViewById(rootView, id);
      if (reportListView == null) {
        break missingId;
      }

      id = R.id.reportnodata;
      ImageView reportnodata = ViewBindings.findChildViewById(rootView, id);
      if (reportnodata == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityReportBinding((CoordinatorLayout) rootView, backBtn, nodatext,
          reportListView, reportnodata, toolbarTitle);
    }
    // getResourceName renders the failed id as package:id/entry for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
