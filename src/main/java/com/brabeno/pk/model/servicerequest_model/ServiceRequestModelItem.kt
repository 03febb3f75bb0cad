/*
 * Pairs a numeric code with a message; equality and hashing compare both fields.
 */
package com.brabeno.pk.model.servicerequest_model

data class ServiceRequestModelItem(
    val code: Int,
    val msg: String
)
