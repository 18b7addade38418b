/*
 * Links the views of the home screen's layout to HomeActivity's fields and click methods, and
 * undoes that link. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one takes any root view. For each id it looks up the view, casts it to the
 * field's type and stores it in the target. Four views also get click listeners that call a method
 * on the target, and those views are kept in fields of this class so unbind can remove the
 * listeners after clearing the target's fields. unbind may run once; a second call throws.
 */
package com.pelridor.mahartv.features.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.features.common.ErrorView;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a repeated call.
   */
  private HomeActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the same holds for the three view
   * fields below.
   */
  private View ivLiveView;

  private View rlSearchView;

  private View ivPromoteView;

  private View ivSearchCloseView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the window's top-level view, so the ids of the activity's content are
    // found beneath it; the content view has to be set before this runs, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another class, and the quoted text names the field in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivMaharIconToolbar = Utils.findRequiredViewAsType(source, R.id.iv_mahar_icon_toolbar, "field 'ivMaharIconToolbar'", ImageView.class);
    // Looked up once as a plain View so the same object can be cast into ivLive and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onLiveClick'");
    target.ivLive = Utils.castView(view, R.id.iv_live, "field 'ivLive'", ImageView.class);
    ivLiveView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onLiveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onSearchClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_promote, "field 'ivPromote' and method 'onPromoteClick'");
    target.ivPromote = Utils.castView(view, R.id.iv_promote, "field 'ivPromote'", ImageView.class);
    ivPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoteClick();
      }
    });
    target.tlHome = Utils.findRequiredViewAsType(source, R.id.tl_home, "field 'tlHome'", TabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.containerFrame = Utils.findRequiredViewAsType(source, R.id.container_frame, "field 'containerFrame'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.home_error_view, "field 'errorView'", ErrorView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.navList = Utils.findRequiredViewAsType(source, R.id.nav_list, "field 'navList'", ExpandableListView.class);
    // searchLayout is bound as a plain ViewGroup, so any container class in the layout satisfies
    // the cast.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", ViewGroup.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgress'", ProgressBar.class);
    target.tvSearchEmpty = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'tvSearchEmpty'", TextView.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
    target.rvSearchMovie = Utils.findRequiredViewAsType(source, R.id.rv_search_movie, "field 'rvSearchMovie'", RecyclerView.class);
    target.rvSearchSeries = Utils.findRequiredViewAsType(source, R.id.rv_search_series, "field 'rvSearchSeries'", RecyclerView.class);
    target.rvSearchActor = Utils.findRequiredViewAsType(source, R.id.rv_search_actor, "field 'rvSearchActor'", RecyclerView.class);
    target.rvSearchDirector = Utils.findRequiredViewAsType(source, R.id.rv_search_director, "field 'rvSearchDirector'", RecyclerView.class);
    // The close icon has no field in HomeActivity. Only its listener is wired, and the view is
    // kept here just so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "method 'onSearchCloseClick'");
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws instead of touching the
    // activity again.
    this.target = null;

    target.mDrawerLayout = null;
    target.toolbar = null;
    target.ivMaharIconToolbar = null;
    target.ivLive = null;
    target.rlSearch = null;
    target.ivPromote = null;
    target.tlHome = null;
    target.vpHome = null;
    target.containerFrame = null;
    target.errorView = null;
    target.progressBar = null;
    target.navList = null;
    target.searchLayout = null;
    target.etSearch = null;
    target.searchProgress = null;
    target.tvSearchEmpty = null;
    target.lvSearchHistory = null;
    target.rvSearchMovie = null;
    target.rvSearchSeries = null;
    target.rvSearchActor = null;
    target.rvSearchDirector = null;

    // Removing the listeners releases the anonymous classes, each of which holds the activity
    // through the captured target.
    ivLiveView.setOnClickListener(null);
    ivLiveView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivPromoteView.setOnClickListener(null);
    ivPromoteView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
  }
}
