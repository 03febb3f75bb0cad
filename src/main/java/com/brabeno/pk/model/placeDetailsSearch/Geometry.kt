/*
 * Pairs one coordinate point with a viewport described by two corner points.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class Geometry(
    val location: Location,
    val viewport: Viewport
)
