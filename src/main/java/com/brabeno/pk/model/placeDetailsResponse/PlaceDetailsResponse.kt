/*
 * Holds one place's details as immutable values, with Price and Sedual lists in mutable
 * ArrayLists.
 */
package com.brabeno.pk.model.placeDetailsResponse

import java.util.ArrayList

/**
 * Every field is a String, including lat, lng and place counts, so callers parse before
 * arithmetic.
 */
data class PlaceDetailsResponse(
    val address: String,
    val available_place: String,
    val created_at: String,
    val host_id: String,
    val id: String,
    val lat: String,
    val lng: String,
    val name: String,
    val price: ArrayList<Price>,
    val sedual: ArrayList<Sedual>,
    val status: String,
    val total_place: String,
    val type: String,
    val updated_at: String
)
