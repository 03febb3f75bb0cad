/*
 * Holds start and end times for a day_no, linked to a place by place_id.
 */
package com.brabeno.pk.model.placeDetailsResponse

data class Sedual(
    val created_at: String,
    val day_no: String,
    val end_time: String,
    val id: String,
    val place_id: String,
    val start_time: String,
    val updated_at: String
)
