/*
 * Repeats the GetServiceCat1 fields and adds sub_catagory2, details and pricing; regular_price,
 * offer_percent and rating are Strings, so they must be parsed before any arithmetic.
 */
package com.brabeno.pk.model.service_cat_2

data class GetServiceCat2(
    val added_by: String,
    val added_date: String,
    val catagory: String,
    val details: String,
    val icon: String,
    val id: String,
    val sub_catagory1: String,
    val sub_catagory2: String,
    val updated_by: String,
    val updated_date: String,
    val regular_price: String, //price
    val offer_percent: String,
    val rating: String
)
