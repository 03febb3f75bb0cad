package com.brabeno.pk.model

/**
 * One past parking of the user.
 */
data class Place(
    val name: String,
    val address: String,
    val date: String,
    val time: String
)
