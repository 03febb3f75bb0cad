/*
 * Describes an area by its northeast and southwest corner points, both required and non-null.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class Viewport(
    val northeast: Northeast,
    val southwest: Southwest
)
