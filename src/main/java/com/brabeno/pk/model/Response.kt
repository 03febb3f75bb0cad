package com.brabeno.pk.model

/**
 * Answer of sign-up, sign-in and password reset: status "success" or "failed" and a message.
 */
data class Response(
    val status: String,
    val message: String
)
