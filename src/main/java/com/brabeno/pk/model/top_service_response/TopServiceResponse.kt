/*
 * Holds one top service record as fourteen text fields, including price, discount and the start
 * and end dates. Equality and copy cover every field.
 */
package com.brabeno.pk.model.top_service_response

data class TopServiceResponse(
    val added_by: String,
    val added_date: String,
    val description: String,
    val discount: String,
    val end_date: String,
    val id: String,
    val image: String,
    val price: String,
    val start_date: String,
    val status: String,
    val sub_title: String,
    val title: String,
    val updated_by: String,
    val updated_date: String
)
