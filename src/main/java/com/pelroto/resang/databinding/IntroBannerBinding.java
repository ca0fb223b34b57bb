/*
 * Binds the intro banner layout. The inflate overloads create the view tree, and bind pulls out
 * two heading texts, an inner RelativeLayout, a stats row, and the progress and streak texts by
 * id. The root RelativeLayout is stored both as rootView and as classlayout. Lookups run in a
 * fixed order, and the first missing one ends bind with a NullPointerException naming that id.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

/**
 * ViewBinding for {@code intro_banner.xml}.
 */
public final class IntroBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView classHeadDesc;

  @NonNull
  public final TextView classHeadTitle;

  /**
   * Not looked up by id: it is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout classlayout;

  @NonNull
  public final RelativeLayout introimagebnt;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtStreak;

  private IntroBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView classHeadDesc, @NonNull TextView classHeadTitle,
      @NonNull RelativeLayout classlayout, @NonNull RelativeLayout introimagebnt,
      @NonNull LinearLayout statsLayout, @NonNull TextView txtProgress,
      @NonNull TextView txtStreak) {
    this.rootView = rootView;
    this.classHeadDesc = classHeadDesc;
    this.classHeadTitle = classHeadTitle;
    this.classlayout = classlayout;
    this.introimagebnt = introimagebnt;
    this.statsLayout = statsLayout;
    this.txtProgress = txtProgress;
    this.txtStreak = txtStreak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params; attaching, when asked, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.intro_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBannerBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the throw after the block can report which view was absent.
    int id;
    missingId: {
      id = R.id.classHeadDesc;
      TextView classHeadDesc = ViewBindings.findChildViewById(rootView, id);
      if (classHeadDesc == null) {
        break missingId;
      }

      id = R.id.classHeadTitle;
      TextView classHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (classHeadTitle == null) {
        break missingId;
      }

      // The cast runs between two lookups. A root that is not a RelativeLayout therefore fails
      // with ClassCastException once both headings are found, before introimagebnt is searched.
      RelativeLayout classlayout = (RelativeLayout) rootView;

      id = R.id.introimagebnt;
      RelativeLayout introimagebnt = ViewBindings.findChildViewById(rootView, id);
      if (introimagebnt == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_streak;
      TextView txtStreak = ViewBindings.findChildViewById(rootView, id);
      if (txtStreak == null) {
        break missingId;
      }

      return new IntroBannerBinding((RelativeLayout) rootView, classHeadDesc, classHeadTitle,
          classlayout, introimagebnt, statsLayout, txtProgress, txtStreak);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, it holds
    // stats_layout when the three lookups before it succeed and that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
