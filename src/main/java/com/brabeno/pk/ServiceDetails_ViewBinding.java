/*
 * Binds and unbinds the fifteen annotated views of ServiceDetails; ButterKnife.bind(this) in its
 * onCreate resolves to this class. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one takes any root view. Each lookup by id fails with an error
 * naming the field if the view is missing or not of the stated type, so the layout must hold all
 * fifteen ids. unbind drops the activity reference first, then nulls every bound field.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvitia.skeletonloadingview.SkeletonLoadingView;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class ServiceDetails_ViewBinding implements Unbinder {
  private ServiceDetails target;

  @UiThread
  public ServiceDetails_ViewBinding(ServiceDetails target) {
    // The decor view is the root of the window, so every view in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetails_ViewBinding(ServiceDetails target, View source) {
    this.target = target;

    // The string argument names the field in the error message when a lookup fails.
    target.detailsImg = Utils.findRequiredViewAsType(source, R.id.service_details_img, "field 'detailsImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.service_details_title, "field 'title'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.service_details_txt, "field 'details'", TextView.class);
    target.requestBtn = Utils.findRequiredViewAsType(source, R.id.request_btn, "field 'requestBtn'", CardView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn_liner, "field 'backBtn'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'topTitle'", TextView.class);
    target.requestBtnTxt = Utils.findRequiredViewAsType(source, R.id.request_btn_txt, "field 'requestBtnTxt'", TextView.class);
    target.reviewRecycler = Utils.findRequiredViewAsType(source, R.id.review_recycler, "field 'reviewRecycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.ratingLoading = Utils.findRequiredViewAsType(source, R.id.rating_loading, "field 'ratingLoading'", SkeletonLoadingView.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'ratingLayout'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", ColorRatingBar.class);
    target.ratingTxt = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'ratingTxt'", TextView.class);
    target.emptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyTxt'", TextView.class);
    target.ratingCount = Utils.findRequiredViewAsType(source, R.id.rating_count, "field 'ratingCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetails target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above catch repeat calls.
    this.target = null;

    target.detailsImg = null;
    target.title = null;
    target.details = null;
    target.requestBtn = null;
    target.backBtn = null;
    target.topTitle = null;
    target.requestBtnTxt = null;
    target.reviewRecycler = null;
    target.loadingLayout = null;
    target.ratingLoading = null;
    target.ratingLayout = null;
    target.ratingBar = null;
    target.ratingTxt = null;
    target.emptyTxt = null;
    target.ratingCount = null;
  }
}
