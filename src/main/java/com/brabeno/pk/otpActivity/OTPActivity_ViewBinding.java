/*
 * Binds OTPActivity's six annotated view fields from a source view, by default the window's decor
 * view. Each lookup uses ButterKnife's required-view helper, which throws if the id is missing or
 * has another type. unbind clears the target and every field, and a second unbind throws
 * IllegalStateException.
 */
package com.brabeno.pk.otpActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabeno.pk.R;

public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target, View source) {
    this.target = target;

    target.enterMobileLayout = Utils.findRequiredViewAsType(source, R.id.enter_mobile_layout, "field 'enterMobileLayout'", LinearLayout.class);
    target.enterOtpLayout = Utils.findRequiredViewAsType(source, R.id.enter_otp_layout, "field 'enterOtpLayout'", RelativeLayout.class);
    target.mobiloeNoEdt = Utils.findRequiredViewAsType(source, R.id.mobile_no_edt, "field 'mobiloeNoEdt'", EditText.class);
    target.sewndCardBtn = Utils.findRequiredViewAsType(source, R.id.send_otp_btn, "field 'sewndCardBtn'", CardView.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verify_btn, "field 'verifyBtn'", CardView.class);
    target.resendBtn = Utils.findRequiredViewAsType(source, R.id.resend_btn, "field 'resendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterMobileLayout = null;
    target.enterOtpLayout = null;
    target.mobiloeNoEdt = null;
    target.sewndCardBtn = null;
    target.verifyBtn = null;
    target.resendBtn = null;
  }
}
