/*
 * Fills SeetingActivity's layout fields from the activity's views by id, and clears those same
 * fields again in unbind. Each lookup names the field it fills, so a missing or mistyped view
 * fails with that field's name in the message.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeetingActivity_ViewBinding implements Unbinder {
  private SeetingActivity target;

  @UiThread
  public SeetingActivity_ViewBinding(SeetingActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeetingActivity_ViewBinding(SeetingActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a RelativeLayout. As a
    // result, binding fails at once instead of leaving a null field.
    target.rlTermsCondition = Utils.findRequiredViewAsType(source, R.id.rl_terms_condition, "field 'rlTermsCondition'", RelativeLayout.class);
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    target.rlFAQ = Utils.findRequiredViewAsType(source, R.id.rl_faq, "field 'rlFAQ'", RelativeLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout_settings, "field 'rlLogout'", RelativeLayout.class);
    target.languageSetting = Utils.findRequiredViewAsType(source, R.id.rl_language_settings, "field 'languageSetting'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_settings, "field 'tvLocation'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language_settings, "field 'tvLanguage'", TextView.class);
    // The two language cards are bound as CardView, so the layout must declare them as that type.
    target.cardEng = Utils.findRequiredViewAsType(source, R.id.card_eng, "field 'cardEng'", CardView.class);
    target.cardBn = Utils.findRequiredViewAsType(source, R.id.card_bn, "field 'cardBn'", CardView.class);
    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    target.tvYourLocation = Utils.findRequiredViewAsType(source, R.id.tv_your_location, "field 'tvYourLocation'", TextView.class);
    target.tvYourLanguage = Utils.findRequiredViewAsType(source, R.id.tv_your_language, "field 'tvYourLanguage'", TextView.class);
    target.tvTrams = Utils.findRequiredViewAsType(source, R.id.tv_trams, "field 'tvTrams'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.titleSetting = Utils.findRequiredViewAsType(source, R.id.title_setting, "field 'titleSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeetingActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.rlTermsCondition = null;
    target.rlPrivacyPolicy = null;
    target.rlHelp = null;
    target.rlFAQ = null;
    target.rlLogout = null;
    target.languageSetting = null;
    target.tvLocation = null;
    target.tvLanguage = null;
    target.cardEng = null;
    target.cardBn = null;
    target.tvNotification = null;
    target.tvYourLocation = null;
    target.tvYourLanguage = null;
    target.tvTrams = null;
    target.tvPolicy = null;
    target.tvHelp = null;
    target.tvLogout = null;
    target.titleSetting = null;
  }
}
