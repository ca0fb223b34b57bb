/*
 * Binds a purchase panel: a RelativeLayout root with a title, a description and two price text
 * views, three buy controls, a frame and a close button. The two inflate overloads build the panel
 * from its layout and forward the root to bind. bind looks up nine children by id, reuses the root
 * as purchaselayout, and passes all ten views plus the root to the private constructor. The order
 * of the lookups decides which id the exception names when several are absent.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class LayoutPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type must match the view class the layout produces for this id, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton alibuybnt;

  @NonNull
  public final AppCompatButton buybnt;

  @NonNull
  public final ImageButton closepurchasebnt;

  @NonNull
  public final ImageView googlebuybnt;

  @NonNull
  public final FrameLayout googleframe;

  @NonNull
  public final TextView purchaseDesc;

  @NonNull
  public final TextView purchaseOriginalPrice;

  @NonNull
  public final TextView purchasePrice;

  /**
   * Refers to the root itself, the same object getRoot returns, not to a child.
   */
  @NonNull
  public final RelativeLayout purchaselayout;

  @NonNull
  public final TextView purchasetitle;

  private LayoutPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton alibuybnt, @NonNull AppCompatButton buybnt,
      @NonNull ImageButton closepurchasebnt, @NonNull ImageView googlebuybnt,
      @NonNull FrameLayout googleframe, @NonNull TextView purchaseDesc,
      @NonNull TextView purchaseOriginalPrice, @NonNull TextView purchasePrice,
      @NonNull RelativeLayout purchaselayout, @NonNull TextView purchasetitle) {
    this.rootView = rootView;
    this.alibuybnt = alibuybnt;
    this.buybnt = buybnt;
    this.closepurchasebnt = closepurchasebnt;
    this.googlebuybnt = googlebuybnt;
    this.googleframe = googleframe;
    this.purchaseDesc = purchaseDesc;
    this.purchaseOriginalPrice = purchaseOriginalPrice;
    this.purchasePrice = purchasePrice;
    this.purchaselayout = purchaselayout;
    this.purchasetitle = purchasetitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting the panel back instead of the parent depends on attachToRoot being false; addView
    // below attaches it when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.alibuybnt;
      AppCompatButton alibuybnt = ViewBindings.findChildViewById(rootView, id);
      if (alibuybnt == null) {
        break missingId;
      }

      id = R.id.buybnt;
      AppCompatButton buybnt = ViewBindings.findChildViewById(rootView, id);
      if (buybnt == null) {
        break missingId;
      }

      id = R.id.closepurchasebnt;
      ImageButton closepurchasebnt = ViewBindings.findChildViewById(rootView, id);
      if (closepurchasebnt == null) {
        break missingId;
      }

      id = R.id.googlebuybnt;
      ImageView googlebuybnt = ViewBindings.findChildViewById(rootView, id);
      if (googlebuybnt == null) {
        break missingId;
      }

      id = R.id.googleframe;
      FrameLayout googleframe = ViewBindings.findChildViewById(rootView, id);
      if (googleframe == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, for example R.id.purchase_original_price to
      // purchaseOriginalPrice.
      id = R.id.purchase_desc;
      TextView purchaseDesc = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDesc == null) {
        break missingId;
      }

      id = R.id.purchase_original_price;
      TextView purchaseOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOriginalPrice == null) {
        break missingId;
      }

      id = R.id.purchase_price;
      TextView purchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrice == null) {
        break missingId;
      }

      // The root is cast instead of looked up and reused as purchaselayout. A root that is not a
      // RelativeLayout throws here, after purchase_price was found and before purchasetitle is
      // checked.
      RelativeLayout purchaselayout = (RelativeLayout) rootView;

      id = R.id.purchasetitle;
      TextView purchasetitle = ViewBindings.findChildViewById(rootView, id);
      if (purchasetitle == null) {
        break missingId;
      }

      return new LayoutPurchaseBinding((RelativeLayout) rootView, alibuybnt, buybnt, closepurchasebnt,
          googlebuybnt, googleframe, purchaseDesc, purchaseOriginalPrice, purchasePrice,
          purchaselayout, purchasetitle);
    }
    // If only purchasetitle is missing, id was last set to R.id.purchasetitle and the message
    // names it; the purchaselayout cast in between does not change id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
