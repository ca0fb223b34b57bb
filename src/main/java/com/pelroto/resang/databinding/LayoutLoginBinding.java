/*
 * Collects the views of a login panel so callers can wire them without id lookups. The
 * RelativeLayout root contains a Google sign-in button, a checkbox, a close button, an image, a
 * label, nested layouts and three plain buttons. inflate turns the login layout into a view tree
 * and passes its root to bind. bind fetches eleven children by id, takes the root itself for
 * loginwin, and only then constructs the binding. The first id not found stops the lookups and
 * goes into the exception message, so the layout must define every one of these ids to bind at
 * all.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * SignInButton comes from Google Play services; the view the layout declares for this id must be
   * of this class, or the assignment from findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final SignInButton buttonGoogleSignIn;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageButton closeloginwinbnt;

  @NonNull
  public final ShapeableImageView imageView3;

  @NonNull
  public final TextView loginlabel;

  @NonNull
  public final RelativeLayout loginlayout;

  /**
   * Same object as rootView, since bind assigns the cast root to this field as well.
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
  public final TextView textPracticeTimes;

  @NonNull
  public final Button wxbutton;

  private LayoutLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull SignInButton buttonGoogleSignIn, @NonNull CheckBox checkbox,
      @NonNull ImageButton closeloginwinbnt, @NonNull ShapeableImageView imageView3,
      @NonNull TextView loginlabel, @NonNull RelativeLayout loginlayout,
      @NonNull RelativeLayout loginwin, @NonNull Button privacybnt,
      @NonNull LinearLayout privacylayout, @NonNull Button servicebnt,
      @NonNull TextView textPracticeTimes, @NonNull Button wxbutton) {
    this.rootView = rootView;
    this.buttonGoogleSignIn = buttonGoogleSignIn;
    this.checkbox = checkbox;
    this.closeloginwinbnt = closeloginwinbnt;
    this.imageView3 = imageView3;
    this.loginlabel = loginlabel;
    this.loginlayout = loginlayout;
    this.loginwin = loginwin;
    this.privacybnt = privacybnt;
    this.privacylayout = privacylayout;
    this.servicebnt = servicebnt;
    this.textPracticeTimes = textPracticeTimes;
    this.wxbutton = wxbutton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the panel detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the panel root that bind expects; the
    // parent only supplies layout params, and attaching, if asked, happens just after.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Resource ids use snake_case while fields use camelCase, for example
      // R.id.button_google_sign_in binds to buttonGoogleSignIn.
      id = R.id.button_google_sign_in;
      SignInButton buttonGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeloginwinbnt;
      ImageButton closeloginwinbnt = ViewBindings.findChildViewById(rootView, id);
      if (closeloginwinbnt == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ShapeableImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loginlabel;
      TextView loginlabel = ViewBindings.findChildViewById(rootView, id);
      if (loginlabel == null) {
        break missingId;
      }

      id = R.id.loginlayout;
      RelativeLayout loginlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginlayout == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast and reused for loginwin, so it must be a
      // RelativeLayout. A wrong root type throws here, before privacybnt and the later views are
      // checked.
      RelativeLayout loginwin = (RelativeLayout) rootView;

      id = R.id.privacybnt;
      Button privacybnt = ViewBindings.findChildViewById(rootView, id);
      if (privacybnt == null) {
        break missingId;
      }

      id = R.id.privacylayout;
      LinearLayout privacylayout = ViewBindings.findChildViewById(rootView, id);
      if (privacylayout == null) {
        break missingId;
      }

      id = R.id.servicebnt;
      Button servicebnt = ViewBindings.findChildViewById(rootView, id);
      if (servicebnt == null) {
        break missingId;
      }

      id = R.id.text_practice_times;
      TextView textPracticeTimes = ViewBindings.findChildViewById(rootView, id);
      if (textPracticeTimes == null) {
        break missingId;
      }

      id = R.id.wxbutton;
      Button wxbutton = ViewBindings.findChildViewById(rootView, id);
      if (wxbutton == null) {
        break missingId;
      }

      return new LayoutLoginBinding((RelativeLayout) rootView, buttonGoogleSignIn, checkbox,
          closeloginwinbnt, imageView3, loginlabel, loginlayout, loginwin, privacybnt,
          privacylayout, servicebnt, textPracticeTimes, wxbutton);
    }
    // The message names whichever of the eleven child ids failed first; loginwin can never be the
    // one reported, because it is the root and is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
