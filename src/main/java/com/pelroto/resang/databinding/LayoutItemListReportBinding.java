/*
 * Gives typed access to a report list row: a LinearLayout root holding date, name, duration and
 * score text views plus an icon. inflate builds the report layout and passes its root to bind.
 * bind fetches the five children in alphabetical order of their ids and builds the binding only
 * when all of them exist. Because the lookups stop at the first null, a layout missing several ids
 * reports only the earliest in that order.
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

public final class LayoutItemListReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportdate;

  @NonNull
  public final ImageView reporticon;

  @NonNull
  public final TextView reportname;

  @NonNull
  public final TextView sounddurationText;

  @NonNull
  public final TextView soundscoreText;

  private LayoutItemListReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportdate, @NonNull ImageView reporticon, @NonNull TextView reportname,
      @NonNull TextView sounddurationText, @NonNull TextView soundscoreText) {
    this.rootView = rootView;
    this.reportdate = reportdate;
    this.reporticon = reporticon;
    this.reportname = reportname;
    this.sounddurationText = sounddurationText;
    this.soundscoreText = soundscoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemListReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller attaches the view
    // returned by getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemListReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the call returns
    // the row, which bind needs as its search root.
    View root = inflater.inflate(R.layout.layout_item_list_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemListReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.reportdate;
      TextView reportdate = ViewBindings.findChildViewById(rootView, id);
      if (reportdate == null) {
        break missingId;
      }

      id = R.id.reporticon;
      ImageView reporticon = ViewBindings.findChildViewById(rootView, id);
      if (reporticon == null) {
        break missingId;
      }

      id = R.id.reportname;
      TextView reportname = ViewBindings.findChildViewById(rootView, id);
      if (reportname == null) {
        break missingId;
      }

      id = R.id.sounddurationText;
      TextView sounddurationText = ViewBindings.findChildViewById(rootView, id);
      if (sounddurationText == null) {
        break missingId;
      }

      // Last check: if reportdate, reporticon, reportname and sounddurationText all resolve but
      // this one does not, id ends as R.id.soundscoreText and the exception names it.
      id = R.id.soundscoreText;
      TextView soundscoreText = ViewBindings.findChildViewById(rootView, id);
      if (soundscoreText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type raises ClassCastException
      // instead of the missing-view message.
      return new LayoutItemListReportBinding((LinearLayout) rootView, reportdate, reporticon,
          reportname, sounddurationText, soundscoreText);
    }
    // getResourceName turns the int id back into a readable name such as
    // "com.pelroto.resang:id/reportname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
