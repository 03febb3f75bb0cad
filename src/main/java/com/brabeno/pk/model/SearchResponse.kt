package com.brabeno.pk.model

/**
 * Geocoding search answer: its features.
 */
data class SearchResponse(
    val features: List<Feature>
)
