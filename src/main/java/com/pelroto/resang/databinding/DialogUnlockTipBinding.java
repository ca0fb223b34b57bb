/*
 * Holds typed references to the views of the unlock tip dialog layout, so callers need no separate
 * view lookups. Either inflate overload creates the view tree and hands it to bind. Bind looks up
 * nine child views by id in a fixed order and builds the immutable binding through the private
 * constructor. The root must be a RelativeLayout and is stored twice, as rootView and as
 * unlockTipLayout. A missing child ends bind with a NullPointerException naming that view's
 * resource.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

/**
 * 解锁引导弹窗 dialog_unlock_tip.xml 对应的 ViewBinding。
 */
public final class DialogUnlockTipBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as unlockTipLayout, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCloseIcon;

  @NonNull
  public final AppCompatButton btnCloseTip;

  @NonNull
  public final AppCompatButton btnPracticeEarly;

  @NonNull
  public final AppCompatButton btnPracticePast;

  @NonNull
  public final AppCompatButton btnPracticeToday;

  @NonNull
  public final AppCompatButton btnUnlockAll;

  @NonNull
  public final LinearLayout dialogCard;

  @NonNull
  public final LinearLayout llCalendarContainer;

  @NonNull
  public final TextView tvTipMsg;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout unlockTipLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private DialogUnlockTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCloseIcon, @NonNull AppCompatButton btnCloseTip,
      @NonNull AppCompatButton btnPracticeEarly, @NonNull AppCompatButton btnPracticePast,
      @NonNull AppCompatButton btnPracticeToday, @NonNull AppCompatButton btnUnlockAll,
      @NonNull LinearLayout dialogCard, @NonNull LinearLayout llCalendarContainer,
      @NonNull TextView tvTipMsg, @NonNull RelativeLayout unlockTipLayout) {
    this.rootView = rootView;
    this.btnCloseIcon = btnCloseIcon;
    this.btnCloseTip = btnCloseTip;
    this.btnPracticeEarly = btnPracticeEarly;
    this.btnPracticePast = btnPracticePast;
    this.btnPracticeToday = btnPracticeToday;
    this.btnUnlockAll = btnUnlockAll;
    this.dialogCard = dialogCard;
    this.llCalendarContainer = llCalendarContainer;
    this.tvTipMsg = tvTipMsg;
    this.unlockTipLayout = unlockTipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToParent is always false here;
    // attaching is done by hand below. With attachToParent true and a null parent, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_unlock_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockTipBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A null lookup jumps past the return to the throw below. Lookups stop at the first gap: if
    // btn_practice_past is missing, the three buttons before it are found, the later ids are never
    // searched, and the message names btn_practice_past.
    missingId: {
      id = R.id.btn_close_icon;
      ImageButton btnCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseIcon == null) {
        break missingId;
      }

      id = R.id.btn_close_tip;
      AppCompatButton btnCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTip == null) {
        break missingId;
      }

      id = R.id.btn_practice_early;
      AppCompatButton btnPracticeEarly = ViewBindings.findChildViewById(rootView, id);
      if (btnPracticeEarly == null) {
        break missingId;
      }

      id = R.id.btn_practice_past;
      AppCompatButton btnPracticePast = ViewBindings.findChildViewById(rootView, id);
      if (btnPracticePast == null) {
        break missingId;
      }

      id = R.id.btn_practice_today;
      AppCompatButton btnPracticeToday = ViewBindings.findChildViewById(rootView, id);
      if (btnPracticeToday == null) {
        break missingId;
      }

      id = R.id.btn_unlock_all;
      AppCompatButton btnUnlockAll = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockAll == null) {
        break missingId;
      }

      id = R.id.dialog_card;
      LinearLayout dialogCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      id = R.id.ll_calendar_container;
      LinearLayout llCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarContainer == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg;
      TextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      RelativeLayout unlockTipLayout = (RelativeLayout) rootView;

      return new DialogUnlockTipBinding((RelativeLayout) rootView, btnCloseIcon, btnCloseTip,
          btnPracticeEarly, btnPracticePast, btnPracticeToday, btnUnlockAll, dialogCard,
          llCalendarContainer, tvTipMsg, unlockTipLayout);
    }
    // Turns the numeric id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
