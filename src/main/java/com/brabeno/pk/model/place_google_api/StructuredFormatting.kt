package com.brabeno.pk.model.place_google_api

import com.google.gson.annotations.SerializedName

/**
 * The short name of a prediction.
 */
data class StructuredFormatting(
    @SerializedName("main_text") val mainText: String
)
