package com.brabeno.pk.model.place_google_api

/**
 * Places autocomplete answer.
 */
data class PlacesMain(
    val predictions: List<Prediction>,
    val status: String
)
