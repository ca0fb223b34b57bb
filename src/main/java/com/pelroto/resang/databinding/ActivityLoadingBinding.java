/*
 * Binds the activity_loading layout, a ConstraintLayout root, to fifteen typed child views: two
 * AppCompatButtons, two Buttons, an ImageButton, an ImageView, three TextViews, three
 * RelativeLayouts, two LinearLayouts and a ListView. Both inflate overloads inflate detached and
 * funnel into bind, the sole caller of the private constructor. bind looks up each child by id in
 * the declared order and fails on the first absent one. Callers read the public final fields
 * directly; no field is reassigned after construction.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompatButton and plain Button are distinct declared types here. The field type must match
   * the view class in the layout, or the implicit cast on the generic lookup's result fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton agreepolicybnt;

  @NonNull
  public final ImageView brandimgview;

  @NonNull
  public final AppCompatButton cancelPocilybnt;

  @NonNull
  public final ImageButton closebnt;

  @NonNull
  public final RelativeLayout headrow;

  @NonNull
  public final LinearLayout langlayout;

  @NonNull
  public final ListView langlistview;

  @NonNull
  public final TextView langtext;

  @NonNull
  public final RelativeLayout loginlayout;

  @NonNull
  public final LinearLayout policybntlayout;

  @NonNull
  public final TextView policytextview;

  @NonNull
  public final RelativeLayout policywin;

  @NonNull
  public final Button reloadbnt;

  @NonNull
  public final Button swtichlang;

  @NonNull
  public final TextView textView4;

  /**
   * Stores the already verified views and does no checks itself; only bind calls it, after
   * confirming each view is non-null.
   */
  private ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreepolicybnt, @NonNull ImageView brandimgview,
      @NonNull AppCompatButton cancelPocilybnt, @NonNull ImageButton closebnt,
      @NonNull RelativeLayout headrow, @NonNull LinearLayout langlayout,
      @NonNull ListView langlistview, @NonNull TextView langtext, @NonNull RelativeLayout loginlayout,
      @NonNull LinearLayout policybntlayout, @NonNull TextView policytextview,
      @NonNull RelativeLayout policywin, @NonNull Button reloadbnt, @NonNull Button swtichlang,
      @NonNull TextView textView4) {
    // Fields are final, so a binding keeps these view references for its lifetime; re-inflating
    // the layout needs a new binding.
    this.rootView = rootView;
    this.agreepolicybnt = agreepolicybnt;
    this.brandimgview = brandimgview;
    this.cancelPocilybnt = cancelPocilybnt;
    this.closebnt = closebnt;
    this.headrow = headrow;
    this.langlayout = langlayout;
    this.langlistview = langlistview;
    this.langtext = langtext;
    this.loginlayout = loginlayout;
    this.policybntlayout = policybntlayout;
    this.policytextview = policytextview;
    this.policywin = policywin;
    this.reloadbnt = reloadbnt;
    this.swtichlang = swtichlang;
    this.textView4 = textView4;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, the form that needs no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, which bind needs.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the exception.
    int id;
    // Fifteen lookups run in field order. A layout missing both headrow and textView4 breaks at
    // headrow, the fifth check, leaving id as R.id.headrow and skipping the remaining ten lookups.
    missingId: {
      id = R.id.agreepolicybnt;
      AppCompatButton agreepolicybnt = ViewBindings.findChildViewById(rootView, id);
      if (agreepolicybnt == null) {
        break missingId;
      }

      id = R.id.brandimgview;
      ImageView brandimgview = ViewBindings.findChildViewById(rootView, id);
      if (brandimgview == null) {
        break missingId;
      }

      id = R.id.cancelPocilybnt;
      AppCompatButton cancelPocilybnt = ViewBindings.findChildViewById(rootView, id);
      if (cancelPocilybnt == null) {
        break missingId;
      }

      id = R.id.closebnt;
      ImageButton closebnt = ViewBindings.findChildViewById(rootView, id);
      if (closebnt == null) {
        break missingId;
      }

      id = R.id.headrow;
      RelativeLayout headrow = ViewBindings.findChildViewById(rootView, id);
      if (headrow == null) {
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

      id = R.id.loginlayout;
      RelativeLayout loginlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginlayout == null) {
        break missingId;
      }

      id = R.id.policybntlayout;
      LinearLayout policybntlayout = ViewBindings.findChildViewById(rootView, id);
      if (policybntlayout == null) {
        break missingId;
      }

      id = R.id.policytextview;
      TextView policytextview = ViewBindings.findChildViewById(rootView, id);
      if (policytextview == null) {
        break missingId;
      }

      id = R.id.policywin;
      RelativeLayout policywin = ViewBindings.findChildViewById(rootView, id);
      if (policywin == null) {
        break missingId;
      }

      id = R.id.reloadbnt;
      Button reloadbnt = ViewBindings.findChildViewById(rootView, id);
      if (reloadbnt == null) {
        break missingId;
      }

      id = R.id.swtichlang;
      Button swtichlang = ViewBindings.findChildViewById(rootView, id);
      if (swtichlang == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameters. Several share a type, such as
      // the two AppCompatButtons and three TextViews, so a swap still compiles.
      return new ActivityLoadingBinding((ConstraintLayout) rootView, agreepolicybnt, brandimgview,
          cancelPocilybnt, closebnt, headrow, langlayout, langlistview, langtext, loginlayout,
          policybntlayout, policytextview, policywin, reloadbnt, swtichlang, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and its message carries the full resource
    // name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
