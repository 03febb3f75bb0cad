/*
 * Holds one review: a Float rate, review text, contact details, linked Int ids and added/updated
 * audit strings.
 */
package com.brabeno.pk.model.review_model

data class ReviewModel(
    val added_by: String,
    val added_date: String,
    val id: Int,
    val mobile: String,
    val name: String,
    val next_call: String,
    val rate: Float,
    val review: String,
    val shop_id: Int,
    val sold_id: Int,
    val sub_cat_2_id: Int,
    val sub_cat_2_title: String,
    val updated_by: String,
    val updated_date: String
)
