/*
 * Connects MainActivity_usa's view fields to the views of its layout and later disconnects them.
 * Each constructor looks up every id under a root view and casts it to the field's type. unbind
 * nulls the same fields and drops the target, so a binding can be unbound only once. No listeners
 * are attached; only fields are set.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * As an Unbinder, it lets the owner release all of the activity's view references with a single
 * unbind call.
 */
public class MainActivity_usa_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private MainActivity_usa target;

  @UiThread
  public MainActivity_usa_ViewBinding(MainActivity_usa target) {
    // The window's decor view holds the content set by setContentView, so this form must be used
    // after the layout is set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searching under source instead of the window lets any root that contains these ids serve, such
   * as an inflated view.
   */
  @UiThread
  public MainActivity_usa_ViewBinding(MainActivity_usa target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from source or
    // the view is of another class. A layout change that drops or retypes one of these views
    // therefore breaks binding at once.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_main, "field 'progressBar'", ProgressBar.class);
    target.priceRecycler = Utils.findRequiredViewAsType(source, R.id.price_recycler, "field 'priceRecycler'", RecyclerView.class);
    target.openHoursRecycler = Utils.findRequiredViewAsType(source, R.id.open_hours_recycler, "field 'openHoursRecycler'", RecyclerView.class);
    target.place_name = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'place_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bookPrice = Utils.findRequiredViewAsType(source, R.id.book_price, "field 'bookPrice'", TextView.class);
    target.view_more_btn = Utils.findRequiredViewAsType(source, R.id.view_more_btn, "field 'view_more_btn'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    // Field names and ids differ in places, as here myParkBtn takes go_to_my_park_btn, so match
    // entries by the id argument, not by the name, when editing this list.
    target.myParkBtn = Utils.findRequiredViewAsType(source, R.id.go_to_my_park_btn, "field 'myParkBtn'", RelativeLayout.class);
    target.getDirectionLayout = Utils.findRequiredViewAsType(source, R.id.get_direction_layout, "field 'getDirectionLayout'", RelativeLayout.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'detailsView'", LinearLayout.class);
    target.bookLayout = Utils.findRequiredViewAsType(source, R.id.book_layout, "field 'bookLayout'", LinearLayout.class);
    target.my_parkLayout = Utils.findRequiredViewAsType(source, R.id.my_park_layout, "field 'my_parkLayout'", LinearLayout.class);
    target.leaveSpotLayout = Utils.findRequiredViewAsType(source, R.id.leave_spot_layout, "field 'leaveSpotLayout'", RelativeLayout.class);
    target.myCarBtn = Utils.findRequiredViewAsType(source, R.id.my_car_btn, "field 'myCarBtn'", ImageView.class);
    target.myParkTxt = Utils.findRequiredViewAsType(source, R.id.txt_my_park, "field 'myParkTxt'", TextView.class);
    target.viewMoreLayout = Utils.findRequiredViewAsType(source, R.id.view_more_layout, "field 'viewMoreLayout'", LinearLayout.class);
    target.navBtn = Utils.findRequiredViewAsType(source, R.id.nav_button, "field 'navBtn'", ImageView.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    target.nav_invite = Utils.findRequiredViewAsType(source, R.id.nav_invite, "field 'nav_invite'", RelativeLayout.class);
    target.nav_profile = Utils.findRequiredViewAsType(source, R.id.nav_profile, "field 'nav_profile'", RelativeLayout.class);
    target.nav_notification = Utils.findRequiredViewAsType(source, R.id.nav_notification, "field 'nav_notification'", RelativeLayout.class);
    target.nav_help = Utils.findRequiredViewAsType(source, R.id.nav_help, "field 'nav_help'", RelativeLayout.class);
    target.nav_email = Utils.findRequiredViewAsType(source, R.id.nav_email, "field 'nav_email'", TextView.class);
    target.nav_user_name = Utils.findRequiredViewAsType(source, R.id.nav_user_name, "field 'nav_user_name'", TextView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.search_txt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'search_txt'", TextView.class);
    target.llBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'llBottomSheet'", LinearLayout.class);
    target.bookBtn = Utils.findRequiredViewAsType(source, R.id.book_btn, "field 'bookBtn'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.myLocationBtn = Utils.findRequiredViewAsType(source, R.id.go_to_my_location_btn, "field 'myLocationBtn'", RelativeLayout.class);
    target.buttomMainView = Utils.findRequiredViewAsType(source, R.id.buttom_main_view, "field 'buttomMainView'", RelativeLayout.class);
  }

  /**
   * CallSuper requires any override of unbind to call this one, so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity_usa target = this.target;
    // A second unbind reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding holds no reference to
    // the activity afterwards.
    this.target = null;

    // Clears the same 32 fields the constructor sets, in the same order; a field added there needs
    // a matching line here.
    target.progressBar = null;
    target.priceRecycler = null;
    target.openHoursRecycler = null;
    target.place_name = null;
    target.price = null;
    target.bookPrice = null;
    target.view_more_btn = null;
    target.loadingView = null;
    target.myParkBtn = null;
    target.getDirectionLayout = null;
    target.detailsView = null;
    target.bookLayout = null;
    target.my_parkLayout = null;
    target.leaveSpotLayout = null;
    target.myCarBtn = null;
    target.myParkTxt = null;
    target.viewMoreLayout = null;
    target.navBtn = null;
    target.logoutBtn = null;
    target.nav_invite = null;
    target.nav_profile = null;
    target.nav_notification = null;
    target.nav_help = null;
    target.nav_email = null;
    target.nav_user_name = null;
    target.searchBar = null;
    target.search_txt = null;
    target.llBottomSheet = null;
    target.bookBtn = null;
    target.drawerLayout = null;
    target.myLocationBtn = null;
    target.buttomMainView = null;
  }
}
