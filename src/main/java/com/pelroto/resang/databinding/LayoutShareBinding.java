/*
 * Binds a share panel: a RelativeLayout root holding a cancel button and two image buttons.
 * inflate builds the panel, and bind looks up the three buttons by id, reuses the root for
 * sharelayout and constructs the binding. A missing button stops binding with an exception naming
 * that button's id. The root itself is never reported, because it is cast, not looked up.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;

public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button canclesharepannelbnt;

  @NonNull
  public final ImageButton friendbnt;

  @NonNull
  public final ImageButton groupbnt;

  /**
   * Same object as rootView; bind fills it with the cast root.
   */
  @NonNull
  public final RelativeLayout sharelayout;

  private LayoutShareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button canclesharepannelbnt, @NonNull ImageButton friendbnt,
      @NonNull ImageButton groupbnt, @NonNull RelativeLayout sharelayout) {
    this.rootView = rootView;
    this.canclesharepannelbnt = canclesharepannelbnt;
    this.friendbnt = friendbnt;
    this.groupbnt = groupbnt;
    this.sharelayout = sharelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the panel, not the parent; addView follows only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.canclesharepannelbnt;
      Button canclesharepannelbnt = ViewBindings.findChildViewById(rootView, id);
      if (canclesharepannelbnt == null) {
        break missingId;
      }

      id = R.id.friendbnt;
      ImageButton friendbnt = ViewBindings.findChildViewById(rootView, id);
      if (friendbnt == null) {
        break missingId;
      }

      id = R.id.groupbnt;
      ImageButton groupbnt = ViewBindings.findChildViewById(rootView, id);
      if (groupbnt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // three buttons were found.
      RelativeLayout sharelayout = (RelativeLayout) rootView;

      return new LayoutShareBinding((RelativeLayout) rootView, canclesharepannelbnt, friendbnt,
          groupbnt, sharelayout);
    }
    // With three lookups, id here is R.id.canclesharepannelbnt, R.id.friendbnt or R.id.groupbnt,
    // whichever was first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
