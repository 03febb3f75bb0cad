/*
 * Carries only a geometry, since no other result fields are declared.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class Result(
    val geometry: Geometry
)
