/*
 * Holds one price string with its start and end time strings.
 */
package com.brabeno.pk.model.placeDetailsResponse

data class Price(
    val end_time: String,
    val price: String,
    val start_time: String
)
