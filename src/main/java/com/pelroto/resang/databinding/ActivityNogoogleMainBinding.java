/*
 * Holds typed references to the views of the activity_nogoogle_main layout, whose root is a
 * CoordinatorLayout. The inflate overloads build the layout and hand it to bind. bind looks each
 * required view up by id in a fixed order and either returns a binding holding all of them or
 * throws, naming the first id it could not find. Once built, every public field is final and
 * non-null, so callers read them directly instead of calling findViewById.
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

import com.pelroto.resang.R;

public final class ActivityNogoogleMainBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot and typed as CoordinatorLayout because
   * bind casts it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout classlayout;

  @NonNull
  public final ImageButton closebnt;

  @NonNull
  public final LinearLayout daygridlayout;

  @NonNull
  public final HorizontalScrollView dayscrollview;

  @NonNull
  public final RelativeLayout dayslayout;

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
  public final ImageButton introimagebnt;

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
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RelativeLayout unitheadlayout;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityNogoogleMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout classlayout, @NonNull ImageButton closebnt,
      @NonNull LinearLayout daygridlayout, @NonNull HorizontalScrollView dayscrollview,
      @NonNull RelativeLayout dayslayout, @NonNull LinearLayout downloadbar,
      @NonNull LinearLayout downloadlayout, @NonNull TextView downloadpercent,
      @NonNull ProgressBar downloadprogressbar, @NonNull Button genplanbnt,
      @NonNull RelativeLayout homenavbarlayout, @NonNull ImageButton introimagebnt,
      @NonNull ListView itemListView, @NonNull LinearLayout langlayout,
      @NonNull ListView langlistview, @NonNull TextView langtext,
      @NonNull RelativeLayout mainrelativeLayout, @NonNull ImageButton mybnt,
      @NonNull ProgressBar progressBar, @NonNull Button reloadbnt,
      @NonNull ImageButton sharepannelbnt, @NonNull Button swtichlang, @NonNull TextView textView,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull RelativeLayout unitheadlayout) {
    // Assignments follow the parameter order, which must match the argument order in bind;
    // same-typed views such as the four TextViews could be swapped there without a compile error.
    this.rootView = rootView;
    this.classlayout = classlayout;
    this.closebnt = closebnt;
    this.daygridlayout = daygridlayout;
    this.dayscrollview = dayscrollview;
    this.dayslayout = dayslayout;
    this.downloadbar = downloadbar;
    this.downloadlayout = downloadlayout;
    this.downloadpercent = downloadpercent;
    this.downloadprogressbar = downloadprogressbar;
    this.genplanbnt = genplanbnt;
    this.homenavbarlayout = homenavbarlayout;
    this.introimagebnt = introimagebnt;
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
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.unitheadlayout = unitheadlayout;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the typed root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityNogoogleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding, not the parent, even when attaching, so callers always reach the layout
   * through getRoot.
   */
  @NonNull
  public static ActivityNogoogleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_nogoogle_main, parent, false);
    // Attaching is done by hand after inflating, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a CoordinatorLayout holding all 26
   * ids somewhere below it.
   */
  @NonNull
  public static ActivityNogoogleMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one aborts with its resource name.
    int id;
    // Each break jumps past the return with id still holding the lookup that failed: if
    // classlayout and closebnt are found but daygridlayout is not, id is R.id.daygridlayout when
    // the block exits.
    missingId: {
      // findViewById searches the whole subtree, so these views may sit at any depth under the
      // root.
      id = R.id.classlayout;
      RelativeLayout classlayout = rootView.findViewById(id);
      if (classlayout == null) {
        break missingId;
      }

      id = R.id.closebnt;
      ImageButton closebnt = rootView.findViewById(id);
      if (closebnt == null) {
        break missingId;
      }

      id = R.id.daygridlayout;
      LinearLayout daygridlayout = rootView.findViewById(id);
      if (daygridlayout == null) {
        break missingId;
      }

      id = R.id.dayscrollview;
      HorizontalScrollView dayscrollview = rootView.findViewById(id);
      if (dayscrollview == null) {
        break missingId;
      }

      id = R.id.dayslayout;
      RelativeLayout dayslayout = rootView.findViewById(id);
      if (dayslayout == null) {
        break missingId;
      }

      id = R.id.downloadbar;
      LinearLayout downloadbar = rootView.findViewById(id);
      if (downloadbar == null) {
        break missingId;
      }

      id = R.id.downloadlayout;
      LinearLayout downloadlayout = rootView.findViewById(id);
      if (downloadlayout == null) {
        break missingId;
      }

      id = R.id.downloadpercent;
      TextView downloadpercent = rootView.findViewById(id);
      if (downloadpercent == null) {
        break missingId;
      }

      id = R.id.downloadprogressbar;
      ProgressBar downloadprogressbar = rootView.findViewById(id);
      if (downloadprogressbar == null) {
        break missingId;
      }

      id = R.id.genplanbnt;
      Button genplanbnt = rootView.findViewById(id);
      if (genplanbnt == null) {
        break missingId;
      }

      id = R.id.homenavbarlayout;
      RelativeLayout homenavbarlayout = rootView.findViewById(id);
      if (homenavbarlayout == null) {
        break missingId;
      }

      id = R.id.introimagebnt;
      ImageButton introimagebnt = rootView.findViewById(id);
      if (introimagebnt == null) {
        break missingId;
      }

      // The layout id item_list_view differs from the field name itemListView, which is that id in
      // camel case.
      id = R.id.item_list_view;
      ListView itemListView = rootView.findViewById(id);
      if (itemListView == null) {
        break missingId;
      }

      id = R.id.langlayout;
      LinearLayout langlayout = rootView.findViewById(id);
      if (langlayout == null) {
        break missingId;
      }

      id = R.id.langlistview;
      ListView langlistview = rootView.findViewById(id);
      if (langlistview == null) {
        break missingId;
      }

      id = R.id.langtext;
      TextView langtext = rootView.findViewById(id);
      if (langtext == null) {
        break missingId;
      }

      id = R.id.mainrelativeLayout;
      RelativeLayout mainrelativeLayout = rootView.findViewById(id);
      if (mainrelativeLayout == null) {
        break missingId;
      }

      id = R.id.mybnt;
      ImageButton mybnt = rootView.findViewById(id);
      if (mybnt == null) {
        break missingId;
      }

      // Looked up separately from downloadprogressbar; both are ProgressBars, so swapping their
      // ids in the layout would still bind without error.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadbnt;
      Button reloadbnt = rootView.findViewById(id);
      if (reloadbnt == null) {
        break missingId;
      }

      id = R.id.sharepannelbnt;
      ImageButton sharepannelbnt = rootView.findViewById(id);
      if (sharepannelbnt == null) {
        break missingId;
      }

      id = R.id.swtichlang;
      Button swtichlang = rootView.findViewById(id);
      if (swtichlang == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.unitheadlayout;
      RelativeLayout unitheadlayout = rootView.findViewById(id);
      if (unitheadlayout == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the root cast throws ClassCastException if the
      // view passed to bind is not a CoordinatorLayout.
      return new ActivityNogoogleMainBinding((CoordinatorLayout) rootView, classlayout, closebnt,
          daygridlayout, dayscrollview, dayslayout, downloadbar, downloadlayout, downloadpercent,
          downloadprogressbar, genplanbnt, homenavbarlayout, introimagebnt, itemListView,
          langlayout, langlistview, langtext, mainrelativeLayout, mybnt, progressBar, reloadbnt,
          sharepannelbnt, swtichlang, textView, textView5, textView6, unitheadlayout);
    }
    // The name comes back in package:type/entry form, e.g. "com.pelroto.resang:id/closebnt".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
