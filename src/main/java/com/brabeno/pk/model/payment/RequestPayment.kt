package com.brabeno.pk.model.payment

/**
 * A payment session: the page to open and its transaction id.
 */
data class RequestPayment(
    val url: String,
    val transaction_id: String
)
