/*
 * Holds the latitude and longitude that a viewport uses as its northeast corner.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class Northeast(
    val lat: Double,
    val lng: Double
)
