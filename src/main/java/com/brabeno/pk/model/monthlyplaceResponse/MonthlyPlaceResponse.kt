/*
 * Holds one place record whose values, including coordinates, costs, times and slot counts, are
 * all kept as Strings, so readers must parse numbers themselves.
 */
package com.brabeno.pk.model.monthlyplaceResponse

/**
 * Being a data class, equality and copy cover all twenty-five properties, and every value is
 * non-null.
 */
data class MonthlyPlaceResponse(
    val ava_slot: String,
    val bike: String,
    val bycycle: String,
    val car: String,
    val cost: String,
    val division: String,
    val email: String,
    val end_time: String,
    val get_request: String,
    val hourly: String,
    val id: String,
    val image1: String,
    val image2: String,
    val image3: String,
    val lat: String,
    val local: String,
    val lon: String,
    val mobile: String,
    val monthly_cost: String,
    val name: String,
    val start_time: String,
    val status: String,
    val total_slot: String,
    val user: String,
    val validity: String
)
