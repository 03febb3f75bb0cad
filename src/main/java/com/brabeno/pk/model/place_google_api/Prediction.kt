package com.brabeno.pk.model.place_google_api

import com.google.gson.annotations.SerializedName

/**
 * One autocomplete prediction.
 */
data class Prediction(
    val description: String,
    @SerializedName("place_id") val placeId: String,
    @SerializedName("structured_formatting") val structuredFormatting: StructuredFormatting
)
