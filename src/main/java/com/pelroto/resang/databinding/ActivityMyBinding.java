/*
 * Binds the widgets of the activity_my layout to typed fields: the bottom navigation bar, the
 * language panel and its list, the header image, the nickname and practice-count texts, and the
 * item list. Callers either inflate the layout through one of the two inflate overloads or wrap an
 * existing tree with bind. bind looks up each id in a fixed order, throws with the resource name
 * of the first one that is absent, and otherwise returns one holder built by the private
 * constructor. getRoot hands back the root, cast to CoordinatorLayout.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the CoordinatorLayout type comes from the cast that bind applies
   * to the root it receives.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ImageButton closebnt;

  @NonNull
  public final ImageView headerimageView;

  @NonNull
  public final LinearLayout langlayout;

  @NonNull
  public final ListView langlistview;

  @NonNull
  public final TextView langtext;

  @NonNull
  public final ListView myItemList;

  @NonNull
  public final TextView nicknametext;

  @NonNull
  public final RelativeLayout profilenavbarlayout;

  @NonNull
  public final TextView textPracticeDuration;

  @NonNull
  public final TextView textPracticeTimes;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Private, so only bind creates instances, and each field refers to a view that bind has checked
   * is non-null.
   */
  private ActivityMyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull ImageButton closebnt,
      @NonNull ImageView headerimageView, @NonNull LinearLayout langlayout,
      @NonNull ListView langlistview, @NonNull TextView langtext, @NonNull ListView myItemList,
      @NonNull TextView nicknametext, @NonNull RelativeLayout profilenavbarlayout,
      @NonNull TextView textPracticeDuration, @NonNull TextView textPracticeTimes,
      @NonNull TextView textView, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.closebnt = closebnt;
    this.headerimageView = headerimageView;
    this.langlayout = langlayout;
    this.langlistview = langlistview;
    this.langtext = langtext;
    this.myItemList = myItemList;
    this.nicknametext = nicknametext;
    this.profilenavbarlayout = profilenavbarlayout;
    this.textPracticeDuration = textPracticeDuration;
    this.textPracticeTimes = textPracticeTimes;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root has no parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // without adding it; the addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException before any
    // lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, the error path reports exactly the id
    // whose lookup failed.
    int id;
    // A break here skips the return and falls through to the throw after the block, so no partly
    // filled binding is ever built.
    missingId: {
      // The order of these checks decides which id is reported. For example, if both langtext and
      // textView4 are missing, the message names langtext, because its check comes first.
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

      id = R.id.headerimageView;
      ImageView headerimageView = ViewBindings.findChildViewById(rootView, id);
      if (headerimageView == null) {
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

      id = R.id.my_item_list;
      ListView myItemList = ViewBindings.findChildViewById(rootView, id);
      if (myItemList == null) {
        break missingId;
      }

      id = R.id.nicknametext;
      TextView nicknametext = ViewBindings.findChildViewById(rootView, id);
      if (nicknametext == null) {
        break missingId;
      }

      id = R.id.profilenavbarlayout;
      RelativeLayout profilenavbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (profilenavbarlayout == null) {
        break missingId;
      }

      id = R.id.text_practice_duration;
      TextView textPracticeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textPracticeDuration == null) {
        break missingId;
      }

      id = R.id.text_practice_times;
      TextView textPracticeTimes = ViewBindings.findChildViewById(rootView, id);
      if (textPracticeTimes == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; it runs only
      // after all fourteen lookups have succeeded.
      return new ActivityMyBinding((CoordinatorLayout) rootView, bottomNavigationView, closebnt,
          headerimageView, langlayout, langlistview, langtext, myItemList, nicknametext,
          profilenavbarlayout, textPracticeDuration, textPracticeTimes, textView, textView3,
          textView4);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
