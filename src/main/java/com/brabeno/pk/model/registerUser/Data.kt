/*
 * Holds one user record; credit and total_park are kept as strings.
 */
package com.brabeno.pk.model.registerUser

data class Data(
    val credit: String,
    val email: String,
    val id: Int,
    val image: String,
    val mobile: String,
    val name: String,
    val total_park: String
)
