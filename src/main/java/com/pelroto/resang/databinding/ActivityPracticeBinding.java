/*
 * Gives typed, non-null access to the views of the activity_practice layout, so callers never look
 * views up by id themselves. Either inflate overload inflates the layout and hands its root to
 * bind; a caller holding an already inflated root can call bind directly instead. bind looks up
 * each required view by id in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. A built object holds only these
 * final references, and getRoot returns the CoordinatorLayout that was bound.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelroto.resang.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityPracticeBinding implements ViewBinding {
  /**
   * The exact object passed to bind, cast to CoordinatorLayout there and exposed only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field from here on is final and assigned once in the constructor. bind calls the
   * constructor only after every lookup returned non-null, so no field is null on a built
   * instance.
   */
  @NonNull
  public final RelativeLayout actionlayout;

  @NonNull
  public final TextView acurtimetext;

  @NonNull
  public final LinearLayout amptimelayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView atottimetext;

  @NonNull
  public final RelativeLayout boardAreaRlayout;

  @NonNull
  public final RelativeLayout boardlayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout carditemlayout;

  @NonNull
  public final ImageButton closeSoundviewBnt;

  @NonNull
  public final RelativeLayout curvelayout;

  @NonNull
  public final TextView ffttext;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout leftnoteslayout;

  @NonNull
  public final TextView lessontext;

  @NonNull
  public final NestedScrollView notesscrollview;

  @NonNull
  public final HorizontalScrollView partcardscrollview;

  @NonNull
  public final ImageButton playactionbnt;

  @NonNull
  public final RelativeLayout playbarlayout;

  @NonNull
  public final TextView readytextview;

  @NonNull
  public final RelativeLayout resultlayout;

  @NonNull
  public final RelativeLayout rightcurvel;

  @NonNull
  public final LinearLayout rightnotecurvel;

  @NonNull
  public final RelativeLayout scanAreanlayout;

  @NonNull
  public final LinearLayout scoreArealayout;

  @NonNull
  public final TextView scoreDesc;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView slashtext;

  @NonNull
  public final RelativeLayout soundviewactionbar;

  @NonNull
  public final RelativeLayout soundviewlayout;

  @NonNull
  public final LinearLayout startgroup;

  @NonNull
  public final LinearLayout startline;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final LinearLayout timelayout;

  @NonNull
  public final MaterialButton tipbnt;

  @NonNull
  public final TextView tipchang;

  @NonNull
  public final TextView tiptextview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the id toolbar_title, so the field carries the camel-case form of that id rather
   * than the id itself; vSlash is filled from v_slash in the same way.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView vSlash;

  @NonNull
  public final TextView vcurtime;

  @NonNull
  public final RelativeLayout vediobarlayout;

  @NonNull
  public final ImageButton videoplaybnt;

  @NonNull
  public final TextView vtottime;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup succeeded.
   * Arguments are matched by position. If two neighbours of the same type were swapped, such as
   * two TextViews, this would still compile but wire each field to the other's view.
   */
  private ActivityPracticeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout actionlayout, @NonNull TextView acurtimetext,
      @NonNull LinearLayout amptimelayout, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView atottimetext, @NonNull RelativeLayout boardAreaRlayout,
      @NonNull RelativeLayout boardlayout, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout carditemlayout, @NonNull ImageButton closeSoundviewBnt,
      @NonNull RelativeLayout curvelayout, @NonNull TextView ffttext, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull LinearLayout leftnoteslayout,
      @NonNull TextView lessontext, @NonNull NestedScrollView notesscrollview,
      @NonNull HorizontalScrollView partcardscrollview, @NonNull ImageButton playactionbnt,
      @NonNull RelativeLayout playbarlayout, @NonNull TextView readytextview,
      @NonNull RelativeLayout resultlayout, @NonNull RelativeLayout rightcurvel,
      @NonNull LinearLayout rightnotecurvel, @NonNull RelativeLayout scanAreanlayout,
      @NonNull LinearLayout scoreArealayout, @NonNull TextView scoreDesc,
      @NonNull TextView scoreText, @NonNull SeekBar seekBar, @NonNull TextView slashtext,
      @NonNull RelativeLayout soundviewactionbar, @NonNull RelativeLayout soundviewlayout,
      @NonNull LinearLayout startgroup, @NonNull LinearLayout startline,
      @NonNull SurfaceView surfaceView, @NonNull LinearLayout timelayout,
      @NonNull MaterialButton tipbnt, @NonNull TextView tipchang, @NonNull TextView tiptextview,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView vSlash,
      @NonNull TextView vcurtime, @NonNull RelativeLayout vediobarlayout,
      @NonNull ImageButton videoplaybnt, @NonNull TextView vtottime) {
    this.rootView = rootView;
    this.actionlayout = actionlayout;
    this.acurtimetext = acurtimetext;
    this.amptimelayout = amptimelayout;
    this.appBarLayout = appBarLayout;
    this.atottimetext = atottimetext;
    this.boardAreaRlayout = boardAreaRlayout;
    this.boardlayout = boardlayout;
    this.bottomLayout = bottomLayout;
    this.carditemlayout = carditemlayout;
    this.closeSoundviewBnt = closeSoundviewBnt;
    this.curvelayout = curvelayout;
    this.ffttext = ffttext;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.leftnoteslayout = leftnoteslayout;
    this.lessontext = lessontext;
    this.notesscrollview = notesscrollview;
    this.partcardscrollview = partcardscrollview;
    this.playactionbnt = playactionbnt;
    this.playbarlayout = playbarlayout;
    this.readytextview = readytextview;
    this.resultlayout = resultlayout;
    this.rightcurvel = rightcurvel;
    this.rightnotecurvel = rightnotecurvel;
    this.scanAreanlayout = scanAreanlayout;
    this.scoreArealayout = scoreArealayout;
    this.scoreDesc = scoreDesc;
    this.scoreText = scoreText;
    this.seekBar = seekBar;
    this.slashtext = slashtext;
    this.soundviewactionbar = soundviewactionbar;
    this.soundviewlayout = soundviewlayout;
    this.startgroup = startgroup;
    this.startline = startline;
    this.surfaceView = surfaceView;
    this.timelayout = timelayout;
    this.tipbnt = tipbnt;
    this.tipchang = tipchang;
    this.tiptextview = tiptextview;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.vSlash = vSlash;
    this.vcurtime = vcurtime;
    this.vediobarlayout = vediobarlayout;
    this.videoplaybnt = videoplaybnt;
    this.vtottime = vtottime;
  }

  /**
   * Returns the view that was bound. On the inflate path this is the layout's own root, never the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container. The caller must place the returned root, for example via getRoot, itself.
   */
  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it and a null parent throws NullPointerException. With attachToParent false,
   * parent may be null and is only used while inflating.
   */
  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's root instead of parent, so bind
    // below receives the view it expects. A non-null parent is still consulted to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_practice, parent, false);
    // Attaching happens here, after inflation, so the same root reaches bind whether or not it was
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be a CoordinatorLayout; otherwise the
   * cast at the constructor call throws ClassCastException. That cast is reached only after every
   * lookup has succeeded, so a missing view is reported before a wrong root type.
   */
  @NonNull
  public static ActivityPracticeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Any break jumps past the return at the end of this block straight to the throw below. The
    // block itself always ends in return, so control reaches the throw only through a break, with
    // id holding the failed lookup.
    missingId: {
      id = R.id.actionlayout;
      // findChildViewById is generic in its result type, so this assignment carries an implicit
      // cast to RelativeLayout. If the layout had a view of another type under this id, the
      // failure would be a ClassCastException here, not a null.
      RelativeLayout actionlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionlayout == null) {
        break missingId;
      }

      // Each step sets id before searching, so at any break id names exactly the view that was not
      // found. Steps further down are not attempted.
      id = R.id.acurtimetext;
      TextView acurtimetext = ViewBindings.findChildViewById(rootView, id);
      if (acurtimetext == null) {
        break missingId;
      }

      id = R.id.amptimelayout;
      LinearLayout amptimelayout = ViewBindings.findChildViewById(rootView, id);
      if (amptimelayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.atottimetext;
      TextView atottimetext = ViewBindings.findChildViewById(rootView, id);
      if (atottimetext == null) {
        break missingId;
      }

      id = R.id.boardAreaRlayout;
      RelativeLayout boardAreaRlayout = ViewBindings.findChildViewById(rootView, id);
      if (boardAreaRlayout == null) {
        break missingId;
      }

      id = R.id.boardlayout;
      RelativeLayout boardlayout = ViewBindings.findChildViewById(rootView, id);
      if (boardlayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.carditemlayout;
      LinearLayout carditemlayout = ViewBindings.findChildViewById(rootView, id);
      if (carditemlayout == null) {
        break missingId;
      }

      id = R.id.closeSoundviewBnt;
      ImageButton closeSoundviewBnt = ViewBindings.findChildViewById(rootView, id);
      if (closeSoundviewBnt == null) {
        break missingId;
      }

      id = R.id.curvelayout;
      RelativeLayout curvelayout = ViewBindings.findChildViewById(rootView, id);
      if (curvelayout == null) {
        break missingId;
      }

      id = R.id.ffttext;
      TextView ffttext = ViewBindings.findChildViewById(rootView, id);
      if (ffttext == null) {
        break missingId;
      }

      // The image views are looked up one by one like every other field; their ids are not derived
      // from each other.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.leftnoteslayout;
      LinearLayout leftnoteslayout = ViewBindings.findChildViewById(rootView, id);
      if (leftnoteslayout == null) {
        break missingId;
      }

      id = R.id.lessontext;
      TextView lessontext = ViewBindings.findChildViewById(rootView, id);
      if (lessontext == null) {
        break missingId;
      }

      id = R.id.notesscrollview;
      NestedScrollView notesscrollview = ViewBindings.findChildViewById(rootView, id);
      if (notesscrollview == null) {
        break missingId;
      }

      id = R.id.partcardscrollview;
      HorizontalScrollView partcardscrollview = ViewBindings.findChildViewById(rootView, id);
      if (partcardscrollview == null) {
        break missingId;
      }

      id = R.id.playactionbnt;
      ImageButton playactionbnt = ViewBindings.findChildViewById(rootView, id);
      if (playactionbnt == null) {
        break missingId;
      }

      id = R.id.playbarlayout;
      RelativeLayout playbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (playbarlayout == null) {
        break missingId;
      }

      id = R.id.readytextview;
      TextView readytextview = ViewBindings.findChildViewById(rootView, id);
      if (readytextview == null) {
        break missingId;
      }

      id = R.id.resultlayout;
      RelativeLayout resultlayout = ViewBindings.findChildViewById(rootView, id);
      if (resultlayout == null) {
        break missingId;
      }

      id = R.id.rightcurvel;
      RelativeLayout rightcurvel = ViewBindings.findChildViewById(rootView, id);
      if (rightcurvel == null) {
        break missingId;
      }

      id = R.id.rightnotecurvel;
      LinearLayout rightnotecurvel = ViewBindings.findChildViewById(rootView, id);
      if (rightnotecurvel == null) {
        break missingId;
      }

      id = R.id.scanAreanlayout;
      RelativeLayout scanAreanlayout = ViewBindings.findChildViewById(rootView, id);
      if (scanAreanlayout == null) {
        break missingId;
      }

      id = R.id.scoreArealayout;
      LinearLayout scoreArealayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreArealayout == null) {
        break missingId;
      }

      id = R.id.scoreDesc;
      TextView scoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (scoreDesc == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so when several views are absent only the earliest is
      // reported. For example, with both seekBar and vtottime missing, the exception names
      // seekBar, and vtottime surfaces only after seekBar is restored.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.slashtext;
      TextView slashtext = ViewBindings.findChildViewById(rootView, id);
      if (slashtext == null) {
        break missingId;
      }

      id = R.id.soundviewactionbar;
      RelativeLayout soundviewactionbar = ViewBindings.findChildViewById(rootView, id);
      if (soundviewactionbar == null) {
        break missingId;
      }

      id = R.id.soundviewlayout;
      RelativeLayout soundviewlayout = ViewBindings.findChildViewById(rootView, id);
      if (soundviewlayout == null) {
        break missingId;
      }

      id = R.id.startgroup;
      LinearLayout startgroup = ViewBindings.findChildViewById(rootView, id);
      if (startgroup == null) {
        break missingId;
      }

      id = R.id.startline;
      LinearLayout startline = ViewBindings.findChildViewById(rootView, id);
      if (startline == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.timelayout;
      LinearLayout timelayout = ViewBindings.findChildViewById(rootView, id);
      if (timelayout == null) {
        break missingId;
      }

      id = R.id.tipbnt;
      MaterialButton tipbnt = ViewBindings.findChildViewById(rootView, id);
      if (tipbnt == null) {
        break missingId;
      }

      id = R.id.tipchang;
      TextView tipchang = ViewBindings.findChildViewById(rootView, id);
      if (tipchang == null) {
        break missingId;
      }

      id = R.id.tiptextview;
      TextView tiptextview = ViewBindings.findChildViewById(rootView, id);
      if (tiptextview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id toolbar_title feeds the field toolbarTitle; renaming the id in the layout changes
      // the R.id constant used here.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Same id-to-field pattern as toolbar_title: v_slash becomes vSlash.
      id = R.id.v_slash;
      TextView vSlash = ViewBindings.findChildViewById(rootView, id);
      if (vSlash == null) {
        break missingId;
      }

      id = R.id.vcurtime;
      TextView vcurtime = ViewBindings.findChildViewById(rootView, id);
      if (vcurtime == null) {
        break missingId;
      }

      id = R.id.vediobarlayout;
      RelativeLayout vediobarlayout = ViewBindings.findChildViewById(rootView, id);
      if (vediobarlayout == null) {
        break missingId;
      }

      id = R.id.videoplaybnt;
      ImageButton videoplaybnt = ViewBindings.findChildViewById(rootView, id);
      if (videoplaybnt == null) {
        break missingId;
      }

      id = R.id.vtottime;
      TextView vtottime = ViewBindings.findChildViewById(rootView, id);
      if (vtottime == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. Argument order must match the
      // constructor's parameter list exactly, since both are long positional lists.
      return new ActivityPracticeBinding((CoordinatorLayout) rootView, actionlayout, acurtimetext,
          amptimelayout, appBarLayout, atottimetext, boardAreaRlayout, boardlayout, bottomLayout,
          carditemlayout, closeSoundviewBnt, curvelayout, ffttext, imageView, imageView4, imageView5,
          imageView6, imageView7, leftnoteslayout, lessontext, notesscrollview, partcardscrollview,
          playactionbnt, playbarlayout, readytextview, resultlayout, rightcurvel, rightnotecurvel,
          scanAreanlayout, scoreArealayout, scoreDesc, scoreText, seekBar, slashtext,
          soundviewactionbar, soundviewlayout, startgroup, startline, surfaceView, timelayout,
          tipbnt, tipchang, tiptextview, toolbar, toolbarTitle, vSlash, vcurtime, vediobarlayout,
          videoplaybnt, vtottime);
    }
    // Turns the numeric id left by the failed step into a readable resource name of the form
    // package:id/entry. getResourceName throws Resources.NotFoundException instead if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so handlers catching only
    // other exception types will not intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
