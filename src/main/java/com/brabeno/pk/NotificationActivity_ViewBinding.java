/*
 * Fills NotificationActivity's three view fields from a root view and clears them again. The
 * one-argument constructor searches the whole window through the decor view, so the content view
 * must be set first. Each lookup throws if its id is missing or its view is of another type.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.titleLiner = Utils.findRequiredViewAsType(source, R.id.title_liner, "field 'titleLiner'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notifiaction_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLiner = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
