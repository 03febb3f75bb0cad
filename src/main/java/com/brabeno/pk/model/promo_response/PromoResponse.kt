/*
 * Holds a promo reply as two immutable strings, mgs and status.
 */
package com.brabeno.pk.model.promo_response

data class PromoResponse(
    val mgs: String,
    val status: String
)
