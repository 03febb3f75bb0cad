package com.brabeno.pk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A workshop; lat and lon are text, an empty image1 means no picture.
 */
data class ShopModel(
    @SerializedName("owner_name") val ownerName: String,
    @SerializedName("hotline_number") val hotlineNumber: String,
    val image1: String,
    val lat: String,
    val lon: String
) : Serializable
