/*
 * Connects HomeActivity's annotated fields to the views in its layout and disconnects them again,
 * in the form ButterKnife uses for its binding classes. ButterKnife.bind(activity) finds this
 * class by name and calls the two-argument constructor with the decor view. The constructor looks
 * up each view by id, casts it to the field's type and writes it straight into the activity's
 * package-private fields; unbind nulls those same fields and the stored target. After unbind the
 * object can't be used again.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that are already released.
   */
  private HomeActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found
   * by id.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.topServices_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_topservice, "field 'topServices_recycler'", RecyclerView.class);
    target.hourlyCard = Utils.findRequiredViewAsType(source, R.id.hourly_card, "field 'hourlyCard'", CardView.class);
    target.monthlyCard = Utils.findRequiredViewAsType(source, R.id.monthly_card, "field 'monthlyCard'", CardView.class);
    target.addPlaceCard = Utils.findRequiredViewAsType(source, R.id.add_place_card, "field 'addPlaceCard'", CardView.class);
    target.contractCard = Utils.findRequiredViewAsType(source, R.id.contract_card, "field 'contractCard'", CardView.class);
    target.roadSideCard = Utils.findRequiredViewAsType(source, R.id.roadside_card, "field 'roadSideCard'", CardView.class);
    target.home_buttom_tab = Utils.findRequiredViewAsType(source, R.id.home_buttom_tab, "field 'home_buttom_tab'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.inbox_buttom_tab = Utils.findRequiredViewAsType(source, R.id.inbox_buttom_tab, "field 'inbox_buttom_tab'", RelativeLayout.class);
    target.history_buttom_tab = Utils.findRequiredViewAsType(source, R.id.history_buttom_tab, "field 'history_buttom_tab'", RelativeLayout.class);
    target.profile_buttom_tab = Utils.findRequiredViewAsType(source, R.id.profile_buttom_tab, "field 'profile_buttom_tab'", RelativeLayout.class);
    target.notificationImg = Utils.findRequiredViewAsType(source, R.id.notification_img, "field 'notificationImg'", ImageView.class);
    target.hourly_select_txt = Utils.findRequiredViewAsType(source, R.id.hourly_select_txt, "field 'hourly_select_txt'", TextView.class);
    target.monthly_select_txt = Utils.findRequiredViewAsType(source, R.id.monthly_select_txt, "field 'monthly_select_txt'", TextView.class);
    target.add_place_select_txt = Utils.findRequiredViewAsType(source, R.id.add_place_select_txt, "field 'add_place_select_txt'", TextView.class);
    target.contact_select_txt = Utils.findRequiredViewAsType(source, R.id.contact_select_txt, "field 'contact_select_txt'", TextView.class);
    target.road_side_txt = Utils.findRequiredViewAsType(source, R.id.road_side_txt, "field 'road_side_txt'", TextView.class);
    target.top_service_select_txt = Utils.findRequiredViewAsType(source, R.id.txt_top_srvice, "field 'top_service_select_txt'", TextView.class);
    target.inbox_select_txt = Utils.findRequiredViewAsType(source, R.id.inbox_txt, "field 'inbox_select_txt'", TextView.class);
    target.history_select_txt = Utils.findRequiredViewAsType(source, R.id.history_txt, "field 'history_select_txt'", TextView.class);
    target.profile_select_txt = Utils.findRequiredViewAsType(source, R.id.profile_txt, "field 'profile_select_txt'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with the layout once the activity is
    // gone.
    target.topServices_recycler = null;
    target.hourlyCard = null;
    target.monthlyCard = null;
    target.addPlaceCard = null;
    target.contractCard = null;
    target.roadSideCard = null;
    target.home_buttom_tab = null;
    target.backBtn = null;
    target.inbox_buttom_tab = null;
    target.history_buttom_tab = null;
    target.profile_buttom_tab = null;
    target.notificationImg = null;
    target.hourly_select_txt = null;
    target.monthly_select_txt = null;
    target.add_place_select_txt = null;
    target.contact_select_txt = null;
    target.road_side_txt = null;
    target.top_service_select_txt = null;
    target.inbox_select_txt = null;
    target.history_select_txt = null;
    target.profile_select_txt = null;
    target.loadingLayout = null;
  }
}
