/*
 * Pairs a text message (meg) with the integer place_id of an added location.
 */
package com.brabeno.pk.model.addPlaceLocationModel

data class AddLocationResponse(
    val meg: String,
    val place_id: Int
)
