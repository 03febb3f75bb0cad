/*
 * Connects MapsActivity's view fields to views in a layout and later clears them. The two-argument
 * constructor looks up twenty ids under a root view and stores each typed result in its matching
 * field. unbind() sets the same twenty fields to null and drops the target, so a binder can be
 * unbound only once.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // Uses the window's decor view as root, so each id is searched across the whole window, and
    // the content view must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. A missing id or a
    // view of another type makes it throw, and the quoted field name goes into that error message.
    target.llBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'llBottomSheet'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.details_view, "field 'detailsView'", LinearLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", RelativeLayout.class);
    target.nearParkRecycler = Utils.findRequiredViewAsType(source, R.id.near_park_recycler, "field 'nearParkRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_main, "field 'progressBar'", ProgressBar.class);
    target.myCarBtn = Utils.findRequiredViewAsType(source, R.id.my_car_btn, "field 'myCarBtn'", ImageView.class);
    target.nearPlaceCard = Utils.findRequiredViewAsType(source, R.id.near_place_card, "field 'nearPlaceCard'", CardView.class);
    target.place_name_txt = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'place_name_txt'", TextView.class);
    target.price_txt = Utils.findRequiredViewAsType(source, R.id.price, "field 'price_txt'", TextView.class);
    target.bookPriceTxt = Utils.findRequiredViewAsType(source, R.id.book_price, "field 'bookPriceTxt'", TextView.class);
    target.placeImage = Utils.findRequiredViewAsType(source, R.id.place_image, "field 'placeImage'", ImageView.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchText'", TextView.class);
    target.myParkLayout = Utils.findRequiredViewAsType(source, R.id.my_park_layout, "field 'myParkLayout'", LinearLayout.class);
    target.goToMap = Utils.findRequiredViewAsType(source, R.id.go_to_map, "field 'goToMap'", ImageView.class);
    // The nav_button id fills the field backBtn, so here the id and the field names differ.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.nav_button, "field 'backBtn'", ImageView.class);
    target.goToMyLocationBtn = Utils.findRequiredViewAsType(source, R.id.go_to_my_location_btn, "field 'goToMyLocationBtn'", RelativeLayout.class);
    target.bookBtn = Utils.findRequiredViewAsType(source, R.id.book_btn, "field 'bookBtn'", LinearLayout.class);
    target.bookLayout = Utils.findRequiredViewAsType(source, R.id.book_layout, "field 'bookLayout'", LinearLayout.class);
    target.emptyViewSuggession = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyViewSuggession'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as used, and the local copy still lets the fields
    // below be reset.
    this.target = null;

    // Each field bound in the constructor is cleared here, so the activity no longer holds
    // references to these views.
    target.llBottomSheet = null;
    target.loadingView = null;
    target.detailsView = null;
    target.searchBar = null;
    target.nearParkRecycler = null;
    target.progressBar = null;
    target.myCarBtn = null;
    target.nearPlaceCard = null;
    target.place_name_txt = null;
    target.price_txt = null;
    target.bookPriceTxt = null;
    target.placeImage = null;
    target.searchText = null;
    target.myParkLayout = null;
    target.goToMap = null;
    target.backBtn = null;
    target.goToMyLocationBtn = null;
    target.bookBtn = null;
    target.bookLayout = null;
    target.emptyViewSuggession = null;
  }
}
