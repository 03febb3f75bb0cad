package com.brabeno.pk.model

/**
 * The user's profile; credit is the balance in TK.
 */
data class Profile(
    val name: String,
    val mobile: String,
    val email: String,
    val credit: Int
)
