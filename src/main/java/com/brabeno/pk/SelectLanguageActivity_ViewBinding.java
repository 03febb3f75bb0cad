/*
 * Binds SelectLanguageActivity's two language cards by id, and nulls them again on unbind.
 */
package com.brabeno.pk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a CardView.
    target.banglaBtn = Utils.findRequiredViewAsType(source, R.id.bangla_btn, "field 'banglaBtn'", CardView.class);
    target.englishBtn = Utils.findRequiredViewAsType(source, R.id.english_btn, "field 'englishBtn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // A repeated unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banglaBtn = null;
    target.englishBtn = null;
  }
}
