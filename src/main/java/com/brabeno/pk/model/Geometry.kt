package com.brabeno.pk.model

/**
 * A point as [longitude, latitude].
 */
data class Geometry(
    val coordinates: List<Double>,
    val type: String
)
