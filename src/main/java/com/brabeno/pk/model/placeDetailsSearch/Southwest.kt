/*
 * Holds the latitude and longitude that a viewport uses as its southwest corner.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class Southwest(
    val lat: Double,
    val lng: Double
)
