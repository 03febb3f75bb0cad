package com.brabeno.pk.model

/**
 * One geocoding search result; PrefManager keeps text, place_name and the geometry of recent ones.
 */
data class Feature(
    val bbox: List<Double>?,
    val center: List<Double>?,
    val context: List<Any>?,
    val geometry: Geometry,
    val id: String,
    val type: String,
    val place_type: String,
    val place_name: String,
    val properties: Any?,
    val address: String?,
    val relevance: Double,
    val text: String,
    val language: String
)
