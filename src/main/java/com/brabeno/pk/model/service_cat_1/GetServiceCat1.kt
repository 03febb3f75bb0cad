/*
 * Holds one record with catagory and sub_catagory1, where every field, id and dates included, is a
 * non-null String.
 */
package com.brabeno.pk.model.service_cat_1

data class GetServiceCat1(
    val added_by: String,
    val added_date: String,
    val catagory: String,
    val icon: String,
    val id: String,
    val sub_catagory1: String,
    val updated_by: String,
    val updated_date: String
)
