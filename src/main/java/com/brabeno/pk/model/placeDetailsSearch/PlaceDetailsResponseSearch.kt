/*
 * Top-level response with an untyped attribution list, one result holding geometry, and a status
 * string.
 */
package com.brabeno.pk.model.placeDetailsSearch

data class PlaceDetailsResponseSearch(
    val html_attributions: List<Any>,
    val result: Result,
    val status: String
)
