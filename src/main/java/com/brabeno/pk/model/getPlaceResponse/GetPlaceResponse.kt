/*
 * Describes one place, with coordinates and distance held as strings and a list of Price entries.
 */
package com.brabeno.pk.model.getPlaceResponse

data class GetPlaceResponse(
    val address: String,
    val distance: String,
    val id: String,
    val lat: String,
    val lng: String,
    val name: String,
    val price: List<Price>,
    val type: String
)
