/*
 * Holds a single point as latitude and longitude, both non-null doubles.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class Location(
    val lat: Double,
    val lng: Double
)
