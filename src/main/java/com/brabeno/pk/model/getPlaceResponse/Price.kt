/*
 * Pairs a price string with start_time and end_time strings, all kept as text.
 */
package com.brabeno.pk.model.getPlaceResponse

data class Price(
    val end_time: String,
    val price: String,
    val start_time: String
)
