/*
 * Binds the views of the activity_main layout to typed fields, either by inflating that layout or
 * by wrapping a view tree that already contains it. Both inflate overloads end in bind. bind looks
 * up each required id under the root in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. When every lookup succeeds, it builds one immutable
 * holder through the private constructor. One entry, unlockTipLayout, is not a widget but a nested
 * binding built from the subtree found under its id.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed CoordinatorLayout because bind casts
   * the root it was given to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageButton closebnt;

  @NonNull
  public final LinearLayout daygridlayout;

  @NonNull
  public final HorizontalScrollView dayscrollview;

  @NonNull
  public final RelativeLayout dayslayout;

  /**
   * Declared as a plain View, so callers get only the View API here; bind accepts whatever view
   * type carries the divid_view id.
   */
  @NonNull
  public final View dividView;

  @NonNull
  public final LinearLayout downloadbar;

  @NonNull
  public final LinearLayout downloadlayout;

  @NonNull
  public final TextView downloadpercent;

  @NonNull
  public final ProgressBar downloadprogressbar;

  @NonNull
  public final Button genplanbnt;

  @NonNull
  public final RelativeLayout homenavbarlayout;

  @NonNull
  public final ListView itemListView;

  @NonNull
  public final LinearLayout langlayout;

  @NonNull
  public final ListView langlistview;

  @NonNull
  public final TextView langtext;

  @NonNull
  public final RelativeLayout mainrelativeLayout;

  @NonNull
  public final ImageButton mybnt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button reloadbnt;

  @NonNull
  public final ImageButton sharepannelbnt;

  @NonNull
  public final Button swtichlang;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RelativeLayout unitheadlayout;

  /**
   * Holds a binding object for a sub-layout rather than a widget; bind creates it from the view
   * found under unlock_tip_layout.
   */
  @NonNull
  public final DialogUnlockTipBinding unlockTipLayout;

  /**
   * Private, so instances come only from bind, and every field then refers to a view that bind has
   * already checked is non-null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageButton closebnt,
      @NonNull LinearLayout daygridlayout, @NonNull HorizontalScrollView dayscrollview,
      @NonNull RelativeLayout dayslayout, @NonNull View dividView,
      @NonNull LinearLayout downloadbar, @NonNull LinearLayout downloadlayout,
      @NonNull TextView downloadpercent, @NonNull ProgressBar downloadprogressbar,
      @NonNull Button genplanbnt, @NonNull RelativeLayout homenavbarlayout,
      @NonNull ListView itemListView, @NonNull LinearLayout langlayout,
      @NonNull ListView langlistview, @NonNull TextView langtext,
      @NonNull RelativeLayout mainrelativeLayout, @NonNull ImageButton mybnt,
      @NonNull ProgressBar progressBar, @NonNull Button reloadbnt,
      @NonNull ImageButton sharepannelbnt, @NonNull Button swtichlang, @NonNull TextView textView,
      @NonNull TextView textView6, @NonNull RelativeLayout unitheadlayout,
      @NonNull DialogUnlockTipBinding unlockTipLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.closebnt = closebnt;
    this.daygridlayout = daygridlayout;
    this.dayscrollview = dayscrollview;
    this.dayslayout = dayslayout;
    this.dividView = dividView;
    this.downloadbar = downloadbar;
    this.downloadlayout = downloadlayout;
    this.downloadpercent = downloadpercent;
    this.downloadprogressbar = downloadprogressbar;
    this.genplanbnt = genplanbnt;
    this.homenavbarlayout = homenavbarlayout;
    this.itemListView = itemListView;
    this.langlayout = langlayout;
    this.langlistview = langlistview;
    this.langtext = langtext;
    this.mainrelativeLayout = mainrelativeLayout;
    this.mybnt = mybnt;
    this.progressBar = progressBar;
    this.reloadbnt = reloadbnt;
    this.sharepannelbnt = sharepannelbnt;
    this.swtichlang = swtichlang;
    this.textView = textView;
    this.textView6 = textView6;
    this.unitheadlayout = unitheadlayout;
    this.unlockTipLayout = unlockTipLayout;
  }

  /**
   * Returns the same root that was passed to bind, which is the inflated layout's top view when
   * created through inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it to build the root's
    // layout params without adding the root. Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_main tree: every listed id has to be present beneath
   * it, and it must itself be a CoordinatorLayout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so that after a failed lookup breaks out of the block it
    // still holds the id that was not found.
    int id;
    // Breaking out of this labeled block jumps to the error path after it, so only a complete set
    // of found views reaches the return statement.
    missingId: {
      // The checks run in this fixed order and stop at the first absent id. For example, if both
      // closebnt and textView are missing, the message names closebnt.
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.closebnt;
      ImageButton closebnt = ViewBindings.findChildViewById(rootView, id);
      if (closebnt == null) {
        break missingId;
      }

      id = R.id.daygridlayout;
      LinearLayout daygridlayout = ViewBindings.findChildViewById(rootView, id);
      if (daygridlayout == null) {
        break missingId;
      }

      id = R.id.dayscrollview;
      HorizontalScrollView dayscrollview = ViewBindings.findChildViewById(rootView, id);
      if (dayscrollview == null) {
        break missingId;
      }

      id = R.id.dayslayout;
      RelativeLayout dayslayout = ViewBindings.findChildViewById(rootView, id);
      if (dayslayout == null) {
        break missingId;
      }

      id = R.id.divid_view;
      View dividView = ViewBindings.findChildViewById(rootView, id);
      if (dividView == null) {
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

      id = R.id.genplanbnt;
      Button genplanbnt = ViewBindings.findChildViewById(rootView, id);
      if (genplanbnt == null) {
        break missingId;
      }

      id = R.id.homenavbarlayout;
      RelativeLayout homenavbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (homenavbarlayout == null) {
        break missingId;
      }

      id = R.id.item_list_view;
      ListView itemListView = ViewBindings.findChildViewById(rootView, id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.langlayout;
      LinearLayout langlayout = ViewBindings.findChildViewById(rootView, id);
      if (langlayout == null) {
        break missingId;
      }

      id = R.id.langlistview;
      ListView langlistview = ViewBindings.findChildViewById(rootView, id);
      if (langlistview == null) {
        break missingId;
      }

      id = R.id.langtext;
      TextView langtext = ViewBindings.findChildViewById(rootView, id);
      if (langtext == null) {
        break missingId;
      }

      id = R.id.mainrelativeLayout;
      RelativeLayout mainrelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainrelativeLayout == null) {
        break missingId;
      }

      id = R.id.mybnt;
      ImageButton mybnt = ViewBindings.findChildViewById(rootView, id);
      if (mybnt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadbnt;
      Button reloadbnt = ViewBindings.findChildViewById(rootView, id);
      if (reloadbnt == null) {
        break missingId;
      }

      id = R.id.sharepannelbnt;
      ImageButton sharepannelbnt = ViewBindings.findChildViewById(rootView, id);
      if (sharepannelbnt == null) {
        break missingId;
      }

      id = R.id.swtichlang;
      Button swtichlang = ViewBindings.findChildViewById(rootView, id);
      if (swtichlang == null) {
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

      id = R.id.unitheadlayout;
      RelativeLayout unitheadlayout = ViewBindings.findChildViewById(rootView, id);
      if (unitheadlayout == null) {
        break missingId;
      }

      id = R.id.unlock_tip_layout;
      // This view is fetched as a plain View because it is only handed to the nested bind below,
      // never stored directly.
      View unlockTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockTipLayout == null) {
        break missingId;
      }
      // This runs only after every other lookup has succeeded, so any exception thrown by the
      // nested bind comes from here rather than from the missing-id path.
      DialogUnlockTipBinding binding_unlockTipLayout = DialogUnlockTipBinding.bind(unlockTipLayout);

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and it is
      // reached only after all lookups have passed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigationView, closebnt,
          daygridlayout, dayscrollview, dayslayout, dividView, downloadbar, downloadlayout,
          downloadpercent, downloadprogressbar, genplanbnt, homenavbarlayout, itemListView,
          langlayout, langlistview, langtext, mainrelativeLayout, mybnt, progressBar, reloadbnt,
          sharepannelbnt, swtichlang, textView, textView6, unitheadlayout, binding_unlockTipLayout);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.pelroto.resang:id/closebnt". getResourceName throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
