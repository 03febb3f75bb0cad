package com.brabeno.pk.model.payment

/**
 * Answer of a payment or credit purchase: status, message and the user's credit after it.
 */
data class SSLPayment(
    val status: String,
    val message: String,
    val credit: String
)
