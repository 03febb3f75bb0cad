package com.brabeno.pk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A scheduled service of the user; next_call is "date time", promo_code "0" means none.
 */
data class ScheduleServiceModel(
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("next_call") val nextCall: String,
    @SerializedName("sub_cat_1_title") val subCat1Title: String,
    @SerializedName("sub_cat_2_title") val subCat2Title: String,
    val name: String,
    val service: String,
    @SerializedName("promo_code") val promoCode: String,
    val price: String
) : Serializable
