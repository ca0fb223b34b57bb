/*
 * Gives typed access to the activity_lesson_list layout: a CoordinatorLayout root with a bottom
 * navigation view, a lesson list, a nav bar row, two progress bars, two linear layouts, a percent
 * text and two further text views. Creation always ends in bind, which checks all ten children in
 * a fixed order and passes them to the private constructor in that same order. Adding a view
 * therefore means adding a field, a constructor parameter, a lookup block and an argument
 * together. Either inflate overload produces a binding whose getRoot returns the inflated root.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityLessonListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout downloadbar;

  @NonNull
  public final LinearLayout downloadlayout;

  @NonNull
  public final TextView downloadpercent;

  @NonNull
  public final ProgressBar downloadprogressbar;

  @NonNull
  public final ListView lessonListView;

  @NonNull
  public final RelativeLayout lessonnavbarlayout;

  /**
   * Distinct from downloadprogressbar; both are ProgressBar fields, and only their ids tell them
   * apart.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  private ActivityLessonListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout downloadbar,
      @NonNull LinearLayout downloadlayout, @NonNull TextView downloadpercent,
      @NonNull ProgressBar downloadprogressbar, @NonNull ListView lessonListView,
      @NonNull RelativeLayout lessonnavbarlayout, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.downloadbar = downloadbar;
    this.downloadlayout = downloadlayout;
    this.downloadpercent = downloadpercent;
    this.downloadprogressbar = downloadprogressbar;
    this.lessonListView = lessonListView;
    this.lessonnavbarlayout = lessonnavbarlayout;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's XML width and
    // height, so those take effect only if whoever later adds the root supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lesson_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since the call goes straight to
      // parent.addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the exception.
    int id;
    // Example: if both downloadpercent and textView6 are absent, the block breaks at
    // downloadpercent, the fourth check. Only that id appears in the message, and the later views
    // are never looked up.
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.downloadbar;
      LinearLayout downloadbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadbar == null) {
        break missingId;
      }

      id = R.id.downloadlayout;
      LinearLayout downloadlayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadlayout == null) {
        break missingId;
      }

      id = R.id.downloadpercent;
      TextView downloadpercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadpercent == null) {
        break missingId;
      }

      id = R.id.downloadprogressbar;
      ProgressBar downloadprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadprogressbar == null) {
        break missingId;
      }

      id = R.id.lesson_list_view;
      ListView lessonListView = ViewBindings.findChildViewById(rootView, id);
      if (lessonListView == null) {
        break missingId;
      }

      id = R.id.lessonnavbarlayout;
      RelativeLayout lessonnavbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonnavbarlayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (two
      // LinearLayouts, two ProgressBars, three TextViews), so swapping two still compiles but
      // wires fields to the wrong views.
      return new ActivityLessonListBinding((CoordinatorLayout) rootView, bottomNavigationView,
          downloadbar, downloadlayout, downloadpercent, downloadprogressbar, lessonListView,
          lessonnavbarlayout, progressBar, textView, textView6);
    }
    // Reached only by a break, so id holds the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
