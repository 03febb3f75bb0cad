/*
 * Binds and unbinds the three views of ServiceActivityList; ButterKnife.bind(this) in its onCreate
 * resolves to this class. The constructor finds each view by id under the window's decor view and
 * fails if one is missing or of the wrong type. unbind nulls those fields.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceActivityList_ViewBinding implements Unbinder {
  private ServiceActivityList target;

  @UiThread
  public ServiceActivityList_ViewBinding(ServiceActivityList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivityList_ViewBinding(ServiceActivityList target, View source) {
    this.target = target;

    target.serviceTitleTxt = Utils.findRequiredViewAsType(source, R.id.service_title_txt, "field 'serviceTitleTxt'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn_liner, "field 'backBtn'", LinearLayout.class);
    target.serviceRecycler = Utils.findRequiredViewAsType(source, R.id.service_recycler, "field 'serviceRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivityList target = this.target;
    // Because target is cleared below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTitleTxt = null;
    target.backBtn = null;
    target.serviceRecycler = null;
  }
}
