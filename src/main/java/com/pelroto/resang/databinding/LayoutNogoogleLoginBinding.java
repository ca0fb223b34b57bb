/*
 * Holds typed references to the views of layout_nogoogle_login, whose root is a RelativeLayout.
 * The inflate overloads build the layout and pass it to bind. bind finds ten views by id in a
 * fixed order and takes the eleventh, loginwin, as the root itself, and a failed lookup ends in an
 * exception naming that id. A returned binding therefore has every field set.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.resang.R;

public final class LayoutNogoogleLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageButton closeloginwinbnt;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView loginlabel;

  @NonNull
  public final RelativeLayout loginlayout;

  /**
   * Always the same object as rootView, since bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final RelativeLayout loginwin;

  @NonNull
  public final Button privacybnt;

  @NonNull
  public final LinearLayout privacylayout;

  @NonNull
  public final Button servicebnt;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Button wxbutton;

  /**
   * Private; only bind calls it, after every view is found.
   */
  private LayoutNogoogleLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageButton closeloginwinbnt, @NonNull ImageView imageView3,
      @NonNull TextView loginlabel, @NonNull RelativeLayout loginlayout,
      @NonNull RelativeLayout loginwin, @NonNull Button privacybnt,
      @NonNull LinearLayout privacylayout, @NonNull Button servicebnt, @NonNull TextView textView2,
      @NonNull Button wxbutton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.closeloginwinbnt = closeloginwinbnt;
    this.imageView3 = imageView3;
    this.loginlabel = loginlabel;
    this.loginlayout = loginlayout;
    this.loginwin = loginwin;
    this.privacybnt = privacybnt;
    this.privacylayout = privacylayout;
    this.servicebnt = servicebnt;
    this.textView2 = textView2;
    this.wxbutton = wxbutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the same view stored in loginwin.
    return rootView;
  }

  @NonNull
  public static LayoutNogoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNogoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root; the parent, if
    // any, only supplies layout parameters, and attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_nogoogle_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNogoogleLoginBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one aborts with its resource name.
    int id;
    // Breaking out keeps id at the failing lookup: if checkbox and closeloginwinbnt exist but
    // imageView3 does not, the message names imageView3.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeloginwinbnt;
      ImageButton closeloginwinbnt = rootView.findViewById(id);
      if (closeloginwinbnt == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loginlabel;
      TextView loginlabel = rootView.findViewById(id);
      if (loginlabel == null) {
        break missingId;
      }

      id = R.id.loginlayout;
      RelativeLayout loginlayout = rootView.findViewById(id);
      if (loginlayout == null) {
        break missingId;
      }

      // No lookup or null check is made for loginwin; it is the root cast to RelativeLayout, so a
      // root of any other type fails here with ClassCastException before the remaining lookups
      // run.
      RelativeLayout loginwin = (RelativeLayout) rootView;

      id = R.id.privacybnt;
      Button privacybnt = rootView.findViewById(id);
      if (privacybnt == null) {
        break missingId;
      }

      id = R.id.privacylayout;
      LinearLayout privacylayout = rootView.findViewById(id);
      if (privacylayout == null) {
        break missingId;
      }

      id = R.id.servicebnt;
      Button servicebnt = rootView.findViewById(id);
      if (servicebnt == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.wxbutton;
      Button wxbutton = rootView.findViewById(id);
      if (wxbutton == null) {
        break missingId;
      }

      return new LayoutNogoogleLoginBinding((RelativeLayout) rootView, checkbox, closeloginwinbnt,
          imageView3, loginlabel, loginlayout, loginwin, privacybnt, privacylayout, servicebnt,
          textView2, wxbutton);
    }
    // The resource name of the last attempted id goes into the message, e.g.
    // "com.pelroto.resang:id/wxbutton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
