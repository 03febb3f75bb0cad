/*
 * Fills the view fields of an AddPlaceNew screen from its layout and later clears them. The
 * two-argument constructor finds each view by id under a source view, checks it against the given
 * class and stores it on the target. The one-argument constructor uses the activity window's decor
 * view as that source. unbind nulls the same fields and drops the target, so each binding can be
 * released only once; a second call throws.
 */
package com.brabeno.pk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements Unbinder so the screen can keep this object and call unbind when it no longer needs
 * the views.
 */
public class AddPlaceNew_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. unbind sets it to null and uses that null to reject a
   * repeated call.
   */
  private AddPlaceNew target;

  /**
   * The decor view is the root of the whole window, so every id below is searched across the
   * activity's full layout. The content view must already be set when this runs, because any id
   * not yet present makes the lookup throw.
   */
  @UiThread
  public AddPlaceNew_ViewBinding(AddPlaceNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is searched rather than the target, so any view that contains these ids can serve
   * as the root. Fields are assigned straight onto the target, so each must be reachable from this
   * package.
   */
  @UiThread
  public AddPlaceNew_ViewBinding(AddPlaceNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view is not of the given class. Fields are filled top to bottom, so a failure
    // partway leaves the earlier fields set and the rest untouched.
    target.selectLocationBtn = Utils.findRequiredViewAsType(source, R.id.select_location_btn, "field 'selectLocationBtn'", CardView.class);
    target.addLocationImg = Utils.findRequiredViewAsType(source, R.id.add_location_img, "field 'addLocationImg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressBar'", ProgressBar.class);
    target.selectBtnTxt = Utils.findRequiredViewAsType(source, R.id.select_location_btn_txt, "field 'selectBtnTxt'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", CardView.class);
    target.cancelBtnTxt = Utils.findRequiredViewAsType(source, R.id.cancel_btn_txt, "field 'cancelBtnTxt'", TextView.class);
    target.detailtsTxt = Utils.findRequiredViewAsType(source, R.id.details_txt, "field 'detailtsTxt'", TextView.class);
    // The id and the field name differ here, as they do in several lines below. The id must match
    // the layout and the field must match AddPlaceNew, each spelled as it stands.
    target.bannerCard = Utils.findRequiredViewAsType(source, R.id.banar_card, "field 'bannerCard'", CardView.class);
    target.addLocationLayput = Utils.findRequiredViewAsType(source, R.id.add_location_layout, "field 'addLocationLayput'", LinearLayout.class);
    target.addDetailsLayout = Utils.findRequiredViewAsType(source, R.id.add_details_layout, "field 'addDetailsLayout'", LinearLayout.class);
    target.hourlyTypeCard = Utils.findRequiredViewAsType(source, R.id.hourly_type_card, "field 'hourlyTypeCard'", CardView.class);
    target.monthlyTypeCard = Utils.findRequiredViewAsType(source, R.id.monthly_type_card, "field 'monthlyTypeCard'", CardView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_place, "field 'imageView1'", ImageView.class);
    target.imageCamera = Utils.findRequiredViewAsType(source, R.id.imageview_camera, "field 'imageCamera'", ImageView.class);
    target.placeNameEdt = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'placeNameEdt'", EditText.class);
    // The view with this id must be a LottieAnimationView or a subclass. A plain view in the
    // layout would fail the class check.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.intro_lottie_animation_view, "field 'loadingView'", LottieAnimationView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingTxt = Utils.findRequiredViewAsType(source, R.id.loading_txt, "field 'loadingTxt'", TextView.class);
    target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'completeBtn'", CardView.class);
    target.addImageLayout = Utils.findRequiredViewAsType(source, R.id.add_img_layout, "field 'addImageLayout'", RelativeLayout.class);
    // This field name starts with a capital letter. A binding for it only compiles if AddPlaceNew
    // declares it with exactly that spelling.
    target.SelectPlaceTypeLayout = Utils.findRequiredViewAsType(source, R.id.select_place_type_layout, "field 'SelectPlaceTypeLayout'", RelativeLayout.class);
    target.addImageBtn = Utils.findRequiredViewAsType(source, R.id.add_image_btn, "field 'addImageBtn'", CardView.class);
    target.addImageBtnTxt = Utils.findRequiredViewAsType(source, R.id.add_image_btn_txt, "field 'addImageBtnTxt'", TextView.class);
    target.selectPlaceTypeBtn = Utils.findRequiredViewAsType(source, R.id.select_place_type_btn, "field 'selectPlaceTypeBtn'", CardView.class);
    target.selectPlaceTypeBtnTxt = Utils.findRequiredViewAsType(source, R.id.select_place_type_btn_txt, "field 'selectPlaceTypeBtnTxt'", TextView.class);
    target.typeCostLayout = Utils.findRequiredViewAsType(source, R.id.type_cost_layout, "field 'typeCostLayout'", LinearLayout.class);
    target.selectLocalityBtn = Utils.findRequiredViewAsType(source, R.id.select_locality_btn, "field 'selectLocalityBtn'", CardView.class);
    target.selectLocalityLayout = Utils.findRequiredViewAsType(source, R.id.select_locality_layout, "field 'selectLocalityLayout'", RelativeLayout.class);
    // back is bound as a LinearLayout, so the layout element with this id must be a LinearLayout
    // or a subclass, and the field's declared type must accept it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_btn_liner, "field 'back'", LinearLayout.class);
    target.selectLocationTitle = Utils.findRequiredViewAsType(source, R.id.select_location_title, "field 'selectLocationTitle'", TextView.class);
    target.selectLocationBody = Utils.findRequiredViewAsType(source, R.id.select_location_body, "field 'selectLocationBody'", TextView.class);
    target.addImgTitle = Utils.findRequiredViewAsType(source, R.id.add_image_title, "field 'addImgTitle'", TextView.class);
    target.addImgBody = Utils.findRequiredViewAsType(source, R.id.add_image_body, "field 'addImgBody'", TextView.class);
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topBarTitle'", TextView.class);
    target.placeTypeTitle = Utils.findRequiredViewAsType(source, R.id.place_type_title, "field 'placeTypeTitle'", TextView.class);
    target.placeTypeBody = Utils.findRequiredViewAsType(source, R.id.place_type_body, "field 'placeTypeBody'", TextView.class);
    target.hourlySelectText = Utils.findRequiredViewAsType(source, R.id.hourly_select_txt, "field 'hourlySelectText'", TextView.class);
    target.monthlySelectText = Utils.findRequiredViewAsType(source, R.id.monthly_select_txt, "field 'monthlySelectText'", TextView.class);
    target.givePlaceNameLayout = Utils.findRequiredViewAsType(source, R.id.give_place_name_layout, "field 'givePlaceNameLayout'", RelativeLayout.class);
    // Ids are matched exactly, including case, so the mixed-case id here must appear in the layout
    // in the same form.
    target.givePlaceNameBtn = Utils.findRequiredViewAsType(source, R.id.give_placeName_btn, "field 'givePlaceNameBtn'", CardView.class);
    target.givePlaceNameBtnTxt = Utils.findRequiredViewAsType(source, R.id.give_place_name_btn_txt, "field 'givePlaceNameBtnTxt'", TextView.class);
    target.givePlaceNameTitle = Utils.findRequiredViewAsType(source, R.id.give_plce_name_title, "field 'givePlaceNameTitle'", TextView.class);
    target.givePlaceNameBody = Utils.findRequiredViewAsType(source, R.id.give_place_name_body, "field 'givePlaceNameBody'", TextView.class);
    target.selectSlotLayout = Utils.findRequiredViewAsType(source, R.id.select_slot_layout, "field 'selectSlotLayout'", RelativeLayout.class);
    target.selectSlotTitle = Utils.findRequiredViewAsType(source, R.id.select_slot_title, "field 'selectSlotTitle'", TextView.class);
    target.selectSlotBody = Utils.findRequiredViewAsType(source, R.id.select_slot_body, "field 'selectSlotBody'", TextView.class);
    target.selectSlotBtn = Utils.findRequiredViewAsType(source, R.id.select_slot_btn, "field 'selectSlotBtn'", CardView.class);
    target.selectSlotTxt = Utils.findRequiredViewAsType(source, R.id.select_slot_txt, "field 'selectSlotTxt'", TextView.class);
    target.selectLocalityTitle = Utils.findRequiredViewAsType(source, R.id.select_locality_title, "field 'selectLocalityTitle'", TextView.class);
    target.selectLocalityBody = Utils.findRequiredViewAsType(source, R.id.select_locality_body, "field 'selectLocalityBody'", TextView.class);
    target.selectLocalityBtnTxt = Utils.findRequiredViewAsType(source, R.id.select_locality_btn_txt, "field 'selectLocalityBtnTxt'", TextView.class);
    // The facility group is the last one bound. A new view field needs a lookup added here and a
    // matching null added in unbind.
    target.selectFacilityLayout = Utils.findRequiredViewAsType(source, R.id.select_facility_layout, "field 'selectFacilityLayout'", RelativeLayout.class);
    target.selectFacilityTitle = Utils.findRequiredViewAsType(source, R.id.select_facility_title, "field 'selectFacilityTitle'", TextView.class);
    target.selectFacilityBody = Utils.findRequiredViewAsType(source, R.id.select_facility_body, "field 'selectFacilityBody'", TextView.class);
    target.selectFacilityBtn = Utils.findRequiredViewAsType(source, R.id.select_facility_btn, "field 'selectFacilityBtn'", CardView.class);
    target.selectFacilityBtnTxt = Utils.findRequiredViewAsType(source, R.id.select_facility_btn_txt, "field 'selectFacilityBtnTxt'", TextView.class);
  }

  /**
   * The annotation requires subclasses that override this method to call it. Without that call the
   * fields below keep their views and the target stays referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the views are
    // released while the local still reaches them.
    AddPlaceNew target = this.target;
    // A repeated unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means that, even if a later line failed, the next call
    // would still be rejected rather than run twice.
    this.target = null;

    // Every field set in the constructor is nulled here, so the screen holds no view references
    // after unbinding. A field bound above but left out here would keep its view alive.
    target.selectLocationBtn = null;
    target.addLocationImg = null;
    target.progressBar = null;
    target.selectBtnTxt = null;
    target.cancelBtn = null;
    target.cancelBtnTxt = null;
    target.detailtsTxt = null;
    target.bannerCard = null;
    target.addLocationLayput = null;
    target.addDetailsLayout = null;
    target.hourlyTypeCard = null;
    target.monthlyTypeCard = null;
    target.imageView1 = null;
    target.imageCamera = null;
    target.placeNameEdt = null;
    target.loadingView = null;
    target.loadingLayout = null;
    target.loadingTxt = null;
    target.completeBtn = null;
    target.addImageLayout = null;
    target.SelectPlaceTypeLayout = null;
    target.addImageBtn = null;
    target.addImageBtnTxt = null;
    target.selectPlaceTypeBtn = null;
    target.selectPlaceTypeBtnTxt = null;
    target.typeCostLayout = null;
    target.selectLocalityBtn = null;
    target.selectLocalityLayout = null;
    target.back = null;
    target.selectLocationTitle = null;
    target.selectLocationBody = null;
    target.addImgTitle = null;
    target.addImgBody = null;
    target.topBarTitle = null;
    target.placeTypeTitle = null;
    target.placeTypeBody = null;
    target.hourlySelectText = null;
    target.monthlySelectText = null;
    target.givePlaceNameLayout = null;
    target.givePlaceNameBtn = null;
    target.givePlaceNameBtnTxt = null;
    target.givePlaceNameTitle = null;
    target.givePlaceNameBody = null;
    target.selectSlotLayout = null;
    target.selectSlotTitle = null;
    target.selectSlotBody = null;
    target.selectSlotBtn = null;
    target.selectSlotTxt = null;
    target.selectLocalityTitle = null;
    target.selectLocalityBody = null;
    target.selectLocalityBtnTxt = null;
    target.selectFacilityLayout = null;
    target.selectFacilityTitle = null;
    target.selectFacilityBody = null;
    target.selectFacilityBtn = null;
    // After this last assignment the binding holds nothing. A further unbind always reaches the
    // throw above.
    target.selectFacilityBtnTxt = null;
  }
}
